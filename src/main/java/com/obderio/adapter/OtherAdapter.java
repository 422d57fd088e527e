/*
 * Shows a fixed array of strings in list_fabric_item rows, where ArrayAdapter writes each one into
 * tv_fabric_item.
 */
package com.obderio.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obderio.ui.R;

/**
 * One row per name.
 */
public class OtherAdapter extends ArrayAdapter<String> {

	public OtherAdapter(Context context, String[] name) {
		super(context, R.layout.list_fabric_item, R.id.tv_fabric_item, name);
	}
}
