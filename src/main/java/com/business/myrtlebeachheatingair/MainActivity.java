/*
 * Sets up the home screen. It sizes the logo, tagline, menu bar and photo pager as fractions of
 * the display height, fills the pager with four drawables through ViewPagerAdapter, and wires five
 * image buttons to start other screens. A Timer thread fires every five seconds and posts a
 * Runnable to a main-thread Handler; that Runnable advances the pager and wraps back to the first
 * photo. currentPage and numberOfPages are shared with that Runnable, and onDestroy cancels the
 * timer so the posting stops with the screen.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	// Creating Object of ViewPagerAdapter
	private PagerAdapter adapter;
	private ViewPager viewPager;
	private ImageView contactUsImageView;
	private ImageView aboutUsImageView;
	private ImageView appLogoImageView;
	private ImageView moreImageView;
	private ImageView newsImageView;
	private ImageView scheduleServiceImageView;
	private LinearLayout menuBarLayout;
	private TextView punchLinesTV;
	/**
	 * Display height in pixels, read once in onCreate; every proportional height below is computed
	 * from it.
	 */
	private int height;
	private int[] photoIds;
	/**
	 * Index of the next page to show. It starts at 0 and is read and changed by the rotator
	 * Runnable on the main thread.
	 */
	protected int currentPage;
	private int numberOfPages;
	/**
	 * Kept as a field so onDestroy can cancel it.
	 */
	private Timer swipeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
	
		height = outMetrics.heightPixels;
		

		// Getting ViewPager from layout xml.
		photoIds = new int[] { R.drawable.ic_photo1, R.drawable.ic_photo2,
				R.drawable.ic_photo3, R.drawable.ic_photo4 };
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Creating the object of the ViewPagerAdapter
		adapter = new ViewPagerAdapter(this, photoIds);

		// Adding the Adapter to the ViewPager
		viewPager.setAdapter(adapter);
		// Equals the photo count, 4, and marks the point where the rotator wraps.
		numberOfPages = photoIds.length;

		contactUsImageView = (ImageView) findViewById(R.id.contactUsImageView);
		aboutUsImageView = (ImageView) findViewById(R.id.aboutUsImageView);
		moreImageView = (ImageView) findViewById(R.id.moreImageView);
		newsImageView = (ImageView) findViewById(R.id.infoImageView);
		scheduleServiceImageView=(ImageView) findViewById(R.id.scheduleServiceImageView);
		menuBarLayout = (LinearLayout) findViewById(R.id.menubarView);
		appLogoImageView = (ImageView) findViewById(R.id.appLogoImageView);
		punchLinesTV = (TextView) findViewById(R.id.punchLinesTV);
		// For a 1920-pixel display this gives logo 576, menu bar 192, tagline 96 and pager 1152;
		// the int casts drop any fractional pixel.
		appLogoImageView.getLayoutParams().height = (int) (height * 0.3);
		menuBarLayout.getLayoutParams().height = (int) (height * 0.1);
		punchLinesTV.getLayoutParams().height = (int) (height * 0.05);
		viewPager.getLayoutParams().height = (int) (height * 0.6);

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
		
		// Create a runnable to update the rotator
		final Handler handler = new Handler(); 
		// The Handler is created on the main thread, so update runs there. The Timer's own thread
		// must not touch the ViewPager.
		final Runnable update = new Runnable() {
			public void run() {
				// Trace: successive runs show pages 0, 1, 2 and 3; after page 3 currentPage is 4,
				// equal to numberOfPages, so the next run resets it and shows page 0 again.
				if (currentPage == numberOfPages) {
					currentPage = 0;

				}

				// The post-increment shows the current index and then points at the next one; true
				// animates the swipe.
				viewPager.setCurrentItem(currentPage++, true);
			}
		};

		swipeTimer = new Timer();
		// The first tick comes after 1000 ms, then every 5000 ms; schedule uses a fixed delay, so
		// a late tick pushes the later ones back.
		swipeTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(update);
			}
		}, 1000, 5000);
	}

	@Override
	protected void onDestroy() {
		// The timer's thread would otherwise go on posting to this screen's pager.
		swipeTimer.cancel();
		super.onDestroy();
	}

	
	
	
	/**
	 * Each open method starts its screen without flags, so back returns here.
	 */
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	
}
