/*
 * Loads a news list from the page URL passed in the "com" extra and shows it. onCreate shows a
 * loading layout and calls loadList. loadList's AsyncTask fetches and parses the page with Jsoup
 * off the main thread and hands the result to initExecute on the main thread. initExecute shows
 * either a list of the parsed items or a refresh screen whose button runs loadList again. Tapping
 * an item opens NewContentActivity with that item's link under the same "com" key.
 */
package com.obderio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.obderio.adapter.NewsDataAdapter;
import com.obderio.bean.NewsData;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDataActivity extends Activity {
private ListView listView;
private Intent intent;
private Bundle bundle;
private NewsDataAdapter mAdapter;
private List<NewsData> list;
private String href;
private final static String TAG="NewsDataActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		list=new ArrayList<NewsData>();
		// The activity must be started with extras holding "com". Without extras, getExtras
		// returns null and this line throws.
		href=this.getIntent().getExtras().getString("com");
		Log.i(TAG, href);
		loadList();
	}
	
	private void loadList(){
	AsyncTask<Void,Void,List<NewsData>> at=new AsyncTask<Void,Void,List<NewsData>>(){

		@Override
		protected void onPostExecute(List<NewsData> result) {
			initExecute(result);
		}

		@Override
		protected List<NewsData> doInBackground(Void... params) {
			try {
				Log.d("--------", "run");
				// This call blocks while it downloads and parses the page, which is why it runs in
				// doInBackground.
				Document doc=Jsoup.connect(href).get();
				NewsData item;
				// first() returns null when no element has this class, so the next line throws and
				// the catch turns that into a null result.
				Element link=doc.getElementsByClass("catlist").first();
				Log.d(TAG, link.toString());
				Elements links=link.getElementsByClass("catlist_li");
				String news_time,news_href,news_title;
				int index=0;
				// For each catlist_li element, the first span gives the time and the first a gives
				// both the link and the title. An entry missing either tag throws, and the whole
				// load then fails.
				for(Element li:links){
					item=new NewsData();
					news_time=li.getElementsByTag("span").first().text();
					news_href=li.getElementsByTag("a").first().attr("href");
					news_title=li.getElementsByTag("a").first().text();
					Log.d("---------",news_time);
					Log.i(TAG,news_title);
					Log.v(index+"", news_href);
					item.setTitle(news_title);
					item.setHref(news_href);
					item.setTime(news_time);
					list.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// null makes initExecute show the refresh screen
				return null;
			}
			
			
			// Returns the field itself, which is also the list initExecute hands to the adapter.
			return list;
		}
		
	};
	at.execute();
	}
	private void initExecute(List<NewsData> result){
		if(result==null){
			Toast.makeText(NewsDataActivity.this, "网络没有连接", Toast.LENGTH_SHORT).show();
			// Swaps in the refresh screen, and alpha 0 makes the retry button's background fully
			// transparent.
			setContentView(R.layout.refresh);
			Button button=(Button)findViewById(R.id.button1);
			button.getBackground().setAlpha(0);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadList();
				}
			});
		}else{
			setContentView(R.layout.list);
			listView=(ListView)findViewById(R.id.list_data);
			mAdapter=new NewsDataAdapter(NewsDataActivity.this, list);
			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(itemListener);
		}
	}
	AdapterView.OnItemClickListener itemListener=new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes the field list, which is the same list and order the adapter was
			// given.
			Log.i(TAG, list.get(position).getHref());
			intent=new Intent();
			bundle=new Bundle();
			bundle.putString("com", list.get(position).getHref());
			intent.putExtras(bundle);
			intent.setClass(NewsDataActivity.this, NewContentActivity.class);
			startActivity(intent);
		}
		
	};
	
}
