/*
 * Base list screen that finds its ListView and optional empty view each time content is set. It
 * routes item clicks to the overridable onListItemClick and posts a focus request for the list.
 * Subclasses must call setContentView with a layout holding a list whose id is android.R.id.list
 * before they touch listView or setAdapter. Those fields stay null until onContentChanged runs.
 */
package com.welnorex.englishprotest.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatActivity;
import com.welnorex.englishprotest.R;

public abstract class BaseListActivity extends StatActivity {

    protected ListView   listView;
    protected ListAdapter adapter;
    protected TextView    statusText;

    private Handler handler = new Handler();
    /**
     * False until the first onContentChanged call. After that, each new content view gets the
     * current adapter reattached.
     */
    private boolean     initialized;
    private Runnable    focusRunnable;
    private AdapterView.OnItemClickListener itemClickListener;

    private View emptyView;

    public View getEmptyView() {
        return emptyView;
    }

    public BaseListActivity() {
        initialized = false;
        focusRunnable = new ListFocusRunnable(this);
        itemClickListener = new ListItemClickForwarder(this);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setAdapter(ListAdapter adapter) {
        // Locks on the activity so the adapter field and the list's adapter are changed together.
        synchronized (this) {
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    public int getSelectedPosition() {
        return listView.getSelectedItemPosition();
    }

    public long getSelectedId() {
        return listView.getSelectedItemId();
    }

    public ListView getListView() {
        return listView;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    protected ProgressBar getProgressBar() {
        return findViewById(R.id.player_progress);
    }

    protected TextView getStatusText() {
        return findViewById(R.id.status_text);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        emptyView = findViewById(android.R.id.empty);
        listView = findViewById(android.R.id.list);
        // Fails at once because every accessor here dereferences listView.
        if (listView == null) {
            throw new RuntimeException(
                "Your content must have a ListView whose id attribute is " +
                "'android.R.id.list'");
        }

        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }

        listView.setOnItemClickListener(itemClickListener);

        // On a second setContentView, the new ListView receives the adapter already held, so the
        // list does not come up empty.
        if (initialized) {
            setAdapter(adapter);
        }

        // Posted instead of run directly, so the focus request runs after onContentChanged
        // returns.
        handler.post(focusRunnable);

        initialized = true;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
