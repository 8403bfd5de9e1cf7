/*
 * Feeds a ListView from a list of AppInfo entries: getCount reports the list size, and getView
 * fills each row's title and description from the AppInfo at that position.
 */
package com.ln.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ln.slidetounlock.AppInfo;
import com.ln.slidetounlock.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter{

	Context context;
	ArrayList items;
	/**
	 * The context must be an Activity, because getView casts it to get the inflater. Every item
	 * must be an AppInfo, since each row casts its entry to it.
	 */
	public AppListAdapter(Context context,ArrayList items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated only when no view is passed in for reuse. Title and description
		// are filled in either way.
		if(view==null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			view = inflater.inflate(R.layout.listview_item,parent,false);	
		}
		TextView appTitle = (TextView)view.findViewById(R.id.app_title);
		TextView appDescription = (TextView)view.findViewById(R.id.app_description);
		appTitle.setText(((AppInfo)(items.get(position))).getTitle());
			
		appDescription.setText(((AppInfo)(items.get(position))).getDescription());
			
		return view;
	}

}
