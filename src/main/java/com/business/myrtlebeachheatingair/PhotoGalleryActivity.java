/*
 * Shows a grid of drawables whose resource ids onCreate copies, in array order, out of the
 * R.array.image_ids typed array into imageIds. The inner GalleryAdapter reads that array for its
 * cell count and for the picture of each cell, so imageIds must be filled before the adapter is
 * set on the grid. The options menu offers a home item that returns to MainActivity.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid of the company's photos, in the order of the R.array.image_ids drawables.
 */
public class PhotoGalleryActivity extends Activity {

	private GridView gridView;
	/**
	 * Drawable ids, one per grid cell; index i is both the cell position and the item id the
	 * adapter reports.
	 */
	private int[] imageIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_gallery);

		TypedArray images = getResources().obtainTypedArray(R.array.image_ids);
		imageIds = new int[images.length()];
		for (int i = 0; i < imageIds.length; i++) {
			// getResourceId gives 0 for an entry that is not a resource reference, which leaves
			// that cell without a picture.
			imageIds[i] = images.getResourceId(i, 0);
		}
		// The ids are copied out first because a recycled TypedArray must not be read again.
		images.recycle();

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new GalleryAdapter());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.photo_gallery, menu);
		return true;
	}

	/*
	 * One grid_item_layout a photo
	 */
	class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return imageIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflating against parent with attachToRoot false applies the grid's layout
				// parameters while leaving the adding of the view to the grid. A non-null
				// convertView is a reused cell whose picture is replaced below.
				convertView = LayoutInflater.from(PhotoGalleryActivity.this)
						.inflate(R.layout.grid_item_layout, parent, false);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
			imageView.setImageResource(imageIds[position]);
			return convertView;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_home:
			goToHomeScreen();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Go to the home page
	 */
	private void goToHomeScreen() {
		Intent homeIntent = new Intent(this, MainActivity.class);
		// CLEAR_TOP finishes the activities above an existing MainActivity instead of stacking a
		// second home screen.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

}
