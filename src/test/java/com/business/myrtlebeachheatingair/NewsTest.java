package com.business.myrtlebeachheatingair;

import static com.business.myrtlebeachheatingair.Screens.await;
import static com.business.myrtlebeachheatingair.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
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

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The News screen against the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private File data;
	private WebServiceStandIn standIn;

	@Before
	public void serve() throws Exception {
		data = temp.newFolder();
		write(data, "images/thumb.png", "a picture, as the legacy graphics decode any bytes");
		standIn = Screens.serve(data);
	}

	@After
	public void stop() {
		standIn.stop();
	}

	private void post(String name, String title, String date) throws Exception {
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
		await(() -> posts(news).getChildCount() == 3);
		String[] titles = { "Newest", "Second", "Third" };
		for (int i = 0; i < 3; i++) {
			View row = posts(news).getChildAt(i);
			assertEquals(titles[i], text(row, R.id.newsNameTextView));
			assertEquals("About " + titles[i] + " & more.", text(row, R.id.newsDescTV));
			assertEquals("Published on 2026-0" + (4 - i) + "-01 08:00:00", text(row, R.id.newsTimeTV));
			NewsPictImageView thumbnail = (NewsPictImageView) row.findViewById(R.id.newsPictImageView);
			await(() -> thumbnail.getDrawable() != null);
		}
		assertEquals(View.GONE, news.findViewById(R.id.newsNoResultsLayout).getVisibility());
	}

	@Test
	public void noPostsAndAMalformedPostAreToldAndRetryShowsThePostsOnceMended() throws Exception {
		data.toPath().resolve("posts").toFile().mkdirs();
		InfoActivity empty = openNews();
		View panel = empty.findViewById(R.id.newsNoResultsLayout);
		await(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals(empty.getString(R.string.noNewsFound), text(panel, R.id.newsNoResultsLabel));
		assertEquals(View.GONE, empty.findViewById(R.id.newsRetryButton).getVisibility());

		post("a", "Fine", "2026-01-01 08:00:00");
		post("b", "No date", null);
		InfoActivity news = openNews();
		View retry = news.findViewById(R.id.newsRetryButton);
		await(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(news.getString(R.string.unableNews),
				text(news.findViewById(R.id.newsNoResultsLayout), R.id.newsNoResultsLabel));

		post("b", "Mended", "2026-02-01 08:00:00");
		int before = posts(news).getChildCount();
		retry.performClick();
		await(() -> posts(news).getChildCount() == before + 2);
		assertEquals(View.GONE, news.findViewById(R.id.newsNoResultsLayout).getVisibility());
	}

	@Test
	public void failuresAreToastedAsTheServiceTellsThem() throws Exception {
		// No posts folder: the service answers its error message.
		openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The posts can't be read.", ShadowToast.getTextOfLatestToast());

		write(data, "posts/bad.json", "{ not json");
		ShadowToast.reset();
		openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Unable to Get News Details! Try again later.", ShadowToast.getTextOfLatestToast());

		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		down.start();
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		ShadowToast.reset();
		openNews();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		down.stop(0);
		assertEquals("Service is currently down!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutANetworkNoRequestIsMade() throws Exception {
		post("a", "Unseen", "2026-01-01 08:00:00");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		InfoActivity news = openNews();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, posts(news).getChildCount());
	}
}
