/*
 * Serves a fixed list of ready-made page views to a ViewPager: each page's key object is the view
 * itself, added to the container when the pager instantiates it and removed when the pager
 * destroys it.
 */
package com.jalbemex.edup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Hands the page views of Glsb to its ViewPager.
 */
public class PagesAdapter extends PagerAdapter
{
	List pages;

	PagesAdapter(List pages)
	{
		this.pages=pages;
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view,Object object)
	{
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container,int position)
	{
		View page=(View)pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container,int position,Object object)
	{
		container.removeView((View)object);
	}
}
