/*
 * Shows the news tab: a list of three fixed categories, a banner that slides between images on a
 * timer, and bottom buttons that switch to other tabs. onCreate fills the list from the parallel
 * title and href arrays. findView then binds the views and starts the banner, and setListener
 * attaches the adapter and click handlers. The banner runnable reposts itself through the shared
 * handler every six seconds while running is true, and onPause and onResume switch that flag.
 * Tapping a category passes its URL to NewsDataActivity under the "com" key.
 */
package com.obderio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obderio.adapter.HomeAdapter;
import com.obderio.bean.Home;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends Activity implements View.OnClickListener{
	private Intent intent;
	private Bundle bundle;
	private ListView listView;
	private HomeAdapter mAdapter;
	private List<Home>list;
	/**
	 * title and href are read by the same index in setData, and href is also read by list position
	 * in itemListener, so both arrays must keep the same length and order.
	 */
	private String[] title={"企业","技术","标准"};
	private String[] href={"http://www.ledwn.com/news/list-648.html","http://www.ledwn.com/news/list-648.html","http://www.ledwn.com/news/list-647.html",};
	public ImageView imageView,imageView2;
	public TextView text;
	public Animation animation1,animation2;
	public boolean running=true;
	/**
	 * Holds four entries to match the count%4 index in run, so changing its length means changing
	 * that modulus too.
	 */
	public int[] images={R.drawable.banner_1,R.drawable.banner_4,R.drawable.banner_3,R.drawable.banner_4};
	/**
	 * Counts the banner slides so far; run uses it to pick the next two images and shows it in
	 * text.
	 */
	public int count=0;
	public Handler handler=new Handler();
	private ImageButton btn_frim,btn_other,btn_news,btn_home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, because Android throws if the content is
		// already set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news);
		list=new ArrayList<Home>();
		// The list is filled here so that it is complete before setListener builds the adapter on
		// it.
		setData();
		findView();
		setListener();
	}
	
	private void setData(){
		Home item;
		for(int i=0;i<title.length;i++){
			item=new Home();
			item.setTitle(title[i]);
			item.setHref(href[i]);
			list.add(item);
		}
	}
	
	void findView(){
		imageView=(ImageView)findViewById(R.id.imageView);
		imageView2=(ImageView)findViewById(R.id.imageView2);
		text=(TextView)findViewById(R.id.text);
		
		text.setText(String.valueOf(count));
		imageView2.setVisibility(View.INVISIBLE);
		
		// The first slide comes after two seconds and later ones six seconds apart, each scheduled
		// from run itself. runnable is a field initializer, so it already exists when it is posted
		// here.
		handler.postDelayed(runnable,2000);
		
		btn_home=(ImageButton)findViewById(R.id.btn_home);
		// Alpha 200 of 255 dims the other tab buttons, while btn_news gets its own background to
		// mark the current tab.
		btn_home.getBackground().setAlpha(200);
		btn_news=(ImageButton)findViewById(R.id.btn_news);
		btn_news
			.setBackgroundResource(R.drawable.btn_02);
		btn_frim=(ImageButton)findViewById(R.id.btn_frim);
		btn_frim.getBackground().setAlpha(200);
		btn_other=(ImageButton)findViewById(R.id.btn_other);
		btn_other.getBackground().setAlpha(200);
		listView=(ListView)findViewById(R.id.list_news);
	}
	
	@Override
	public void onPause(){
		// Stops run from rescheduling itself. A run that is already posted still fires once.
		// onResume sets running back to true and posts run again.
		running=false;
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// running is false only after onPause, so the first resume after onCreate posts nothing
		// extra. After a pause, any pending post is removed first so that only one chain of slides
		// runs.
		if(!running){
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable,6000);
		}
		running=true;
	}
	
	// slides the banner images and reschedules itself while the activity is active
	public Runnable runnable=new Runnable()
	{
		@Override
		public void run(){
			AnimationSet animationset1=new AnimationSet(true);
			AnimationSet animationset2=new AnimationSet(true);
			imageView2.setVisibility(View.VISIBLE);
			// imageView moves from its place to one width left while imageView2 moves from one
			// width right into place, both over two seconds; setFillAfter keeps each view at its
			// end position.
			TranslateAnimation mTranslateAnimation1=
					new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,-1.0f,
							Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
			mTranslateAnimation1.setDuration(2000);
			animationset1.addAnimation(mTranslateAnimation1);
			animationset1.setFillAfter(true);
			TranslateAnimation mTranslateAnimation2=
					new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f,
							Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
			mTranslateAnimation2.setDuration(2000);
			animationset2.addAnimation(mTranslateAnimation2);
			animationset2.setFillAfter(true);
			imageView.startAnimation(animationset1);
			imageView2.startAnimation(animationset2);
			// The new backgrounds are set right after the animations start. For example, with
			// count 0, imageView gets banner_1, count becomes 1, imageView2 gets banner_4 and text
			// shows 1; on the next run, count 1 gives banner_4 and then banner_3.
			imageView.setBackgroundResource(images[count%4]);
				count++;
				imageView2.setBackgroundResource(images[count%4]);
				text.setText(String.valueOf(count));
				// Once running is false this post is skipped, and the chain stops until onResume
				// posts again.
				if(running)
				handler.postDelayed(runnable,6000);
			Log.i("handler", "handler");
		}
	};
	
	AdapterView.OnItemClickListener itemListener=new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			intent=new Intent();
			bundle=new Bundle();
			// position indexes href directly, so the adapter must show list in the same order as
			// the arrays. NewsDataActivity reads this value under the same "com" key.
			bundle.putString("com", href[position]);
			intent.putExtras(bundle);
			intent.setClass(NewsActivity.this,NewsDataActivity.class);
			startActivity(intent);
		}
	};
	void setListener(){
		// btn_news gets no listener, and onClick has no case for it, so tapping the current tab
		// does nothing.
		btn_other.setOnClickListener(this);
		btn_frim.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		
		mAdapter=new HomeAdapter(this, list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(itemListener);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_home:
			intent=new Intent();
			intent.setClass(NewsActivity.this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_frim:
			intent=new Intent();
			intent.setClass(NewsActivity.this,FrimActivity.class);
			startActivity(intent);
			break; 
		case R.id.btn_other:
			intent=new Intent();
			intent.setClass(NewsActivity.this,OtherActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back asks for confirmation, and the positive button ends the whole process. Only Back is
        // consumed; other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {	
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
					
				}
			});
			
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			builder.show();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
