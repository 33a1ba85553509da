/*
 * Shows a secondary menu screen. It sizes the logo, tagline, bottom menu bar and an extra menu row
 * from the display height, then wires nine image buttons to start other screens. Five of them
 * match the home screen's buttons, and four more open coupons, gallery, ask-us and FAQ screens.
 * The options menu's home item returns to MainActivity with CLEAR_TOP.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreActivity extends Activity {


	/*
	 * Data Members
	 */
	private ImageView aboutUsImageView;
	private ImageView contactUsImageView;
	private ImageView appLogoImageView;
	private ImageView moreImageView;
	private ImageView askUsImageView;
	private ImageView newsImageView;
	private ImageView couponsImageView;
	private ImageView galleryImageView;
	private ImageView faqImageView;
	private ImageView scheduleServiceImageView;
	private LinearLayout menuBarLayout;
	private LinearLayout moreMenuBarLayout;
	private TextView punchLinesTV;
	/**
	 * Screen height in pixels from the default display; the four layout heights below are
	 * fractions of it.
	 */
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		Display display = getWindowManager().getDefaultDisplay();

			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			height = outMetrics.heightPixels;

		contactUsImageView = (ImageView) findViewById(R.id.contactUsImageView);
		aboutUsImageView = (ImageView) findViewById(R.id.aboutUsImageView);
		moreImageView = (ImageView) findViewById(R.id.moreImageView);
		newsImageView = (ImageView) findViewById(R.id.infoImageView);
		scheduleServiceImageView=(ImageView) findViewById(R.id.scheduleServiceImageView);
		// Each id must exist in activity_more; a missing one leaves its field null, and the
		// layout-parameter or listener call below then throws NullPointerException.
		moreMenuBarLayout = (LinearLayout) findViewById(R.id.moreMenuLayout);
		menuBarLayout = (LinearLayout) findViewById(R.id.menubarView);
		appLogoImageView = (ImageView) findViewById(R.id.appLogoImageView);
		punchLinesTV = (TextView) findViewById(R.id.punchLinesTV);
		faqImageView = (ImageView) findViewById(R.id.FAQIV);
		askUsImageView = (ImageView) findViewById(R.id.askUsIV);
		galleryImageView = (ImageView) findViewById(R.id.galleryIV);
		couponsImageView = (ImageView) findViewById(R.id.couponIV);
		
		// For a 1280-pixel display this gives logo 704, menu bar 128, tagline 89 (the cast
		// truncates 89.6) and extra menu row 192.
		appLogoImageView.getLayoutParams().height = (int) (height*0.55);
		menuBarLayout.getLayoutParams().height = (int) (height*0.1);
		punchLinesTV.getLayoutParams().height = (int) (height*0.07);
		moreMenuBarLayout.getLayoutParams().height = (int) (height*0.15);
	
		contactUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openContactUsImageView(view);
			}
		});
		
		aboutUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openAboutUsImageView(view);
			}
		});
		
		// Tapping this starts a fresh MoreActivity on top of the current one, so back returns to
		// the earlier copy.
		moreImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openMoreImageView(view);
			}
		});
		
		newsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openNewsImageView(view);
			}
		});
		
		scheduleServiceImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openServiceImageView(view);
			}
		});
		
		
		// These four listeners open screens that have no button on the home screen.
		faqImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openFAQView(view);
			}
		});
		
		askUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openAskUsView(view);
			}
		});
		
		galleryImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openGalleryView(view);
			}
		});
		
		
		couponsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openCouponsView(view);
			}
		});
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.more, menu);
		return true;
	}

	
	protected void openServiceImageView(View view) {
			
			Intent serviceIntent = new Intent(this,ServiceActivity.class);
			
			startActivity(serviceIntent);
		}
	
	
	protected void openNewsImageView(View view) {
		
		Intent newsIntent = new Intent(this,InfoActivity.class);
		
		startActivity(newsIntent);
	}
	

	protected void openMoreImageView(View view) {
		
		Intent moreIntent = new Intent(this,MoreActivity.class);
		
		startActivity(moreIntent);
	}
	
	
	protected void openAboutUsImageView(View view) {
		
		Intent aboutUsIntent = new Intent(this,AboutUsActivity.class);
		
		startActivity(aboutUsIntent);
	}
	
	
	protected void openContactUsImageView(View view) {
		
		Intent contactUsIntent = new Intent(this,ContactUsActivity.class);
		
		startActivity(contactUsIntent);
	}
	
	/*
	 * To show current coupons available
	 */
	protected void openCouponsView(View view) {
		// Starts SavingsActivity; like the other three open methods below, it uses no flags, so
		// back returns to this screen.
		Intent savingIntent = new Intent(this, SavingsActivity.class);
		startActivity(savingIntent);
	}

	/*
	 * Image Gallery
	 */

	protected void openGalleryView(View view) {

		Intent galleryIntent = new Intent(this, PhotoGalleryActivity.class);
		startActivity(galleryIntent);
	}
	

	/*
	 * Ask Us a question Page
	 */

	protected void openAskUsView(View view) {

		Intent askUsIntent = new Intent(this, AskUsActivity.class);
		startActivity(askUsIntent);
	}
	/*
	 * FAQ View
	 */

	private void openFAQView(View v) {

		Intent faqIntent = new Intent(this, FAQActivity.class);
		startActivity(faqIntent);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Any other item goes to the framework's default handling.
		case R.id.action_home:
			goToHomeScreen();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void goToHomeScreen() {
		Intent homeIntent = new Intent(this, MainActivity.class);
		// CLEAR_TOP finishes every screen above an existing MainActivity, this one included, so
		// the home screen is not stacked a second time.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}
	
}
