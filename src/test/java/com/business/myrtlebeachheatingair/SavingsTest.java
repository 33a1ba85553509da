/*
 * Runs the Coupons screen against the local service that Screens.serve starts over a temporary
 * folder. coupons writes two coupon entries, each naming a picture file written beside it. One
 * test checks that both rows and their pictures appear. The other goes from a service error,
 * through an empty list, to a successful retry on the same screen.
 */
package com.business.myrtlebeachheatingair;

import static com.business.myrtlebeachheatingair.Screens.await;
import static com.business.myrtlebeachheatingair.Screens.write;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.WebServiceStandIn;

import java.io.File;

/** The Coupons screen against the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private File data;
	private WebServiceStandIn standIn;

	@Before
	public void serve() throws Exception {
		data = temp.newFolder();
		standIn = Screens.serve(data);
	}

	@After
	public void stop() {
		standIn.stop();
	}

	private void coupons() throws Exception {
		for (int i = 1; i <= 2; i++) {
			// Each entry's coupon_image names the picture file written on the next line.
			write(data, "coupons/" + i + ".json",
					"{\"coupon_image\": \"http://hvac-service.example/coupons/" + i + ".png\"}");
			write(data, "coupons/" + i + ".png", "a picture, as the legacy graphics decode any bytes");
		}
	}

	private SavingsActivity openCoupons() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		return Screens.open(more, R.id.couponIV, SavingsActivity.class);
	}

	@Test
	public void showsEachCouponsPicture() throws Exception {
		coupons();
		SavingsActivity savings = openCoupons();
		LinearLayout rows = (LinearLayout) savings.findViewById(R.id.savingsLinearlayout);
		await(() -> rows.getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			NewsPictImageView picture = (NewsPictImageView) rows.getChildAt(i).findViewById(R.id.savingsImageView);
			await(() -> picture.getDrawable() != null);
		}
		assertEquals(View.GONE, savings.findViewById(R.id.savingsNoResultsLayout).getVisibility());
	}

	@Test
	public void failuresAndNoCouponsAreToldAndRetryFetchesAgain() throws Exception {
		// No coupons folder: the service answers its error message.
		SavingsActivity savings = openCoupons();
		View panel = savings.findViewById(R.id.savingsNoResultsLayout);
		TextView reason = (TextView) savings.findViewById(R.id.savingsNoResultsLabel);
		await(() -> panel.getVisibility() == View.VISIBLE);
		// Without a coupons folder, the service's own msg text is shown.
		assertEquals("The coupons can't be read.", reason.getText().toString());

		new File(data, "coupons").mkdirs();
		savings.findViewById(R.id.savingsRetryButton).performClick();
		// An empty folder yields an empty data list, which gives the screen's empty-list message
		// while the panel stays visible.
		await(() -> reason.getText().toString().equals("No coupons available right now."));
		assertEquals(View.VISIBLE, panel.getVisibility());

		coupons();
		savings.findViewById(R.id.savingsRetryButton).performClick();
		LinearLayout rows = (LinearLayout) savings.findViewById(R.id.savingsLinearlayout);
		await(() -> rows.getChildCount() == 2);
		// The retry click hid the panel, and a successful load leaves it hidden.
		assertEquals(View.GONE, panel.getVisibility());
	}
}
