/*
 * Shows the home list of links scraped from a fixed web page, under a sliding image banner, with
 * tab buttons to the other screens. onCreate shows a loading layout and starts an AsyncTask that
 * fetches the page with Jsoup on a worker thread and fills mList. Its result goes to initExecute,
 * which shows a retry button on null or the main layout, banner and list otherwise. A Handler runs
 * the banner runnable, which reposts itself only while running is true; onPause clears it and
 * onResume restarts the chain. Tapping a row opens WebActivity with the row's link.
 */
package com.obderio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obderio.adapter.HomeAdapter;
import com.obderio.bean.Home;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends Activity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Shared by the loader, the adapter and the item click listener; a row position is an index
	 * into it.
	 */
	private List<Home> mList;
	private HomeAdapter mAdapter;
	private ImageButton btn_home;
	private ImageButton btn_news;
	private ImageButton btn_frim;
	private ImageButton btn_other;
	private Intent intent;
	private Bundle bundle;
	private final static String TAG = "MainActivity";

	public ImageView imageView, imageView2;
	/**
	 * Cleared in onPause and set again in onResume. The banner runnable reposts itself only while
	 * this is true.
	 */
	public boolean running = true;
	/**
	 * Picked by count % 4; the second and fourth slots hold the same drawable.
	 */
	public int[] images = { R.drawable.banner_1, R.drawable.banner_4,
			R.drawable.banner_3, R.drawable.banner_4 };
	public Animation animation1, animation2;
	/**
	 * Counts finished slides; it selects the images and is what the text view shows.
	 */
	public int count = 0;
	public TextView text;
	/**
	 * Built on the main thread with the activity, so runnables posted to it run there.
	 */
	public Handler handler = new Handler();
	// Slides the current banner out and the next one in, then reschedules itself
	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			TranslateAnimation translateAnimation;
			AnimationSet animationSet1 = new AnimationSet(true);
			AnimationSet animationSet2 = new AnimationSet(true);
			imageView2.setVisibility(View.VISIBLE);
			// Outgoing slide: the shown image moves one full width to the left over two seconds.
			translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			translateAnimation.setDuration(2000);
			animationSet1.addAnimation(translateAnimation);
			// Without fill-after the views would jump back to their start positions when the slide
			// ends.
			animationSet1.setFillAfter(true);
			// Incoming slide: the second image moves from one width right into place.
			translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 1,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			translateAnimation.setDuration(2000);
			animationSet2.addAnimation(translateAnimation);
			animationSet2.setFillAfter(true);
			imageView.startAnimation(animationSet1);
			imageView2.startAnimation(animationSet2);
			// Worked trace: count 2 gives the outgoing view images[2], then count 3 gives the
			// incoming view images[3].
			imageView.setBackgroundResource(images[count % 4]);
			count++;
			imageView2.setBackgroundResource(images[count % 4]);

			text.setText(String.valueOf(count));
			if (running) {
				// Six seconds between starts: a two-second slide, then four seconds still.
				handler.postDelayed(runnable, 6000);
			}
			Log.i("handler", "handler");
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Shown while the page loads; initExecute replaces it.
		setContentView(R.layout.loading);
		mList = new ArrayList<Home>();
		loadList();

	}

	private void loadList() {
		// Only onPostExecute runs on the main thread, so views are touched there and not in
		// doInBackground.
		AsyncTask<Void, Void, List<Home>> asyncTask = new AsyncTask<Void, Void, List<Home>>() {

			@Override
			protected void onPostExecute(List<Home> result) {

				initExecute(result);

			}

			@Override
			protected List<Home> doInBackground(Void... params) {
				Log.d("--------", "run");
				try {
					// Blocking request; a failure here or in any lookup below is caught and turned
					// into null.
					Document doc = Jsoup.connect("http://www.ledwn.com/")
							.get();
					// First element with class "topl"; if there is none, first() gives null and
					// the next call throws into the catch.
					Element link = doc.getElementsByClass("topl").first();
					Log.d("MainActivity", link.toString());

					Elements links = link.getElementsByTag("li");

					for (Element li : links) {
						Home item = new Home();
						String title = li.text();
						// Takes the first link in each li; an li without one throws and stops the
						// loop through the catch.
						String href = li.getElementsByTag("a").first()
								.attr("href");
						Log.d(TAG, title);
						Log.i(TAG, href);

						item.setHref(href);
						item.setTitle(title);

						mList.add(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// null makes initExecute show the refresh screen
					return null;
				}
				// Hands back mList itself, the list the adapter is built on.
				return mList;

			}

		};
		asyncTask.execute();
	}

	private void initExecute(List<Home> result) {

		// The retry button runs loadList again, which appends to the same mList.
		if (result == null) {
			Toast.makeText(this, "网络没有连接", Toast.LENGTH_SHORT).show();
			setContentView(R.layout.refresh);
			Button button = (Button) findViewById(R.id.button1);
			// Alpha 0 makes the button's background fully transparent.
			button.getBackground().setAlpha(0);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					loadList();
				}
			});

		} else {
			setContentView(R.layout.activity_main);
			
			imageView = (ImageView) findViewById(R.id.imageView);
			imageView2 = (ImageView) findViewById(R.id.imageView2);
			text = (TextView) findViewById(R.id.text);
			text.setText(String.valueOf(count));
			// Hidden until the first banner run makes it visible.
			imageView2.setVisibility(View.INVISIBLE);

			// First slide 2 seconds after the list appears.
			handler.postDelayed(runnable, 2000);
			// findView must come first; setListener relies on the views it looks up.
			findView();
			setListener();
		}
	}

	@Override
	public void onPause() {
		// A run still queued fires once more and then stops reposting.
		running = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the slides that onPause stopped again, once the banner is shown.
		if (!running && imageView != null) {
			// Removes any run queued before the pause so two chains never run at once.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 6000);
		}
		running = true;
	}

	void findView() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		// The home tab gets its own drawable; the other tabs are dimmed to alpha 200 of 255.
		btn_home.setBackgroundResource(R.drawable.btn_01);
		btn_news = (ImageButton) findViewById(R.id.btn_news);
		btn_news.getBackground().setAlpha(200);
		btn_frim = (ImageButton) findViewById(R.id.btn_frim);
		btn_frim.getBackground().setAlpha(200);
		btn_other = (ImageButton) findViewById(R.id.btn_other);
		btn_other.getBackground().setAlpha(200);
		listView = (ListView) findViewById(R.id.list_home);

	}

	void setListener() {
		// btn_home gets no listener, so its tap does nothing on this screen.
		btn_other.setOnClickListener(this);
		btn_frim.setOnClickListener(this);
		btn_news.setOnClickListener(this);
		mAdapter = new HomeAdapter(this, mList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(itemListener);
	}

	@Override
	public void onClick(View v) {
		// Each tab starts a new activity on top of this one.
		switch (v.getId()) {
		case R.id.btn_news:
			intent = new Intent();
			intent.setClass(MainActivity.this, NewsActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_frim:
			intent = new Intent();
			intent.setClass(MainActivity.this, FrimActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_other:
			intent = new Intent();
			intent.setClass(MainActivity.this, OtherActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			intent = new Intent();
			bundle = new Bundle();
			// Sends the tapped row's link under the key "com".
			bundle.putString("com", mList.get(position).getHref());
			intent.putExtras(bundle);
			intent.setClass(MainActivity.this, WebActivity.class);
			startActivity(intent);

		}
	};

	/**
	 * Back asks before leaving and is consumed; other keys go on to the default handling.
	 * Confirming ends the process with System.exit(0).
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
			// An empty handler: the dialog closes and nothing else happens.
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.show();

		}

		// True for Back stops the default handling from finishing the activity.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
