package com.jalbemex.edup;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page shown as selected; page is the page shown first.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener
{
	Glsb glsb;

	PageChangeListener(Glsb glsb,byte page)
	{
		this.glsb=glsb;
		onPageSelected(page);
	}

	@Override
	public void onPageSelected(int position)
	{
		glsb.devicesTab.setBackgroundResource(position==0?R.color.tab_on:R.color.tab_off);
		glsb.settingsTab.setBackgroundResource(position==1?R.color.tab_on:R.color.tab_off);
	}

	@Override
	public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
