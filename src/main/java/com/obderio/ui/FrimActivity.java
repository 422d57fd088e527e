/*
 * Shows a list of links scraped from a fixed web page under a sliding image banner, with tab
 * buttons that open the other screens. onCreate shows a loading layout and starts an AsyncTask
 * that fetches the page with Jsoup off the main thread and fills mList. onPostExecute hands the
 * result to initExecute, which shows a retry screen on null or the main layout otherwise. The main
 * layout starts the banner runnable on a Handler, and the running flag, switched by onPause and
 * onResume, decides whether the runnable reposts itself. Tapping a row opens WebActivity with that
 * row's link.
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

public class FrimActivity extends Activity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Filled by the background task and also handed to the adapter and the item click listener, so
	 * a list position indexes straight into it.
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
	 * Indexed by count % 4, so the four entries repeat in order; the second and fourth name the
	 * same drawable.
	 */
	public int[] images = { R.drawable.banner_1, R.drawable.banner_4,
			R.drawable.banner_3, R.drawable.banner_4 };
	public Animation animation1, animation2;
	/**
	 * Number of slides shown so far; it picks both banner images and is the number shown in the
	 * text view.
	 */
	public int count = 0;
	public TextView text;
	/**
	 * Created during construction on the main thread, so its posted runnables run there and may
	 * touch views.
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
			// Moves the current image from its place to one full width left over two seconds.
			translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			translateAnimation.setDuration(2000);
			animationSet1.addAnimation(translateAnimation);
			// Keeps each view at its end position after the animation instead of snapping back.
			animationSet1.setFillAfter(true);
			// Brings the second image in from one full width right to its own place over the same
			// two seconds.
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
			// Worked trace: with count 0 the outgoing view gets images[0], count becomes 1 and the
			// incoming view gets images[1]; the next run gives images[1] and images[2].
			imageView.setBackgroundResource(images[count % 4]);
			count++;
			imageView2.setBackgroundResource(images[count % 4]);

			text.setText(String.valueOf(count));
			if (running) {
				// Starts are 6 seconds apart, so each 2-second slide is followed by 4 still
				// seconds.
				handler.postDelayed(runnable, 6000);
			}
			Log.i("handler", "handler");
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The loading layout stays up until onPostExecute swaps in another layout.
		setContentView(R.layout.loading);
		mList = new ArrayList<Home>();
		loadList();

	}

	private void loadList() {
		// doInBackground runs on a worker thread; onPostExecute runs on the main thread, so only
		// it may touch views.
		AsyncTask<Void, Void, List<Home>> asyncTask = new AsyncTask<Void, Void, List<Home>>() {

			@Override
			protected void onPostExecute(List<Home> result) {
				initExecute(result);
			}

			@Override
			protected List<Home> doInBackground(Void... params) {
				Log.d("--------", "run");
				try {

					// Blocking fetch; any failure here or in the lookups below lands in the catch
					// and yields null.
					Document doc = Jsoup.connect("http://www.ledwn.com/")
							.get();
					int i = 0;

					// Takes the third div (index 2) inside the element with id "trades"; a missing
					// id or fewer divs throws and is caught.
					Element lin = doc.getElementById("trades").getElementsByTag("div").get(2);
					Log.d("MainActivity", lin.toString());

					Elements links = lin.getElementsByTag("li");
					for (Element li : links) {
						Home item = new Home();
						String title = li.text();
						// Uses the first link in each li; an li with no link throws, which ends
						// the loop through the catch.
						String href = li.getElementsByTag("a").first()
								.attr("href");
						Log.i(TAG, title);
						Log.d("----", href);
						Log.e(TAG, i + "");
						i++;
						item.setHref(href);
						item.setTitle(title);

						mList.add(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// null makes initExecute show the refresh screen
					return null;
				}
				// Returns mList itself, the same list the adapter later shows.
				return mList;

			}

		};
		asyncTask.execute();
	}

	private void initExecute(List<Home> result) {

		// Retrying calls loadList again, which appends to the same mList.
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
			// Stays hidden until the first banner run makes it visible.
			imageView2.setVisibility(View.INVISIBLE);

			// First slide comes 2 seconds after the list shows; later ones follow every 6 seconds.
			handler.postDelayed(runnable, 2000);
			// findView must run first because setListener uses the buttons and list it looks up.
			findView();
			setListener();
		}
	}

	@Override
	public void onPause() {
		// A run already queued still fires once but then does not repost, which ends the chain.
		running = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the slides that onPause stopped again, once the banner is shown.
		if (!running && imageView != null) {
			// Drops any run still queued from before the pause so only one chain of reposts
			// exists.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 6000);
		}
		running = true;
	}

	void findView() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		// Alpha 200 of 255 dims the other tabs; this screen's own tab gets its own drawable
		// instead.
		btn_home.getBackground().setAlpha(200);
		btn_news = (ImageButton) findViewById(R.id.btn_news);
		btn_news.getBackground().setAlpha(200);
		btn_frim = (ImageButton) findViewById(R.id.btn_frim);
		btn_frim.setBackgroundResource(R.drawable.btn_03);
		btn_other = (ImageButton) findViewById(R.id.btn_other);
		btn_other.getBackground().setAlpha(200);
		listView = (ListView) findViewById(R.id.list_home);

	}

	void setListener() {
		// btn_frim gets no listener, so tapping this screen's own tab does nothing.
		btn_other.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_news.setOnClickListener(this);
		mAdapter = new HomeAdapter(this, mList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(itemListener);
	}

	@Override
	public void onClick(View v) {
		// Each case starts a new activity on top of this one.
		switch (v.getId()) {
		case R.id.btn_news:
			intent = new Intent();
			intent.setClass(FrimActivity.this, NewsActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_home:
			intent = new Intent();
			intent.setClass(FrimActivity.this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_other:
			intent = new Intent();
			intent.setClass(FrimActivity.this, OtherActivity.class);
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
			// Puts the tapped row's link under the key "com".
			bundle.putString("com", mList.get(position).getHref());
			intent.putExtras(bundle);
			intent.setClass(FrimActivity.this, WebActivity.class);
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
			// The cancel handler is empty, so the dialog just closes and the screen stays.
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.show();

		}

		// Returning true for Back keeps the default handling from finishing the activity.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
