/*
 * Shows the URL from the "com" extra in a full-screen WebView; requestWindowFeature has to run
 * before setContentView, or Android throws.
 */
package com.obderio.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the page whose URL arrives in the "com" extra.
 */
public class WebActivity extends Activity {

	private WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web);
		web = (WebView) findViewById(R.id.web);
		web.loadUrl(getIntent().getExtras().getString("com"));
	}
}
