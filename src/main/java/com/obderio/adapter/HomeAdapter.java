/*
 * Shows Home items as rows of list_home_item, one title per row in tv_home_title; ArrayAdapter
 * builds or reuses the row view, and getView then sets the title itself.
 */
package com.obderio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obderio.bean.Home;
import com.obderio.ui.R;

import java.util.List;

/**
 * One row per link, showing its title.
 */
public class HomeAdapter extends ArrayAdapter<Home> {

	public HomeAdapter(Context context, List<Home> list) {
		super(context, R.layout.list_home_item, R.id.tv_home_title, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter has already written the item's toString into tv_home_title; the next line
		// replaces that with getTitle, so a reused convertView also shows this item's title.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.tv_home_title)).setText(getItem(position).getTitle());
		return row;
	}
}
