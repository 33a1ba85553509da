/*
 * Collects a visitor's name, email, phone, address and message and hands them to an email app as
 * one plain-text body. onCreate binds the text fields and the send button, and a tap calls
 * sendEmail. sendEmail reads every field at that moment, builds the body and opens a chooser for
 * ACTION_SEND with a fixed recipient and subject. The action bar offers an Up arrow, handled
 * through NavUtils, and a home item that returns to MainActivity.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class AskUsActivity extends Activity {
	
	private EditText nameTextBox;
	private EditText phoneNumberTextBox;
	private EditText emailTextBox;
	private EditText messageTextBox;
	private EditText addressTextBox;
	private Button sendMailButton;
	/**
	 * This is the only recipient of every message. EXTRA_EMAIL expects it wrapped in a String
	 * array, as done in sendEmail.
	 */
	private static final String EMAIL_ID = "contact@climate-services.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_us);
		// Show the Up button in the action bar.
		setupActionBar();
		
		nameTextBox = (EditText) findViewById(R.id.nameTextBox_ask);
        emailTextBox = (EditText) findViewById(R.id.emailTextBox_ask);
        phoneNumberTextBox = (EditText) findViewById(R.id.subjectTextBox_ask);
        messageTextBox = (EditText) findViewById(R.id.messageTextBox_ask);
        sendMailButton = (Button) findViewById(R.id.sendMailButton_ask);
        addressTextBox = (EditText) findViewById(R.id.addressTextBox_ask);
        
        sendMailButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendEmail(v);
			}
		});
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		// Turns on the Up arrow. Its clicks reach onOptionsItemSelected as android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ask_us, menu);
		return true;
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	
	    	switch(item.getItemId())
	    	{
	    		case android.R.id.home:
	    			// Goes to the parent activity declared for this screen within the same task
	    			// and finishes this one.
	    			NavUtils.navigateUpFromSameTask(this);
	    			break;
	    			
	    		case R.id.action_home:
	    			goToHomeScreen();
	    			break;
	    			
	    		default:
	    			return super.onOptionsItemSelected(item);
	    	}
	    	
	        // Handled cases reach this line, so the framework does not handle them again.
	        return true;
	    }
	    
	    protected void sendEmail(View v) {
	    	
	    	String name;
	    	String emailID;
	    	String phoneNumber;
	    	String message;
	    	String address;
	    	
	    	// Fields are read only at send time. An empty field leaves its label with nothing
	    	// after it in the body.
	    	name = nameTextBox.getText().toString();
	    	emailID = emailTextBox.getText().toString();
	    	phoneNumber = phoneNumberTextBox.getText().toString();
	    	message = messageTextBox.getText().toString();
	    	address = addressTextBox.getText().toString();
	    	
	    	// Each segment after the first starts on a new line with a leading space, and the
	    	// address and message start on their own line after their label. For example, name Ann
	    	// and phone 123 give a body that opens "Name : Ann", then " Email ID : ...", then "
	    	// Phone Number : 123".
	    	String description = ""
	    			+ "Name : " + name + "\n " + "Email ID : " + emailID + "\n "
	    			+ "Phone Number : " + phoneNumber + "\n " + "Address : " + "\n" + address + "\n "
	    			+ "Message : " + "\n" + message;
	    	
	    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	    	// The message/rfc822 type narrows the chooser to apps that declare they handle email
	    	// messages.
	    	emailIntent.setType("message/rfc822");
	    	emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {EMAIL_ID});
	    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask Us");
	    	emailIntent.putExtra(Intent.EXTRA_TEXT, description);
	    	// createChooser makes the system show the app picker on every send instead of reusing
	    	// a remembered default.
	    	startActivity(Intent.createChooser(emailIntent, "Send Email"));
	    }
	
	private void goToHomeScreen() {
    	Intent homeIntent = new Intent(this, MainActivity.class);
    	homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(homeIntent);
	}
}
