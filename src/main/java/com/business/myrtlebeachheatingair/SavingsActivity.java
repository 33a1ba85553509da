/*
 * Loads coupon pictures from the web service and lists one row per coupon, or shows a panel with a
 * reason and a retry button. getSavingCoupons checks the network, then runs
 * GetSavingCouponsAsyncTask on the thread pool. The task's background step calls
 * ServerConnection.doJsonGet, and its result code, back on the main thread, chooses between
 * loadSavingsView and showNoResults. getSavingCoupons creates the progress dialog field and the
 * task shows and dismisses it, so each fetch must start from getSavingCoupons. Retrying hides the
 * panel and repeats the whole fetch.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen that lists the current coupons from the server, one picture a coupon, and shows a retry
 * panel with the reason when there are none or loading fails.
 */
public class SavingsActivity extends Activity {

	/*
	 * Data members
	 */
	private LinearLayout savingsLayout;
	/**
	 * Reason panel. showNoResults makes it visible and only a retry click hides it, so a
	 * successful load after a retry leaves it hidden.
	 */
	private LinearLayout savingsNoResultsLayout;
	private TextView savingsNoResultsLabel;
	private Button savingsRetryButton;
	/**
	 * getSavingCoupons replaces this with a new dialog on every fetch; the running task shows and
	 * dismisses whichever dialog the field holds.
	 */
	private ProgressDialog savingsProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_savings);

		savingsLayout = (LinearLayout) findViewById(R.id.savingsLinearlayout);
		savingsNoResultsLayout = (LinearLayout) findViewById(R.id.savingsNoResultsLayout);
		savingsNoResultsLabel = (TextView) findViewById(R.id.savingsNoResultsLabel);
		savingsRetryButton = (Button) findViewById(R.id.savingsRetryButton);

		savingsRetryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Hiding the panel first means it reappears only if the new attempt fails again,
				// for example with the no-internet reason while the network is still off.
				savingsNoResultsLayout.setVisibility(View.GONE);
				getSavingCoupons();
			}
		});
		getSavingCoupons();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.savings, menu);
		return true;
	}

	/*
	 * Fetch the coupons in the background, or say why not
	 */
	private void getSavingCoupons() {
		// Without a connection no dialog is built and no request is made; the panel gives the
		// reason at once.
		if (!Utility.isNetworkConnectionAvailable(SavingsActivity.this)) {
			showNoResults(Utility.MSG_NO_INTERNET);
			return;
		}
		savingsProgressDialog = new ProgressDialog(SavingsActivity.this);
		savingsProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		savingsProgressDialog.setMessage("Loading Coupons...");
		// Not cancelable, so the user cannot dismiss the spinner while the request is still
		// running.
		savingsProgressDialog.setCancelable(false);
		new GetSavingCouponsAsyncTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, Settings.GET_SAVING_COUPONS_URL);
	}

	/*
	 * Coupons Fetching
	 */
	class GetSavingCouponsAsyncTask extends AsyncTask<String, Integer, Integer> {
		/**
		 * Each task owns its connection, so the JSON read in onPostExecute is the answer to this
		 * task's own request.
		 */
		private ServerConnection _conn = new ServerConnection();

		protected void onPreExecute() {
			savingsProgressDialog.show();
		}

		@Override
		protected Integer doInBackground(String... params) {
			return _conn.doJsonGet(params[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Dismissed before either outcome, so the spinner covers neither the rows nor the
			// reason panel.
			savingsProgressDialog.dismiss();
			// The result codes are those of ServerConnection.doJsonGet; 3 and 7 are successful.
			switch (result) {
			case 3:
			case 7:
				loadSavingsView(_conn.getJsonResponse().optJSONArray("data"));
				break;
			case 4:
				// Code 4 means the service answered with success false. Its msg text is shown, or
				// MSG_UNSPECIFY when msg is missing.
				showNoResults(_conn.getJsonResponse().optString("msg", Utility.MSG_UNSPECIFY));
				break;
			case 5:
				showNoResults(Utility.MSG_SERVICE_DOWN);
				break;
			case 8:
				showNoResults(Utility.MSG_REQUEST_TIMEOUT);
				break;
			case 1:
				showNoResults(Utility.MSG_NO_MEMORY);
				break;
			default:
				// Code 2 ends here, covering a non-200 status below 500, a read error and
				// malformed JSON, as does any other value.
				showNoResults(Utility.MSG_UNSPECIFY);
			}
		}
	}

	/*
	 * Adding the coupons in UI, one row a coupon
	 */
	private void loadSavingsView(JSONArray couponsArray) {
		// Cleared first so that a retry does not append a second set of rows to those already
		// shown.
		savingsLayout.removeAllViews();
		if (couponsArray == null || couponsArray.length() == 0) {
			// A missing data key, for which optJSONArray gives null, and an empty list both give
			// this message.
			showNoResults("No coupons available right now.");
			return;
		}
		try {
			LayoutInflater inflater = LayoutInflater.from(SavingsActivity.this);
			for (int i = 0; i < couponsArray.length(); i++) {
				View customSavingsView = inflater.inflate(
						R.layout.layout_custom_savings, savingsLayout, false);
				NewsPictImageView savingsImageView = (NewsPictImageView) customSavingsView
						.findViewById(R.id.savingsImageView);
				savingsImageView.setProfileImage(couponsArray.getJSONObject(i)
						.getString("coupon_image"));
				savingsLayout.addView(customSavingsView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An entry without coupon_image stops the loop. The rows added before it are removed
			// so that no partial list sits beside the error.
			savingsLayout.removeAllViews();
			showNoResults(Utility.MSG_UNSPECIFY);
		}
	}

	private void showNoResults(String reason) {
		savingsNoResultsLabel.setText(reason);
		savingsNoResultsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_home:
			goToHomeScreen();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Go to the home page
	 */
	private void goToHomeScreen() {
		Intent homeIntent = new Intent(this, MainActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

}
