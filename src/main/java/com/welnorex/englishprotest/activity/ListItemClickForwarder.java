/*
 * Item click listener that passes each click to the activity's onListItemClick. The cast to
 * ListView holds because BaseListActivity attaches this listener only to its ListView.
 */
package com.welnorex.englishprotest.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forward click event in list view
 */
class ListItemClickForwarder implements AdapterView.OnItemClickListener {

	final BaseListActivity activity;
	
	ListItemClickForwarder(BaseListActivity activity) {
		
		this.activity = activity;
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
        activity.onListItemClick((ListView)parent, view, position, id);
	}

}
