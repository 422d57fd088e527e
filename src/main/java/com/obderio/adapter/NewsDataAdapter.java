/*
 * Shows NewsData items as rows of list_homedata: the title goes into text_title_homedata and the
 * time into text_money_homedata.
 */
package com.obderio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obderio.bean.NewsData;
import com.obderio.ui.R;

import java.util.List;

/**
 * One row per article, showing its title and its time.
 */
public class NewsDataAdapter extends ArrayAdapter<NewsData> {

	public NewsDataAdapter(Context context, List<NewsData> list) {
		super(context, R.layout.list_homedata, R.id.text_title_homedata, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent writes the item's toString into the title view and reuses convertView when
		// one is given, so both texts are set again here for this item.
		View row = super.getView(position, convertView, parent);
		NewsData item = getItem(position);
		((TextView) row.findViewById(R.id.text_title_homedata)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.text_money_homedata)).setText(item.getTime());
		return row;
	}
}
