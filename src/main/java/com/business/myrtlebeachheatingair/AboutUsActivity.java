/*
 * Shows the about screen and turns four image tiles into links to the service, info, more and
 * contact screens. onCreate finds each tile in the inflated layout and attaches a listener that
 * forwards the click to an open method. Each open method starts its target activity with a plain
 * explicit intent. The action bar's home item instead goes back to MainActivity through
 * goToHomeScreen, which clears the screens above it.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class AboutUsActivity extends Activity {

	private ImageView scheduleServiceImageView;
	private ImageView newsImageView;
	private ImageView moreImageView;
	private ImageView contactUsImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// These lookups must come after setContentView, because findViewById searches the layout
		// set on the line above. An id missing from that layout gives null, and the matching
		// setOnClickListener call below then fails.
		contactUsImageView = (ImageView) findViewById(R.id.contactUsIV_about);
		moreImageView = (ImageView) findViewById(R.id.moreIV_about);
		newsImageView = (ImageView) findViewById(R.id.infoIV_about);
		scheduleServiceImageView = (ImageView) findViewById(R.id.serviceIV_about);
		
        contactUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openContactUsImageView(arg0);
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_us, menu);
		return true;
	}
	
	/**
	 * No intent flags are set, so each call stacks a new screen on top of this one, unlike
	 * goToHomeScreen. The view argument is not read.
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
	
	protected void openContactUsImageView(View v) {
		Intent contactUsIntent = new Intent(this, ContactUsActivity.class);
		startActivity(contactUsIntent);
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	// Returning true marks the home item as consumed. Every other id goes to the
	    	// superclass, so default handling still runs.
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
    	// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
    	// above it, this one included, are finished instead of a second copy being stacked.
    	homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(homeIntent);
	}

}
