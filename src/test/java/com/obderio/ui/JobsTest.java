/*
 * Runs each screen of the app end to end under Robolectric, with pages served from the stubs/site
 * folder by a local SiteServer that the JVM's HTTP proxy properties point at. One server starts
 * for the whole class and every test shares it; the failed-load test swaps in a server on an empty
 * temporary folder and restores the shared one in finally. The helpers open an activity with an
 * optional "com" extra, pump the main looper until a view appears, read row texts straight from
 * the adapter, and check which activity and URL a tap starts. Pages arrive off the main thread, so
 * waits poll a condition rather than idling once.
 */
package com.obderio.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.SiteServer;

/**
 * Each job of the app, run through its activities against the site stand-in in stubs/site.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Shared by all tests; the failed-load test points the proxy elsewhere for a while and must
	 * switch it back to this one.
	 */
	private static HttpServer site;

	/** The four tabs, in the order of their buttons in the tab bar. */
	static final Class<?>[] TABS = { MainActivity.class, NewsActivity.class, FrimActivity.class,
			OtherActivity.class };

	@BeforeClass
	public static void startSite() throws Exception {
		// Port 0 lets the system choose a free port, so runs never clash over a fixed one; useSite
		// reads the chosen port back from the server.
		site = SiteServer.start(Paths.get("stubs/site"), 0);
		useSite(site);
	}

	@AfterClass
	public static void stopSite() {
		// A delay of 0 stops the server at once, without waiting for open exchanges to finish.
		site.stop(0);
	}

	/** Points the app's HTTP proxy, and so its pages, at the given stand-in. */
	static void useSite(HttpServer server) {
		// These properties are global to the JVM, so every plain http URL the app opens, whatever
		// its host, goes to the server last set here, including in later tests.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Runs the main looper while a page loads on another thread, until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 seconds: each round sleeps so the loading thread
		// can progress, then runs whatever it has posted to the main looper.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		// Checked once more after the loop, so a condition that became true in the last round
		// still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Starts the activity and waits until the view shows. */
	static <T extends Activity> T open(Class<T> type, String com, int view) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// A null com starts the activity without the extra, as the tabs are started.
		if (com != null) {
			intent.putExtra("com", com);
		}
		// setup() drives create, start, resume and visible; the view waited for may only appear
		// once the page has been handled.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		await(() -> activity.findViewById(view) != null);
		return activity;
	}

	/** The activity that the manifest names as the launcher. */
	static String launcher() {
		// Built like the intent a home screen sends; setPackage keeps other apps' activities out
		// of the query, and the first match is taken.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
	}

	/** The text of the TextView in the row at the position. */
	static String row(ListView list, int position, int text) {
		// Asks the adapter for a fresh row with a null convertView instead of reading the
		// ListView's children, so rows need not be laid out or on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(text)).getText().toString();
	}

	/** Taps the row and checks that it opened the activity with the URL under "com". */
	static void assertOpens(ListView list, int position, Class<?> type, String com) {
		// A null view with the id equal to the position still reaches the list's
		// OnItemClickListener; if the tap starts nothing, getNextStartedActivity gives null and
		// the next line throws.
		list.performItemClick(null, position, position);
		Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		assertEquals(com, next.getStringExtra("com"));
	}

	static int drawable(Activity activity, int button) {
		// Gives the resource id the button's background was inflated from; each tab is expected to
		// show its own drawable, btn_01 to btn_04.
		return shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeTabListsTheFirstToplAndSlidesTheBanner() throws Exception {
		// Also fixes MainActivity as the manifest's launcher.
		assertEquals(MainActivity.class.getName(), launcher());

		MainActivity home = open(MainActivity.class, null, R.id.list_home);
		ListView list = home.findViewById(R.id.list_home);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("新版LED照明标准发布", row(list, 1, R.id.tv_home_title));
		assertEquals(R.drawable.btn_01, drawable(home, R.id.btn_home));

		TextView text = home.findViewById(R.id.text);
		// The counter reads 0, then 1 after 2 seconds and 2 after 6 more, so exactly one slide
		// falls in each span of the fake clock.
		assertEquals("0", text.getText().toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("1", text.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageView2).getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("2", text.getText().toString());
		// paused, a slide already posted still runs, but none follows
		home.onPause();
		// Twelve seconds would hold more than one slide at the pace checked above, so reaching
		// only 3 shows the repeating post ended with the pause.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertEquals("3", text.getText().toString());

		// Row 0 opens WebActivity with that row's href under com.
		assertOpens(list, 0, WebActivity.class, "http://www.ledwn.com/news/show-101.html");
	}

	@Test
	public void tradeTabListsTheThirdDivOfTrades() throws Exception {
		// The trade tab reuses the list_home id and the Home row layout, so tv_home_title holds
		// each company name.
		FrimActivity trade = open(FrimActivity.class, null, R.id.list_home);
		ListView list = trade.findViewById(R.id.list_home);
		// Three rows come from the same served index.html in which the home tab finds two.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("光明照明有限公司", row(list, 0, R.id.tv_home_title));
		assertEquals(R.drawable.btn_03, drawable(trade, R.id.btn_frim));

		assertOpens(list, 2, WebActivity.class, "http://www.ledwn.com/company/3.html");
	}

	@Test
	public void newsTabOpensEachCategoryPage() throws Exception {
		NewsActivity news = open(NewsActivity.class, null, R.id.list_news);
		ListView list = news.findViewById(R.id.list_news);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("标准", row(list, 2, R.id.tv_home_title));
		assertEquals(R.drawable.btn_02, drawable(news, R.id.btn_news));

		// Category rows open NewsDataActivity, not WebActivity, with the category page's URL.
		assertOpens(list, 2, NewsDataActivity.class, "http://www.ledwn.com/news/list-647.html");
	}

	@Test
	public void newsListShowsTitlesAndTimes() throws Exception {
		// The URL is passed in directly; SiteServer answers it with news/list-648.html from
		// stubs/site.
		NewsDataActivity data = open(NewsDataActivity.class,
				"http://www.ledwn.com/news/list-648.html", R.id.list_data);
		ListView list = data.findViewById(R.id.list_data);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("企业扩建新产线", row(list, 1, R.id.text_title_homedata));
		// The time is read from the text_money_homedata view.
		assertEquals("2013-04-28", row(list, 1, R.id.text_money_homedata));

		assertOpens(list, 1, NewContentActivity.class, "http://www.ledwn.com/news/show-102.html");
	}

	@Test
	public void articleShowsTitleInfoAndText() throws Exception {
		NewContentActivity article = open(NewContentActivity.class,
				"http://www.ledwn.com/news/show-201.html", R.id.text_title);
		TextView title = article.findViewById(R.id.text_title);
		// The title view exists before its text is filled, so a second wait holds until the loaded
		// article shows.
		await(() -> title.getText().length() > 0);
		assertEquals("新版LED照明标准发布", title.getText().toString());
		assertEquals("时间：2013-05-01 来源：本站",
				((TextView) article.findViewById(R.id.text_time)).getText().toString());
		assertEquals("新标准对LED灯具的光效和寿命提出了更高要求。",
				((TextView) article.findViewById(R.id.text_data)).getText().toString());

		// a page without the article box leaves the views empty
		NewContentActivity other = open(NewContentActivity.class,
				"http://www.ledwn.com/news/list-648.html", R.id.text_title);
		// The activity's runnable is invoked directly on the test thread and the main looper idled
		// afterwards, so the empty-title check sees its outcome without polling.
		other.runnable.run();
		shadowOf(getMainLooper()).idle();
		assertEquals("", ((TextView) other.findViewById(R.id.text_title)).getText().toString());
	}

	@Test
	public void webPageLoadsTheComUrl() throws Exception {
		WebActivity page = open(WebActivity.class, "http://www.ledwn.com/company/1.html", R.id.web);
		WebView web = page.findViewById(R.id.web);
		// Robolectric's WebView loads nothing; its shadow only records the last URL given to
		// loadUrl.
		assertEquals("http://www.ledwn.com/company/1.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void otherTabOpensADialogPerRow() throws Exception {
		OtherActivity other = open(OtherActivity.class, null, R.id.list_other);
		ListView list = other.findViewById(R.id.list_other);
		String[] names = { "联系我们", "地址", "版本", "关于" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], row(list, i, R.id.tv_fabric_item));
			list.performItemClick(null, i, i);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// Each dialog has window alpha exactly 0.9, as the delta of 0 demands, and no title
			// bar.
			assertEquals(0.9f, dialog.getWindow().getAttributes().alpha, 0f);
			assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		}
		assertEquals(R.drawable.btn_04, drawable(other, R.id.btn_other));

		// Row 1's dialog must hold choose_map; row 0's holds choose_camera, whose click must start
		// an ACTION_CALL with the tel: data checked below.
		list.performItemClick(null, 1, 1);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.choose_map));
		list.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_camera).performClick();
		Intent call = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10000000000", call.getDataString());
	}

	@Test
	public void tabBarOpensTheOtherTabs() throws Exception {
		int[] buttons = { R.id.btn_home, R.id.btn_news, R.id.btn_frim, R.id.btn_other };
		// Every ordered pair of different tabs is tried, so four tabs give twelve taps, each
		// expected to start the target tab's activity.
		for (int from = 0; from < TABS.length; from++) {
			@SuppressWarnings("unchecked")
			Activity tab = open((Class<Activity>) TABS[from], null, R.id.btn_other);
			for (int to = 0; to < TABS.length; to++) {
				if (to != from) {
					tab.findViewById(buttons[to]).performClick();
					assertEquals(TABS[to].getName(),
							shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
				}
			}
		}
	}

	@Test
	public void failedLoadShowsRefreshAndRetryShowsTheList() throws Exception {
		// Nothing is in the temporary folder yet, so every page asked of this second server gives
		// 404 until a file is written there.
		Path folder = Files.createTempDirectory("site");
		HttpServer empty = SiteServer.start(folder, 0);
		useSite(empty);
		try {
			Files.createDirectory(folder.resolve("news"));
			// The arrays run in step by index: home and trade both read index.html and the news
			// list reads news/list-648.html; the same com is passed to all three.
			String[] pages = { "index.html", "index.html", "news/list-648.html" };
			Class<?>[] screens = { MainActivity.class, FrimActivity.class, NewsDataActivity.class };
			int[] lists = { R.id.list_home, R.id.list_home, R.id.list_data };
			int[] rows = { 2, 3, 2 };
			for (int i = 0; i < screens.length; i++) {
				// Deleting first makes each screen start on a 404, even after the round before
				// copied index.html back for the home tab.
				Files.deleteIfExists(folder.resolve(pages[i]));
				@SuppressWarnings("unchecked")
				Activity screen = open((Class<Activity>) screens[i],
						"http://www.ledwn.com/news/list-648.html", R.id.button1);
				// A failed load must show this toast along with the refresh screen that holds
				// button1.
				assertEquals("网络没有连接", ShadowToast.getTextOfLatestToast());
				// a page without the parts that the screen reads fails the same way
				Files.write(folder.resolve(pages[i]), "<p>".getBytes());
				// The new toast has the same text as the last one, so only a rise in the count
				// shows that the retry failed again.
				int shown = ShadowToast.shownToastCount();
				screen.findViewById(R.id.button1).performClick();
				await(() -> ShadowToast.shownToastCount() > shown);

				// With the full page copied back from stubs/site, the next retry must replace the
				// refresh screen with the list.
				Files.copy(Paths.get("stubs/site", pages[i]), folder.resolve(pages[i]),
						StandardCopyOption.REPLACE_EXISTING);
				screen.findViewById(R.id.button1).performClick();
				int list = lists[i];
				await(() -> screen.findViewById(list) != null);
				assertEquals(rows[i], ((ListView) screen.findViewById(list)).getAdapter().getCount());
			}
		} finally {
			// Runs even when an assertion fails, so later tests still reach the shared server.
			empty.stop(0);
			useSite(site);
		}
	}

	@Test
	public void backKeyAsksBeforeLeaving() throws Exception {
		for (Class<?> type : TABS) {
			@SuppressWarnings("unchecked")
			Activity tab = Robolectric.buildActivity((Class<Activity>) type).setup().get();
			// Back must be consumed, returning true, and open a confirmation dialog instead of
			// finishing the activity.
			assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
			assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			// The negative button only dismisses: after idling the dialog is closed and the
			// activity is not finishing.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertFalse(tab.isFinishing());
			// Other keys must return false, leaving them to the default handling.
			assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		}
	}
}
