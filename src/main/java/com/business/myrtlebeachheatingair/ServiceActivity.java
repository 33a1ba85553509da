/*
 * Runs a service-request form: the user fills in name, email, phone and message fields, picks a
 * service with a radio button, and sends the form as an email through whatever app they choose.
 * The serviceText field links the two halves. onCreate seeds it from the radio group's first
 * child, and the check-change listener overwrites it. sendEmail reads it when it builds the
 * message body. Four image views open other screens, and the action bar's home item returns to
 * MainActivity.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ServiceActivity extends Activity {
	/**
	 * The single recipient, put into EXTRA_EMAIL as a one-element array because that extra expects
	 * a String array.
	 */
	private static final String EMAIL_ID = "service@hvac-service.example";
	private EditText nameTextBox;
	private EditText emailTextBox;
	private EditText phoneNumberTextBox;
	private EditText messageTextBox;
	private Button sendMailButton;
	private RadioGroup service_group;

	private ImageView contactUsImageView;
	private ImageView moreImageView;
	private ImageView newsImageView;
	private ImageView aboutUsImageView;
	
	/**
	 * Label of the requested service. It is read by sendEmail and written only in onCreate and the
	 * radio listener.
	 */
	private String serviceText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);

		nameTextBox = (EditText) findViewById(R.id.nameTextBox);
		emailTextBox = (EditText) findViewById(R.id.emailTextBox);
		phoneNumberTextBox = (EditText) findViewById(R.id.phoneNumberTextBox);
		messageTextBox = (EditText) findViewById(R.id.messageTextBox);
		sendMailButton = (Button) findViewById(R.id.sendMailButton);
		service_group = (RadioGroup) findViewById(R.id.service_group);

		contactUsImageView = (ImageView) findViewById(R.id.contactUsIV_service);
		moreImageView = (ImageView) findViewById(R.id.moreIV_service);
		newsImageView = (ImageView) findViewById(R.id.infoIV_service);
		aboutUsImageView = (ImageView) findViewById(R.id.aboutUsIV_service);

		contactUsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openContactUsImageView(view);
			}
		});
		moreImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openMoreImageView(view);
			}
		});
		newsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openNewsImageView(view);
			}
		});
		aboutUsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openAboutUsImageView(view);
			}
		});
		sendMailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendEmail(view);
			}
		});
		
		// Assumes the group's first child is a RadioButton. Its label seeds serviceText, so an
		// email sent before any radio change still names a service.
		RadioButton defaultRB = (RadioButton) service_group.getChildAt(0);
		serviceText = (String) defaultRB.getText();
		
		service_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Only these two ids update serviceText. Any other id, including -1 when the
				// group's check is cleared, leaves the previous label in place.
				switch (checkedId) {

				case R.id.estimateServiceRadioButton:
					// use the text of the selected radio button as the
					// requested service.
					RadioButton btn = (RadioButton) group.findViewById(checkedId);
					serviceText = (String) btn.getText();
					break;

				case R.id.repairServiceRadioButton:
					// use the text of the selected radio button as the
					// requested service.
					RadioButton btn2 = (RadioButton) group.findViewById(checkedId);
					serviceText = (String) btn2.getText();
					break;
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.service, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	protected void sendEmail(View view) {
		String name = nameTextBox.getText().toString();
		String emailID = emailTextBox.getText().toString();
		String phoneNumber = phoneNumberTextBox.getText().toString();
		String message = messageTextBox.getText().toString();

		// Each labelled field starts on its own line. The free-text message sits under the
		// "Address" label and the service label goes last.
		String description = "Name : " + name + "\n Email ID : " + emailID
				+ "\n Phone Number : " + phoneNumber + "\n Address : \n"
				+ message + "\n Service : \n" + serviceText;

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type steers the chooser toward apps that handle email messages.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { EMAIL_ID });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Schedule Service");
		emailIntent.putExtra(Intent.EXTRA_TEXT, description);
		// The chooser asks which app to use on every send. This activity only hands over the
		// intent and gets no result back about whether the mail went out.
		startActivity(Intent.createChooser(emailIntent, "Send Email"));
	}

	/**
	 * This and the next three navigation methods start their target activity on top of this one,
	 * with no extras.
	 */
	protected void openAboutUsImageView(View view) {
		Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
		startActivity(aboutUsIntent);
	}

	protected void openNewsImageView(View view) {
		Intent infoIntent = new Intent(this, InfoActivity.class);
		startActivity(infoIntent);
	}

	protected void openMoreImageView(View view) {
		Intent moreIntent = new Intent(this, MoreActivity.class);
		startActivity(moreIntent);
	}

	protected void openContactUsImageView(View view) {
		Intent contactUsIntent = new Intent(this, ContactUsActivity.class);
		startActivity(contactUsIntent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retVal = false;
		switch (item.getItemId()) {
		// Only the home item is handled here; every other item goes to the framework default.
		case R.id.action_home:
			goToHomeScreen();
			retVal = true;
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
	}

	private void goToHomeScreen() {
		Intent homeIntent = new Intent(this, MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it (this
		// one included) are finished rather than stacking another home screen.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}
}
