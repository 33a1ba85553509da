/*
 * Opens the home, About Us, Contact Us and More screens and checks, with Screens.assertOpens,
 * where each tile leads. The home test also checks the four photos the pager's adapter builds and
 * waits for the photo timer to advance the pager. After destroying the home screen it checks that
 * the timer's thread ends. The Contact Us test checks the website and dialer intents that
 * Screens.tap returns.
 */
package com.business.myrtlebeachheatingair;

import static com.business.myrtlebeachheatingair.Screens.assertOpens;
import static com.business.myrtlebeachheatingair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

/** The home screen and the screens that are only tiles: About Us, Contact Us, More. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void homeShowsThePhotosMovesOnAndOpensEachSection() throws Exception {
		// Threads alive before the screen starts, so that the timer's thread can be picked out
		// later as a new one.
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = screen.get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		int[] photos = { R.drawable.ic_photo1, R.drawable.ic_photo2, R.drawable.ic_photo3, R.drawable.ic_photo4 };
		assertEquals(4, pager.getAdapter().getCount());
		for (int i = 0; i < photos.length; i++) {
			// instantiateItem returns the page view itself, which is why it can be searched for
			// the photo.
			View page = (View) pager.getAdapter().instantiateItem(pager, i);
			ImageView photo = (ImageView) page.findViewById(R.id.photoImageView);
			assertEquals(photos[i], shadowOf(photo.getDrawable()).getCreatedFromResId());
		}

		// The timer's first tick, after a second, selects page 0; the next, five seconds on, page 1.
		Screens.await(() -> pager.getCurrentItem() == 1);

		assertOpens(home, R.id.contactUsImageView, ContactUsActivity.class);
		assertOpens(home, R.id.aboutUsImageView, AboutUsActivity.class);
		assertOpens(home, R.id.moreImageView, MoreActivity.class);
		assertOpens(home, R.id.infoImageView, InfoActivity.class);
		assertOpens(home, R.id.scheduleServiceImageView, ServiceActivity.class);

		// Closing the screen stops its timer's thread.
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> !threads.contains(thread) && thread.getName().startsWith("Timer")).findFirst().get();
		// java.util.Timer names its thread Timer-n, which the filter above matches among the new
		// threads. destroy runs the screen's teardown, and join waits at most one second for that
		// thread to finish before it is checked.
		screen.destroy();
		timer.join(1000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void aboutUsTilesOpenTheirScreensAndHomeClearsTheStack() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertOpens(about, R.id.contactUsIV_about, ContactUsActivity.class);
		assertOpens(about, R.id.moreIV_about, MoreActivity.class);
		assertOpens(about, R.id.infoIV_about, InfoActivity.class);
		assertOpens(about, R.id.serviceIV_about, ServiceActivity.class);

		shadowOf(about).clickMenuItem(R.id.action_home);
		Intent home = shadowOf(about).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The home intent must carry CLEAR_TOP so that an existing home screen is reused and the
		// screens above it are finished.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void contactUsOpensTheWebsiteTheDialerAndTheOtherScreens() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		Intent website = tap(contact, R.id.websiteImageView);
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		// The website intent is a browsable VIEW of the site's address.
		assertTrue(website.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals(Uri.parse("http://www.climate-services.example/"), website.getData());
		Intent call = tap(contact, R.id.callUsImageView);
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse("tel:5550100199"), call.getData());

		assertOpens(contact, R.id.aboutUsIV_contact, AboutUsActivity.class);
		assertOpens(contact, R.id.moreIV_contact, MoreActivity.class);
		assertOpens(contact, R.id.infoIV_contact, InfoActivity.class);
		assertOpens(contact, R.id.serviceIV_contact, ServiceActivity.class);
	}

	@Test
	public void moreOpensItsFourScreensAndTheSections() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertOpens(more, R.id.FAQIV, FAQActivity.class);
		assertOpens(more, R.id.askUsIV, AskUsActivity.class);
		assertOpens(more, R.id.galleryIV, PhotoGalleryActivity.class);
		assertOpens(more, R.id.couponIV, SavingsActivity.class);

		// More also carries the five section tiles of the home screen.
		assertOpens(more, R.id.contactUsImageView, ContactUsActivity.class);
		assertOpens(more, R.id.aboutUsImageView, AboutUsActivity.class);
		assertOpens(more, R.id.moreImageView, MoreActivity.class);
		assertOpens(more, R.id.infoImageView, InfoActivity.class);
		assertOpens(more, R.id.scheduleServiceImageView, ServiceActivity.class);
	}
}
