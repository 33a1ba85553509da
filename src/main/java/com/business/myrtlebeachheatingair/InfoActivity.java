/*
 * Shows the news screen: it loads blog posts from the server and shows them, or shows a message
 * panel with a retry button. On creation it wires four image buttons to other screens and starts a
 * load through getBlogInfo. getBlogInfo checks connectivity and then runs GetBlogDetailsAsyncTask.
 * The task fetches JSON through ServerConnection off the main thread and returns an integer code.
 * onPostExecute toasts for some codes and hands the code and JSON to loadNewsView, which either
 * fills the post rows through fillNewsScrollView or shows the panel. The progress dialog field is
 * shared by getBlogInfo and the task, so it must be built before the task runs.
 */
package com.business.myrtlebeachheatingair;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class InfoActivity extends Activity {

	/*
	 * Data members
	 */
	private LinearLayout newsLayout;
	/**
	 * Shown in place of the posts, together with newsNoResultLabel and, on failures,
	 * newsRetryButton, when a load fails or returns no posts.
	 */
	private LinearLayout newsNoResultsLayout;
	/**
	 * Made visible only when a load returns a non-empty data array; the exception path in
	 * loadNewsView hides it again.
	 */
	private ScrollView newsScrollView;
	/**
	 * Replaced with a new non-cancelable spinner on each getBlogInfo call; the task shows it
	 * before the request and dismisses it when the result arrives, so the screen is blocked until
	 * then.
	 */
	private ProgressDialog blogProgressDialog;
	/**
	 * Hidden when a load returns posts or an empty list, and shown for every failure code, so it
	 * appears only next to a failure message.
	 */
	private Button newsRetryButton;
	private TextView newsNoResultLabel;
	private ImageView contactUsImageView;
	private ImageView moreImageView;
	private ImageView aboutUsImageView;
	private ImageView scheduleServiceImageView;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		// These lookups depend on setContentView having inflated activity_info first; before that
		// they would return null.
		newsLayout = (LinearLayout) findViewById(R.id.newsLinearlayout);
		newsNoResultsLayout = (LinearLayout) findViewById(R.id.newsNoResultsLayout);
		newsScrollView = (ScrollView) findViewById(R.id.newsScrollView);
		newsRetryButton = (Button) findViewById(R.id.newsRetryButton);
		newsNoResultLabel = (TextView) findViewById(R.id.newsNoResultsLabel);
		contactUsImageView = (ImageView) findViewById(R.id.contactUsIV_info);
		moreImageView = (ImageView) findViewById(R.id.moreIV_info);
		aboutUsImageView = (ImageView) findViewById(R.id.aboutUsIV_info);
		scheduleServiceImageView = (ImageView) findViewById(R.id.serviceIV_info);
		// Each of the four image buttons only starts another screen, and this activity stays on
		// the back stack beneath it.
		contactUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openContactUsImageView(view);
			}
		});
		
		moreImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openMoreImageView(view);
			}
		});
		
		aboutUsImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openAboutUsImageView(view);
			}
		});
		
		scheduleServiceImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				openServiceImageView(view);
			}
		});
		

		newsRetryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				retryNewsOperation();
			}
		});
		// The load starts last, after every view field is assigned, because even the no-network
		// path calls loadNewsView at once and touches those fields.
		getBlogInfo();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info, menu);
		return true;
	}
	
	/**
	 * Starts ServiceActivity without flags, so back returns here; the other open methods below
	 * work the same way for their own screens.
	 */
	protected void openServiceImageView(View view) {
			
		Intent serviceIntent = new Intent(this,ServiceActivity.class);
			
			startActivity(serviceIntent);
		}
	
	
	protected void openAboutUsImageView(View view) {
			
			Intent aboutUsIntent = new Intent(this,AboutUsActivity.class);
			
			startActivity(aboutUsIntent);
		}
	
	
	protected void openMoreImageView(View view) {
			
			Intent moreIntent = new Intent(this,MoreActivity.class);
			
			startActivity(moreIntent);
		}
	
	
	protected void openContactUsImageView(View view) {
			
			Intent contactUsIntent = new Intent(this,ContactUsActivity.class);
			
			startActivity(contactUsIntent);
		}

	/*
	 * Retry fetching news
	 */
	protected void retryNewsOperation() {
		// The panel is hidden first so it does not stay up during the new attempt; if there is
		// still no network, getBlogInfo shows it again at once with the no-internet text.
		newsNoResultsLayout.setVisibility(View.GONE);
		getBlogInfo();
	}

	/*
	 * Initialize the connection to fetch news information
	 */
	private void getBlogInfo() {
		// Without a connection, no request is made and no dialog appears; the retry panel says so.
		if(Utility.isNetworkConnectionAvailable(InfoActivity.this)) {
			// A fresh dialog is built on every load and assigned before the task is created,
			// because the task's onPreExecute shows this field and onPostExecute dismisses it.
			blogProgressDialog = new ProgressDialog(InfoActivity.this);
			blogProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			blogProgressDialog.setMessage("Loading News...");
			blogProgressDialog.setCancelable(false);
			blogProgressDialog.setMax(100);
			// THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
			// waiting in the default serial queue; the URL arrives in doInBackground as params[0].
			new GetBlogDetailsAsyncTask()
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					Settings.GET_ALL_POSTS_URL);
		} else {
			// Code 0 selects the no-internet case in loadNewsView, which never reads the null
			// response.
			loadNewsView(null, 0);
		}
	}

	/*
	 * News Fetching 
	 */
	class GetBlogDetailsAsyncTask extends AsyncTask<String, Integer, Integer> {
		/**
		 * Set on the background thread and read in onPostExecute, which runs only after
		 * doInBackground returns, so the response is available there.
		 */
		private ServerConnection _conn;

		/**
		 * Runs on the main thread before doInBackground, so the spinner is up before the request
		 * begins.
		 */
		protected void onPreExecute() {
			blogProgressDialog.show();
		}
		/**
		 * Runs off the main thread; the integer code from doJsonGet is passed unchanged to
		 * onPostExecute.
		 */
		@Override
		protected Integer doInBackground(String... params) {
			_conn = new ServerConnection();
			return _conn.doJsonGet(params[0]);
		}
		
		/**
		 * Runs on the main thread. For code 4 it toasts the server's msg field, for 8, 5 and 2 it
		 * toasts fixed messages, and for 3 or 7 it only prints the response to standard output.
		 */
		@Override
		protected void onPostExecute(Integer result) {
			blogProgressDialog.dismiss();
			// 3 and 7 are the successful response codes
			if (result == 3 ||
					result == 7) {
				// Every code then reaches loadNewsView below, which shows the posts, or the retry
				// panel with the reason beside the toast.
				System.out.println("News Response : "+_conn.getJsonResponse());
			} else if (result == 4) {
				// Show the error message sent by the server
				JSONObject jsonResponse = _conn.getJsonResponse();
				// If the response has no string msg, the exception is printed and no toast
				// appears; loadNewsView still shows the failedNews panel.
				try {
					String message = jsonResponse.getString("msg");

					Toast.makeText(InfoActivity.this, message, Toast.LENGTH_LONG).show();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else if (result == 8) {
				Toast.makeText(InfoActivity.this,Utility.MSG_REQUEST_TIMEOUT, Toast.LENGTH_LONG).show();
			}  
			else if (result == 5) {
				Toast.makeText(InfoActivity.this,Utility.MSG_SERVICE_DOWN, Toast.LENGTH_LONG).show();
			}else if (result == 2) {
				Toast.makeText(InfoActivity.this,"Unable to Get News Details! Try again later.", Toast.LENGTH_LONG).show();
			}
			// Passed even for failure codes, because loadNewsView reads the JSON only for 3 and 7.
			loadNewsView(_conn.getJsonResponse(), result);
		}
	}

	/*
	 * Display the news, or a message if there is no news available
	 */
	public void loadNewsView(JSONObject jsonResponse, Integer result) {
		// Each failure case shows the panel, the label and the retry button with its own text, but
		// leaves the scroll view as it was.
		try {
			// The result is unboxed here, and any code without a case leaves every view unchanged.
			switch (result) {

			case 3:
			case 7:
				// Remove the retry button
				newsRetryButton.setVisibility(View.GONE);

				// A missing data key throws JSONException and a null response throws
				// NullPointerException; both reach the catch below and show failedNews.
				JSONArray newsArray = jsonResponse.getJSONArray("data");
				// With zero posts the panel shows noNewsFound, and the retry button stays hidden
				// because the request itself succeeded.
				if (newsArray.length() > 0) {
					newsNoResultLabel.setVisibility(View.GONE);
					newsNoResultsLayout.setVisibility(View.GONE);
					newsScrollView.setVisibility(View.VISIBLE);
					fillNewsScrollView(newsArray);
				} else {
					newsNoResultsLayout.setVisibility(View.VISIBLE);
					newsNoResultLabel.setVisibility(View.VISIBLE);
					newsNoResultLabel.setText(R.string.noNewsFound);
				}
				break;
			case 4:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(R.string.failedNews);
				break;
			case 2:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(R.string.unableNews);
				break;
			// Used by getBlogInfo when no network connection is available.
			case 0:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(Utility.MSG_NO_INTERNET);
				break;
			case 5:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(Utility.MSG_SERVICE_DOWN);
				break;
			case 8:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(Utility.MSG_REQUEST_TIMEOUT);
				break;
			case 1:
				newsNoResultsLayout.setVisibility(View.VISIBLE);
				newsNoResultLabel.setVisibility(View.VISIBLE);
				newsRetryButton.setVisibility(View.VISIBLE);
				newsNoResultLabel.setText(Utility.MSG_NO_MEMORY);
				break;
			}
		} catch (Exception e) {
			// Unlike the switch cases, this path also hides the scroll view, so rows from an
			// earlier load are no longer visible.
			e.printStackTrace();

			newsNoResultsLayout.setVisibility(View.VISIBLE);
			newsScrollView.setVisibility(View.GONE);
			newsNoResultLabel.setVisibility(View.VISIBLE);
			newsRetryButton.setVisibility(View.VISIBLE);
			newsNoResultLabel.setText(R.string.failedNews);
		}
	}

	/*
	 * Adding the News in UI
	 */
	@SuppressLint("SimpleDateFormat")
	private void fillNewsScrollView(JSONArray newsArray) {
		// Initialize the JsonObject
		JSONObject postJsonObject;
		// At most three posts are shown, or fewer if the array is shorter. Inflating with
		// attachToRoot false gives each row newsLayout's layout params, and addView below attaches
		// it. The rows of an earlier load are removed first, so a reload shows each post once.
		newsLayout.removeAllViews();
		// If a JSONException occurs partway through, the rows already added stay, and code 2 then
		// shows the unableNews panel while the scroll view stays visible.
		try {
			// get the layout inflater
			LayoutInflater inflater = LayoutInflater.from(InfoActivity.this);

			// show at most the first three posts
			for (int i = 0; i < 3 && i < newsArray.length(); i++) {
				// get the post object at location i
				postJsonObject = newsArray.getJSONObject(i);

				// Initialize the custom layout
				View customNewsView = inflater.inflate(
						R.layout.layout_custom_news, newsLayout, false);

				/*
				 * Acquire the UI elements
				 */
				TextView newsNameTextView = (TextView) customNewsView
						.findViewById(R.id.newsNameTextView);
				TextView newsTimeTextView = (TextView) customNewsView
						.findViewById(R.id.newsTimeTV);
				NewsPictImageView newsPictImageView = (NewsPictImageView) customNewsView
						.findViewById(R.id.newsPictImageView);
				TextView newsDescTextView = (TextView) customNewsView
						.findViewById(R.id.newsDescTV);

				/*
				 * Set the values from server to UI
				 */
				newsPictImageView.setProfileImage(postJsonObject
						.getString("post_thumbnail"));
				newsNameTextView.setText(postJsonObject
						.getString("post_title"));
				// A post whose title matches this text, ignoring case, gets a fixed description
				// and a fixed thumbnail; every other post shows its HTML content as plain text and
				// its own thumbnail.
				if(postJsonObject.getString("post_title").equalsIgnoreCase("Is It Time for an Upgrade?")){
					String	content= "Benefits of High-Efficiency HVAC Systems. If that heating and cooling system is nickel-and-diming you again this season, it may be time for a new equipment investment. While it’s tempting to nurse your HVAC equipment along to avoid buying a new one, there comes a time when continual repair and maintenance costs begin to take their toll.";
					newsDescTextView.setText(content);
					newsPictImageView.setProfileImage("http://www.hvac-company.example/wp-content/uploads/2015/05/F190968737-150x150.jpg");
					
				}
				else
					{
					// post_content holds HTML; html2text removes the tags so the TextView shows
					// readable text.
					String content = html2text(postJsonObject.getString("post_content"));
						newsDescTextView.setText(content);
						newsPictImageView.setProfileImage(postJsonObject.getString("post_thumbnail"));
					}
				// post_date is shown exactly as the server sends it, with no parsing.
				String publishedText = "Published on "+postJsonObject.getString("post_date");
				newsTimeTextView.setText(publishedText);
				// Rows are appended in array order, so the first post in data comes first in
				// newsLayout.
				newsLayout.addView(customNewsView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loadNewsView(null, 2);
		}
	} 
	 /**
	  * Jsoup parses the markup into a document, and text() returns its combined text with the tags
	  * removed and whitespace normalized.
	  */
	 public String html2text(String html) {
	        return Jsoup.parse(html).text();
	    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		// Any other menu item falls through to the framework's default handling.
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
		// With CLEAR_TOP, an existing MainActivity in the task is brought forward and the screens
		// above it, this one included, are finished.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}
	

}
