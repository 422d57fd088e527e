/*
 * Shows the "other" tab: a list of four entries that each open a translucent dialog, plus bottom
 * buttons that switch to MainActivity, FrimActivity and NewsActivity. onCreate calls findView,
 * then setData, then setListener, because the last two use the views that findView binds. The list
 * position chooses the dialog, and the first dialog's button places a call to the fixed number.
 * Pressing Back asks for confirmation before ending the process.
 */
package com.obderio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.obderio.adapter.OtherAdapter;

public class OtherActivity extends Activity implements View.OnClickListener {
private Intent intent;
private ListView list_pager;
private static final String TAG="OTHERACTIVITY";
private OtherAdapter mAdapter;
Dialog choose;
ImageButton choose_camera;
ImageButton choose_map;
private ImageButton btn_frim,btn_other,btn_news,btn_home;
/**
 * Used only in the tel: URI built for the call button.
 */
private final String number="10000000000";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_other);
	findView();
	setData();
	setListener();

}

/**
 * Field initializers run before onCreate, so name is ready when setData passes it to the adapter.
 * Its four entries match cases 0 to 3 in itemListener.
 */
private String[] name={"联系我们","地址","版本","关于"};

@Override
public void onClick(View v) {
	// btn_other is never given this listener, so only the three other tab buttons reach this
	// switch, and any other id falls through with no action.
	switch(v.getId()){
	case R.id.btn_home:
		intent=new Intent();
		intent.setClass(OtherActivity.this, MainActivity.class);
		startActivity(intent);
		break;
	case R.id.btn_frim:
		intent=new Intent();
		intent.setClass(OtherActivity.this,FrimActivity.class);
		startActivity(intent);
		break; 
	case R.id.btn_news:
		intent=new Intent();
		intent.setClass(OtherActivity.this,NewsActivity.class);
		startActivity(intent);
		break;
	}
	
}

void findView(){
	btn_home=(ImageButton)findViewById(R.id.btn_home);
	btn_home.getBackground().setAlpha(200);
	btn_news=(ImageButton)findViewById(R.id.btn_news);
	btn_news
		.setBackgroundResource(R.drawable.btn_2);
	btn_news.getBackground().setAlpha(200);
	btn_frim=(ImageButton)findViewById(R.id.btn_frim);
	btn_frim.getBackground().setAlpha(200);
	btn_other=(ImageButton)findViewById(R.id.btn_other);
	// btn_other gets its own background to mark the current tab, while the other buttons are
	// dimmed to alpha 200 of 255.
	btn_other.setBackgroundResource(R.drawable.btn_04);
	list_pager=(ListView)findViewById(R.id.list_other);
}

void setListener(){
	btn_home.setOnClickListener(this);
	btn_frim.setOnClickListener(this);
	btn_news.setOnClickListener(this);	
}

void setData(){
	mAdapter=new OtherAdapter(this, name);
	list_pager.setAdapter(mAdapter);
	list_pager.setOnItemClickListener(itemListener);
}
AdapterView.OnItemClickListener itemListener=new AdapterView.OnItemClickListener(){
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Each case builds a new Dialog with the draw_dialog style, sets its window alpha to 0.9
		// so the screen behind shows through, and shows it. choose keeps only the latest dialog,
		// and positions above 3 do nothing.
		switch(position){
		case 0:
			choose=new Dialog(OtherActivity.this,R.style.draw_dialog);
			choose.setContentView(R.layout.camera_dialog);
			WindowManager.LayoutParams winlp=choose.getWindow().getAttributes();
			winlp.alpha=0.9f;
			choose.getWindow().setAttributes(winlp);
			choose.show();
			choose_camera=(ImageButton)choose.findViewById(R.id.choose_camera);
			choose_camera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// ACTION_CALL dials at once without a dialer confirmation, and Android permits
					// it only when the app holds the CALL_PHONE permission.
					intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
					startActivity(intent);
				}
			});
			break;
		case 1:
			// Position 1 shows the map layout in the same translucent window.
			choose=new Dialog(OtherActivity.this,R.style.draw_dialog);
			choose.setContentView(R.layout.map);
			WindowManager.LayoutParams winlpMap=choose.getWindow().getAttributes();
            winlpMap.alpha=0.9f;
            choose.getWindow().setAttributes(winlpMap);
            choose.show();
            choose_map=(ImageButton)choose.findViewById(R.id.choose_map);
			break;
		// Positions 2 and 3 show the banben and about layouts the same way, and neither wires a
		// click listener.
		case 2:choose=new Dialog(OtherActivity.this,R.style.draw_dialog);
				choose.setContentView(R.layout.banben);
				WindowManager.LayoutParams winlpVersion=choose.getWindow().getAttributes();
			    winlpVersion.alpha=0.9f;
				choose.getWindow().setAttributes(winlpVersion);
				choose.show();
		break;
		case 3:
			choose=new Dialog(OtherActivity.this,R.style.draw_dialog);
			choose.setContentView(R.layout.about);
			WindowManager.LayoutParams winlpAbout=choose.getWindow().getAttributes();
		    winlpAbout.alpha=0.9f;
			choose.getWindow().setAttributes(winlpAbout);
			choose.show();
		}
			
	}
	
};
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Same confirmation as the other tabs: the positive button ends the process, and only Back
        // is consumed.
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
