/*
 * Robolectric tests of article storage and the article screens. They cover the database's last id
 * and intro check, the events and Parsi Times lists with their order and filtering, opening an
 * article in the viewer, and image loading from a local HTTP server. Stored rows come from the
 * shared article helper, and each list is read as the child views of a LinearLayout.
 */
package com.norvora.bawaportal;

import static com.norvora.bawaportal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

	/**
	 * The list screens lay out their rows as children of this LinearLayout, not of a ListView.
	 */
	private static LinearLayout rows(Activity list) {
		return (LinearLayout) list.findViewById(R.id.eventListView);
	}

	private static List<String> titles(Activity list) {
		List<String> titles = new ArrayList<String>();
		// Starts at child 1: the tests treat the article rows as beginning at the second child.
		for (int i = 1; i < rows(list).getChildCount(); i++) {
			titles.add(((TextView) rows(list).getChildAt(i).findViewById(R.id.titletext)).getText().toString());
		}
		return titles;
	}

	@Test
	public void lastIdAndIntroMessageFollowTheStoredRows() {
		EventDatabaseHelper db = new EventDatabaseHelper(app());
		// An empty table reports -1 as its last id and no intro message.
		assertEquals(-1, db.getLastId());
		assertFalse(db.introMessageThere());
		article("Welcome", "COMMUNITY HUB TEAM", "");
		article("Paper", "PARSI TIMES", "");
		// After two inserts the last id is 2, so ids start at 1 and count up.
		assertEquals(2, db.getLastId());
		assertTrue(db.introMessageThere());
	}

	@Test
	public void eventsListNewestFirstAndOpensTheArticle() {
		article("Navroz meet", "AGIARY NEWS", "");
		article("Paper", "PARSI TIMES", "");
		article("Gahambar lunch", "COLONY DESK", "");
		EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
		// The list is expected newest first, and the PARSI TIMES row is left out of the events
		// list.
		assertEquals(List.of("Gahambar lunch", "Navroz meet"), titles(events));

		// Child 2 is the second article row, which is the older event.
		rows(events).getChildAt(2).performClick();
		Intent open = shadowOf(events).getNextStartedActivity();
		EventViewer viewer = Robolectric.buildActivity(EventViewer.class, open).setup().get();
		assertEquals("Navroz meet", text(viewer, R.id.titletext));
		assertEquals("AGIARY NEWS", text(viewer, R.id.authortext));
		// The viewer is expected to show each article's passage as its title followed by " text".
		assertEquals("Navroz meet text", text(viewer, R.id.articletext));

		article("Quiz night", "COLONY DESK", "");
		// Refresh re-reads the database, so the row added after the screen opened appears on top.
		shadowOf(events).clickMenuItem(R.id.refresh);
		assertEquals(List.of("Quiz night", "Gahambar lunch", "Navroz meet"), titles(events));
	}

	@Test
	public void parsiTimesListShowsOnlyTheNewspaper() {
		article("Navroz meet", "AGIARY NEWS", "");
		article("Bridge opens", "PARSI TIMES", "");
		article("Quote's test", "PARSI TIMES", "");
		ParsiTimesActivity paper = Robolectric.buildActivity(ParsiTimesActivity.class).setup().get();
		assertEquals("In the news:", text(paper, R.id.titleText));
		// Only PARSI TIMES rows are listed, newest first. The apostrophe is expected back as a
		// backquote.
		assertEquals(List.of("Quote`s test", "Bridge opens"), titles(paper));
		rows(paper).getChildAt(1).performClick();
		EventViewer viewer = Robolectric.buildActivity(EventViewer.class, shadowOf(paper).getNextStartedActivity())
				.setup().get();
		assertEquals("Quote`s test text", text(viewer, R.id.articletext));
	}

	@Test
	public void imagesAreFetchedAndUnreachableOnesLeaveTheView() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		// Port 0 lets the system pick a free port, which is read back later through getAddress.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Serves the launcher icon's bytes so that the decoded result is a real bitmap.
		images.createContext("/card.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		images.start();
		try {
			article("Photo story", "AGIARY NEWS", "http://127.0.0.1:" + images.getAddress().getPort() + "/card.png");
			EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
			ImageView row = (ImageView) rows(events).getChildAt(1).findViewById(R.id.imageView1);
			// Images load off the main thread, so the test waits until a BitmapDrawable reaches
			// the view.
			waitFor(() -> row.getDrawable() instanceof BitmapDrawable);

			rows(events).getChildAt(1).performClick();
			EventViewer viewer = Robolectric.buildActivity(EventViewer.class, shadowOf(events).getNextStartedActivity())
					.setup().get();
			ImageView big = (ImageView) viewer.findViewById(R.id.imageView1);
			waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
		} finally {
			// A delay of 0 stops the server at once, and the finally block runs even when an
			// assertion above fails.
			images.stop(0);
		}

		// The welcome articles' images are on a host that cannot be reached.
		Robolectric.buildActivity(MainActivity.class).setup();
		EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
		// Gives the background fetch time to fail, then runs pending main-thread tasks so that any
		// posted image would land before the check.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// A failed fetch leaves the row's ImageView with no drawable.
		assertNull(((ImageView) rows(events).getChildAt(1).findViewById(R.id.imageView1)).getDrawable());
	}
}
