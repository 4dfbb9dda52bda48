package com.jalbemex.edup;

import android.view.View;

/**
 * 返回: does what Help's back key does.
 */
public class HelpBackListener implements View.OnClickListener
{
	Help help;

	HelpBackListener(Help help)
	{
		this.help=help;
	}

	@Override
	public void onClick(View view)
	{
		help.onBackPressed();
	}
}
