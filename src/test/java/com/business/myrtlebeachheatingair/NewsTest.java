/*
 * Runs the News screen against a local web service that Screens.serve starts over a temporary
 * folder; each test writes that folder's files before opening the screen. post writes one post as
 * JSON, and a null date leaves the date key out so that the post is malformed. Some tests start
 * their own HttpServer and route requests to it through the http.proxyPort property, to get
 * answers the folder cannot give, such as a 503 or a slow picture. The checks cover order and
 * formatting, the reason panel and retry, toasts for failures, and the case with no network.
 */
package com.business.myrtlebeachheatingair;

import static com.business.myrtlebeachheatingair.Screens.await;
import static com.business.myrtlebeachheatingair.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.WebServiceStandIn;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** The News screen against the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * A fresh folder for each test, so files written by one test are never seen by another.
	 */
	private File data;
	private WebServiceStandIn standIn;

	@Before
	public void serve() throws Exception {
		data = temp.newFolder();
		// The picture that every written post names as its thumbnail.
		write(data, "images/thumb.png", "a picture, as the legacy graphics decode any bytes");
		standIn = Screens.serve(data);
	}

	@After
	public void stop() {
		// Stopped after each test so that the next test starts its own service.
		standIn.stop();
	}

	private void post(String name, String title, String date) throws Exception {
		// The content holds HTML tags and an entity, so the test can check the screen's stripped
		// and decoded text.
		write(data, "posts/" + name + ".json", "{\"post_title\": \"" + title + "\", \"post_content\": \"<p>About <b>"
				+ title + "</b> &amp; more.</p>\", \"post_thumbnail\": \"http://hvac-service.example/images/thumb.png\""
				+ (date == null ? "" : ", \"post_date\": \"" + date + "\"") + "}");
	}

	private InfoActivity openNews() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		return Screens.open(home, R.id.infoImageView, InfoActivity.class);
	}

	private static LinearLayout posts(InfoActivity news) {
		return (LinearLayout) news.findViewById(R.id.newsLinearlayout);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheThreeNewestPostsWithTheirTextDatesAndThumbnails() throws Exception {
		post("a", "Oldest", "2026-01-01 08:00:00");
		post("b", "Newest", "2026-04-01 08:00:00");
		post("c", "Second", "2026-03-01 08:00:00");
		post("d", "Third", "2026-02-01 08:00:00");

		InfoActivity news = openNews();
		// Four posts are served but only three rows appear.
		await(() -> posts(news).getChildCount() == 3);
		String[] titles = { "Newest", "Second", "Third" };
		for (int i = 0; i < 3; i++) {
			View row = posts(news).getChildAt(i);
			assertEquals(titles[i], text(row, R.id.newsNameTextView));
			assertEquals("About " + titles[i] + " & more.", text(row, R.id.newsDescTV));
			// 4 - i builds the month, so rows 0, 1 and 2 must be the posts written as b, c and d,
			// newest first.
			assertEquals("Published on 2026-0" + (4 - i) + "-01 08:00:00", text(row, R.id.newsTimeTV));
			NewsPictImageView thumbnail = (NewsPictImageView) row.findViewById(R.id.newsPictImageView);
			// Each thumbnail loads asynchronously, so the test waits for it instead of checking at
			// once.
			await(() -> thumbnail.getDrawable() != null);
		}
		assertEquals(View.GONE, news.findViewById(R.id.newsNoResultsLayout).getVisibility());
	}

	@Test
	public void noPostsAndAMalformedPostAreToldAndRetryShowsThePostsOnceMended() throws Exception {
		// An empty posts folder, for which the service answers with no posts rather than an error.
		data.toPath().resolve("posts").toFile().mkdirs();
		InfoActivity empty = openNews();
		View panel = empty.findViewById(R.id.newsNoResultsLayout);
		await(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals(empty.getString(R.string.noNewsFound), text(panel, R.id.newsNoResultsLabel));
		// With nothing to retry, the no-posts message comes without a retry button.
		assertEquals(View.GONE, empty.findViewById(R.id.newsRetryButton).getVisibility());

		post("a", "Fine", "2026-01-01 08:00:00");
		// A post with no date makes the whole list unreadable, which the screen shows together
		// with the retry button.
		post("b", "No date", null);
		InfoActivity news = openNews();
		View retry = news.findViewById(R.id.newsRetryButton);
		await(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(news.getString(R.string.unableNews),
				text(news.findViewById(R.id.newsNoResultsLayout), R.id.newsNoResultsLabel));

		// Rewriting b with a date mends the list; retry on the same screen then shows both posts
		// and hides the panel.
		post("b", "Mended", "2026-02-01 08:00:00");
		retry.performClick();
		await(() -> posts(news).getChildCount() == 2);
		assertEquals(View.GONE, news.findViewById(R.id.newsNoResultsLayout).getVisibility());
	}

	@Test
	public void failuresAreToastedAsTheServiceTellsThem() throws Exception {
		// No posts folder: the service answers its error message.
		openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The posts can't be read.", ShadowToast.getTextOfLatestToast());

		// Malformed JSON gives the screen's own unable message instead of a message from the
		// service.
		write(data, "posts/bad.json", "{ not json");
		// Reset so that the wait below sees only the toast of the next screen.
		ShadowToast.reset();
		openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Unable to Get News Details! Try again later.", ShadowToast.getTextOfLatestToast());

		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", exchange -> {
			// Every path gets a 503 with no body, which a length of -1 requests.
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		down.start();
		// From here on, requests go to this server through the proxy port property.
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		ShadowToast.reset();
		InfoActivity news = openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Service is currently down!", ShadowToast.getTextOfLatestToast());
		// The retry panel tells it too, and again after a retry.
		news.findViewById(R.id.newsRetryButton).performClick();
		await(() -> news.findViewById(R.id.newsNoResultsLayout).getVisibility() == View.VISIBLE);
		// The server is stopped only after the retry's answer has arrived, so the label checked
		// below comes from a second 503.
		down.stop(0);
		assertEquals("Service is currently down!", text(news.findViewById(R.id.newsNoResultsLayout), R.id.newsNoResultsLabel));
		assertEquals(View.VISIBLE, news.findViewById(R.id.newsRetryButton).getVisibility());
	}

	@Test
	public void theUpgradePostKeepsItsOwnPictureWhenTheServersComesLater() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The post list request ends in .php; every other path is treated as a picture.
			if (path.endsWith(".php")) {
				body.write(("{\"success\": true, \"data\": [{\"post_title\": \"Is It Time for an Upgrade?\", \"post_content\": \"\","
						+ " \"post_thumbnail\": \"http://hvac-service.example/late.png\", \"post_date\": \"2026-01-01\"}]}").getBytes());
			} else {
				// The server's thumbnail, one pixel wide, comes after the post's own picture, two wide.
				boolean late = path.equals("/late.png");
				try {
					// Only late.png, the thumbnail the service names, is delayed by half a second.
					Thread.sleep(late ? 500 : 0);
				} catch (InterruptedException e) {
				}
				ImageIO.write(new BufferedImage(late ? 1 : 2, 1, BufferedImage.TYPE_INT_RGB), "png", body);
			}
			exchange.sendResponseHeaders(200, body.size());
			exchange.getResponseBody().write(body.toByteArray());
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		InfoActivity news = openNews();
		await(() -> posts(news).getChildCount() == 1);
		NewsPictImageView picture = (NewsPictImageView) posts(news).getChildAt(0).findViewById(R.id.newsPictImageView);
		await(() -> picture.getDrawable() != null);
		// Waiting a second and then idling the main looper lets the late one-pixel answer arrive
		// and be delivered. Width 2 shows that it did not replace the picture already shown.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		server.stop(0);
		assertEquals(2, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void withoutANetworkNoRequestIsMade() throws Exception {
		post("a", "Unseen", "2026-01-01 08:00:00");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen must not even show its loading dialog.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		InfoActivity news = openNews();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, posts(news).getChildCount());
		// Retry checks the network again and gives the no-internet reason.
		news.findViewById(R.id.newsRetryButton).performClick();
		assertEquals(View.VISIBLE, news.findViewById(R.id.newsNoResultsLayout).getVisibility());
		assertEquals("No internet connection!", text(news.findViewById(R.id.newsNoResultsLayout), R.id.newsNoResultsLabel));
	}
}
