/*
 * Static helpers shared across screens. It holds user-facing error strings, a network check that
 * needs an Activity to reach the connectivity service, a keyboard hider, and a bitmap re-encoder.
 * That re-encoder compresses an image to bytes and decodes it back, so the returned bitmap carries
 * the chosen format's compression effects.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;

public final class Utility {
	public static final String TAG_NAME = "PANOMATOR";

	// Error message
	public static final String MSG_UNSPECIFY = "Failed to connect to server!";
	public static final String MSG_NO_INTERNET = "No internet connection!";
	public static final String MSG_NO_MEMORY = "Not enough memory!";
	public static final String MSG_PANOMATOR_DISCONNECT = "Cannot connect to Panomator!";
	public static final String MSG_REQUEST_TIMEOUT = "Request timed out!";
	public static final String MSG_ALERT_BLIPHIT = "";
	public static final String MSG_SERVICE_DOWN = "Service is currently down!";
	public static final String MSG_TURNON_WIFI = "Turn on cellular data or user Wi-Fi to access data.";

	/**
	 * Check if internet connection is available
	 * 
	 * @param networkActivity
	 *            Activity used to reach the connectivity service
	 * @return <b>true</b> if internet connection is available, otherwise
	 *         <b>false</b>
	 */
	public static boolean isNetworkConnectionAvailable(Activity networkActivity) {
		ConnectivityManager connMgr = (ConnectivityManager) networkActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network. Being connected only means a link
		// is up, not that any server answers.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}

		return false;
	}

	/**
	 * Hide soft keyboard
	 * 
	 * @param keyBoardActivity
	 *            Activity to hide keyboard
	 */
	public static void hideKeyboard(Activity keyBoardActivity) {

		InputMethodManager inputMethodManager = (InputMethodManager) keyBoardActivity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View focusedView = keyBoardActivity.getCurrentFocus();
		// With nothing focused there is no window token to pass, so the keyboard is left as it is.
		if (focusedView == null) {
			return;
		}
		// The flags value 0 requests no special hide behaviour.
		inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
	}

	public static Bitmap convertImage(Bitmap srcBitmap,
			Bitmap.CompressFormat format, int quality) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		// Quality runs from 0 to 100 and matters for lossy formats such as JPEG; PNG ignores it.
		srcBitmap.compress(format, quality, outputStream);

		byte[] byteArray = outputStream.toByteArray();

		// decodeByteArray returns null if the bytes cannot be decoded, so callers may receive
		// null.
		return BitmapFactory.decodeByteArray(byteArray, 0,
				byteArray.length);
	}

}
