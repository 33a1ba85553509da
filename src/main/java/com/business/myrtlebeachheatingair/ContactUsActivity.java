/*
 * Shows the contact screen. Its tiles open the company website in a browser, open the phone
 * dialer, or move to the about, info, more and service screens. onCreate looks up six image views
 * in the inflated layout and attaches click listeners. The website and call tiles build implicit
 * intents inline, while the other four forward to open methods that start explicit intents. The
 * action bar's home item returns to MainActivity through goToHomeScreen.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class ContactUsActivity extends Activity {

	private ImageView callUsImageView;
	private ImageView websiteImageView;
	private ImageView aboutUsImageView;
	private ImageView moreImageView;
	private ImageView newsImageView;
	private ImageView scheduleServiceImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		
		// All six lookups must follow setContentView. Each id must exist in that layout, or the
		// matching setOnClickListener call below is made on null.
		callUsImageView = (ImageView) findViewById(R.id.callUsImageView);
		aboutUsImageView = (ImageView) findViewById(R.id.aboutUsIV_contact);
		moreImageView = (ImageView) findViewById(R.id.moreIV_contact);
		newsImageView = (ImageView) findViewById(R.id.infoIV_contact);
		scheduleServiceImageView = (ImageView) findViewById(R.id.serviceIV_contact);
		websiteImageView = (ImageView) findViewById(R.id.websiteImageView);
		
		websiteImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // ACTION_VIEW on an http URI with the BROWSABLE category resolves to an app that
                // can open web links, usually a browser.
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://www.climate-services.example/"));
                startActivity(intent);

            }
        });
		
        callUsImageView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View view) {
				Uri number = Uri.parse("tel:5550100199");
	            // ACTION_DIAL only fills the number into the dialer and leaves placing the call to
	            // the user. No call permission is needed for it.
	            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
	            startActivity(callIntent);
			}
		});
        
        aboutUsImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openAboutUsImageView(arg0);
			}
		});
        
        moreImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openMoreImageView(arg0);
			}
		});
        
        newsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openNewsImageView(arg0);
			}
		});
        
        scheduleServiceImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openServiceImageView(arg0);
			}
		});
	}
	
	/**
	 * Each open method ignores its view argument and starts its screen with a plain explicit
	 * intent and no flags, so the new screen is stacked on top of this one.
	 */
	protected void openServiceImageView(View v) {
		Intent serviceIntent = new Intent(this, ServiceActivity.class);
		startActivity(serviceIntent);
	}
	
	protected void openNewsImageView(View v) {
		Intent infoIntent = new Intent(this, InfoActivity.class);
		startActivity(infoIntent);
	}
	
	protected void openMoreImageView(View v) {
		Intent moreIntent = new Intent(this, MoreActivity.class);
		startActivity(moreIntent);
	}
	
	protected void openAboutUsImageView(View v) {
		Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
		startActivity(aboutUsIntent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contact_us, menu);
		return true;
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	// The home item is consumed by returning true. Any other item falls through to the
	    	// superclass.
	    	boolean retval;
	    	switch(item.getItemId())
	    	{
	    		case R.id.action_home:
	    			goToHomeScreen();
	    			retval = true;
	    			break;
	    		default:
	    			retval = super.onOptionsItemSelected(item);
	    	}
	    	
	    	return retval;
	    }
	
	
	private void goToHomeScreen() {
    	Intent homeIntent = new Intent(this, MainActivity.class);
    	// CLEAR_TOP finishes whatever sits above an existing MainActivity in the task, so the user
    	// lands on it instead of on a duplicate.
    	homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(homeIntent);
	}

}
