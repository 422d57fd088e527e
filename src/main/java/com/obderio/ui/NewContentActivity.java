/*
 * Shows one article's title, time and text, scraped from the link passed in under the key "com".
 * onCreate starts a worker thread that fetches the page with Jsoup and stores the three strings in
 * fields. It then sends an empty message to a main-thread Handler, which copies the fields into
 * the text views.
 */
package com.obderio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class NewContentActivity extends Activity {
	
	private TextView text_title,text_time,text_data;
	private String href;
	private final static String TAG="NewContentActivity";
	String title;
	String times;
	String detail;
	/**
	 * Created during construction on the main thread, so handleMessage may set the views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			text_title.setText(title);
			text_time.setText(times);
			text_data.setText(detail);
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newscontent);
		 Intent intent =getIntent();
	        href=intent.getExtras().getString("com");
	        Log.i(TAG, href);
	        new Thread(runnable).start();
		// The message is handled only after onCreate returns, so the views are looked up before
		// the handler uses them.
		findView();
	}
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.d("--------", "run");
			try {
				Document doc = Jsoup.connect(href)
						.get();
				// First element with class "left_box"; if none is found, the next call throws into
				// the catch.
				Element link = doc.getElementsByClass("left_box").first();
				Log.d(TAG, link.toString());
				 title=link.getElementById("title").text();
				 times=link.getElementsByClass("info").first().text();
				 detail=link.getElementById("article").text();
				 Log.d(TAG, title);
				 Log.i(TAG, times);
				 Log.v(TAG, detail);
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even after a failed load or a page without these parts, in which case the views
			// show whatever the fields hold.
			handler.sendEmptyMessage(0);
		}

	};
	
	 void findView(){
			text_title=(TextView)findViewById(R.id.text_title);
			text_time=(TextView)findViewById(R.id.text_time);
			text_data=(TextView)findViewById(R.id.text_data);
	 }

}
