package com.jalbemex.edup;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框: a plain progress dialog with a loading message.
 */
public class LoadingDialog extends ProgressDialog
{
	LoadingDialog(Context context)
	{
		super(context);
		setMessage(context.getString(R.string.loading));
	}
}
