/*
 * Opens the photo gallery from the More screen's tile and checks that its grid adapter reports
 * twelve cells and that cell i shows the i-th gallery drawable. Each cell is built by calling
 * getView with no view to reuse, so every check inflates a fresh cell.
 */
package com.business.myrtlebeachheatingair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

	@Test
	public void showsTheTwelvePhotosInOrder() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		PhotoGalleryActivity gallery = Screens.open(more, R.id.galleryIV, PhotoGalleryActivity.class);
		GridView grid = (GridView) gallery.findViewById(R.id.gridView);
		ListAdapter photos = grid.getAdapter();
		int[] expected = { R.drawable.gallery1, R.drawable.gallery2, R.drawable.gallery3, R.drawable.gallery4,
				R.drawable.gallery5, R.drawable.gallery6, R.drawable.gallery7, R.drawable.gallery8,
				R.drawable.gallery9, R.drawable.gallery10, R.drawable.gallery11, R.drawable.gallery12 };
		assertEquals(expected.length, photos.getCount());
		for (int i = 0; i < expected.length; i++) {
			ImageView photo = (ImageView) photos.getView(i, null, grid).findViewById(R.id.image);
			assertEquals(expected[i], shadowOf(photo.getDrawable()).getCreatedFromResId());
		}
	}
}
