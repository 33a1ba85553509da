/*
 * Fills the Schedule Service and Ask Us forms, reached from their entry tiles, taps send, and
 * checks the chooser intent that Screens.tap returns. assertMail unwraps the chooser's ACTION_SEND
 * intent and compares the single recipient, the subject and the body. The body lists each field
 * under a label; for the service form it ends with the text of the selected service option.
 */
package com.business.myrtlebeachheatingair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Schedule Service and Ask Us forms, filled in and sent as a user would. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Test
	public void serviceFormMailsTheFieldsAndThePickedService() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ServiceActivity service = Screens.open(home, R.id.scheduleServiceImageView, ServiceActivity.class);
		type(service, R.id.nameTextBox, "Ann Lee");
		type(service, R.id.emailTextBox, "ann@example.com");
		type(service, R.id.phoneNumberTextBox, "555 0100");
		type(service, R.id.messageTextBox, "12 Ocean Drive");
		// Body shared by both service mails; only the service text after the last label differs
		// between them.
		String fields = "Name : Ann Lee\n Email ID : ann@example.com\n Phone Number : 555 0100"
				+ "\n Address : \n12 Ocean Drive\n Service : \n";

		// With no option clicked the mail names the repair service, so repair is the default
		// choice.
		assertMail(Screens.tap(service, R.id.sendMailButton), "service@hvac-service.example", "Schedule Service",
				fields + service.getString(R.string.repairServiceText));
		// Clicking the estimate option and sending again must switch the last line to the estimate
		// text.
		service.findViewById(R.id.estimateServiceRadioButton).performClick();
		assertMail(Screens.tap(service, R.id.sendMailButton), "service@hvac-service.example", "Schedule Service",
				fields + service.getString(R.string.estimateServiceText));

		Screens.assertOpens(service, R.id.aboutUsIV_service, AboutUsActivity.class);
		Screens.assertOpens(service, R.id.contactUsIV_service, ContactUsActivity.class);
	}

	@Test
	public void askUsMailsTheFieldsAndGoesUpToMore() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		AskUsActivity askUs = Screens.open(more, R.id.askUsIV, AskUsActivity.class);
		type(askUs, R.id.nameTextBox_ask, "Bo Diaz");
		type(askUs, R.id.emailTextBox_ask, "bo@example.com");
		// The mail body labels the subject box as the phone number.
		type(askUs, R.id.subjectTextBox_ask, "555 0142");
		type(askUs, R.id.addressTextBox_ask, "3 Pine St");
		type(askUs, R.id.messageTextBox_ask, "Do you service heat pumps?");

		assertMail(Screens.tap(askUs, R.id.sendMailButton_ask), "contact@climate-services.example", "Ask Us",
				"Name : Bo Diaz\n Email ID : bo@example.com\n Phone Number : 555 0142\n Address : \n3 Pine St"
						+ "\n Message : \nDo you service heat pumps?");

		// The up button of Ask Us must start MoreActivity, the screen it was opened from.
		shadowOf(askUs).clickMenuItem(android.R.id.home);
		assertEquals(MoreActivity.class.getName(),
				shadowOf(askUs).getNextStartedActivity().getComponent().getClassName());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void assertMail(Intent chooser, String to, String subject, String text) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// EXTRA_EMAIL must be an array holding exactly the one address.
		assertArrayEquals(new String[] { to }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
