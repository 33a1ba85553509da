/*
 * Supplies the pages of a ViewPager, one inflated viewpager_item per drawable id in photoIds, in
 * array order. Each page view is also the key object the pager keeps for that page. That is why
 * isViewFromObject compares identity and why destroyItem casts the key back to a view to remove
 * it.
 */
package com.business.myrtlebeachheatingair;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager adapter for the home screen's photos: one viewpager_item page a drawable id.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	private int[] photoIds;

	public ViewPagerAdapter(Context context, int[] photoIds) {
		this.context = context;
		this.photoIds = photoIds;
	}

	@Override
	public int getCount() {
		return photoIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.viewpager_item, container, false);
		ImageView photoImageView = (ImageView) itemView
				.findViewById(R.id.photoImageView);
		photoImageView.setImageResource(photoIds[position]);
		// The page must be added to the container here; the pager keeps only the returned key.
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
