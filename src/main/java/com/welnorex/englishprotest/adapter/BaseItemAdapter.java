package com.welnorex.englishprotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welnorex.englishprotest.R;
import com.welnorex.englishprotest.util.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器的基类。
 */
public abstract class BaseItemAdapter<T> extends ArrayAdapter<T> {

    /**
     * May be null. getItemView then throws AdapterException, which getView turns into a null view.
     */
    protected Integer layoutResId;
    protected LayoutInflater inflater;
    protected List<T> items;

    public BaseItemAdapter(Context context, List<T> items) {
        this(null, context, items);
    }

    public BaseItemAdapter(Integer layoutResId, Context context, List<T> items) {
        // Layout resource 0 is passed because rows come from getItemView, not from ArrayAdapter's
        // own layout.
        super(context, 0, items);
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public T getItem(int position) {
        // An empty or null list, or a position at or past the end, gives null instead of an
        // exception.
        if (Validator.isNullOrEmpty(this.items) || this.items.size() <= position) {
            return null;
        }
        return this.items.get(position);
    }
    
    /**
     * 创建或复用条目视图，回调创建后的处理并绑定数据；出错时返回 null。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // An exception from any of the three steps yields a null view.
        try {
            view = getItemView(position, convertView, parent);
            onItemViewCreated(view);
            bindData(view, position);
        } catch (Exception e) {
            view = null;
        }
        return view;
    }
    
    /**
     * @return the items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 列表视图创建后回调，给子类重写，这样不需要每个都写
     * 
     * @param view
     */
    protected void onItemViewCreated(View view) {
    }

    /**
     * 创建或复用条目视图。
     * 
     * @param position
     *            索引
     * @param convertView
     *            被复用的视图
     * @param parent
     * 
     * @return
     */
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view;
        // A null or zero layout id cannot be inflated. The exception message is the LOCALIZED_NULL
        // string.
        if (Validator.isNullOrZero(layoutResId)) {
            String errMsg = getContext().getString(R.string.LOCALIZED_NULL);
            throw new AdapterException(errMsg);
        }

        // A convertView without a tag was not set up by createViewHolder, so a fresh view is
        // inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            reuseViewHolder(view, position);
        } else {
            view = inflater.inflate(layoutResId, null);
            createViewHolder(view, position);
        }
        return view;
    }

    /**
     * 创建视图包装器。
     * <p>
     * 本方法应将 {@code view} 内的子视图 load 一次，创建包装类并在 {@code view} 的 tag
     * 中存放此包装类实例。
     * </p>
     * 
     * @param view
     *            列表中的某个条目视图对象
     */
    protected abstract void createViewHolder(View view, int position);

    /**
     * 复用视图包装器。
     * <p>
     * 本方法应找到 {@code view} 内的视图包装器并复用。
     * </p>
     * 
     * @param view
     *            列表中的某个条目视图对象
     */
    protected abstract void reuseViewHolder(View view, int position);

    /**
     * 为子视图设置数据。
     * <p>
     * 本方法应将 {@code view} 内的数据项存储到相应的子视图中，该数据由 {@code position}
     * 从 {@link #items} 中取得。
     * </p>
     * 
     * @param view
     *            列表中的某个条目视图对象
     * @param position
     *            索引
     */
    protected abstract void bindData(View view, int position);

    /**
     * Set the current layout resource id.
     * 
     * @param layoutResId the layoutResId to set
     */
    public void setLayoutResId(Integer layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Specify the current data source.
     * 
     * @param items
     *            the items to set
     */
    public void setItems(List<T> items) {
        // Refills the existing list in place from a copy, so the adapter's own list can be passed.
        // A null argument replaces the list with null, and getItem then returns null for every
        // position.
        if (items != null) {
            items = new ArrayList<T>(items);
        }
        if (this.items == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items.clear();
        }

        if (items == null) {
            this.items = null;
        } else {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }
}
