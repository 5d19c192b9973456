/*
 * Posted by BaseListActivity after content changes to tell the list it has a focusable view, so it
 * can take focus.
 */
package com.welnorex.englishprotest.activity;

/**
 * Set view focus 
 */
class ListFocusRunnable implements Runnable {

	final BaseListActivity activity;
	
	ListFocusRunnable(BaseListActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void run() {		

		activity.listView.focusableViewAvailable(activity.listView);		
	}

}
