/*
 * Shows a picture fetched from a URL, downloading and decoding it on a background thread and
 * setting it on the view afterwards. setProfileImage cancels the task kept in the shared field,
 * then starts a new task, whose background step calls downloadProfileThumbnail. Any failure yields
 * null, which leaves the current image in place.
 */
package com.business.myrtlebeachheatingair;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewsPictImageView extends ImageView {

	public NewsPictImageView(Context context) {
		super(context);
	}

	public NewsPictImageView(Context context, AttributeSet attrs) {
		      super(context, attrs);
	}

	public NewsPictImageView(Context context, AttributeSet attrs, int defStyle) {
			super (context, attrs, defStyle);
	}

	/**
	 * Holds the latest started task so the next setProfileImage call can cancel it.
	 */
	DownloadProfilePictTask downloadProfilePictTask;
	class DownloadProfilePictTask extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// params[0] is the single path passed by setProfileImage.
			return downloadProfileThumbnail(params[0]);
		}

		/**
		 * AsyncTask skips this for a cancelled task, so a superseded download is not shown.
		 */
		@Override
		protected void onPostExecute(Bitmap profilePictBitmap) {
			if (profilePictBitmap != null)
				setImageBitmap(profilePictBitmap);
		}

	}
	
	public void setProfileImage (String thumbnailPath) {
		// The earlier download of this view is cancelled, so a late one never shows its picture
		// over the new path's. A null path starts no task. The pool executor lets several views
		// download at once instead of queuing behind each other.
		if (downloadProfilePictTask != null)
			downloadProfilePictTask.cancel(true);
		if (thumbnailPath != null) {
			downloadProfilePictTask = new DownloadProfilePictTask();
			downloadProfilePictTask.executeOnExecutor
				(AsyncTask.THREAD_POOL_EXECUTOR, thumbnailPath);
		}
	}

	private Bitmap downloadProfileThumbnail (String thumbnailPath) {
		// An empty path returns null without opening a connection.
		if (thumbnailPath.isEmpty()) {
			return (null);
		}
		    
    	URL profilePictURL;
    	HttpURLConnection profilePictConn = null;
    	InputStream is = null;
    	try {
    		profilePictURL = new URL(thumbnailPath);
			profilePictConn = (HttpURLConnection)profilePictURL.openConnection();
			// Both limits are 10000 ms (10 s). A timeout throws an IOException subclass, caught
			// below.
			profilePictConn.setConnectTimeout(10000);
			profilePictConn.setReadTimeout(10000);
			is = profilePictConn.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image.
			return (BitmapFactory.decodeStream(is));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after the return value is computed or an exception is caught, so the stream and
			// connection are released either way.
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (profilePictConn != null)
				profilePictConn.disconnect();
		}

    	return (null);
	}
}
