/*
 * Adapter over a list of items in which every row inflates the same layoutRes; subclasses supply a
 * view type per item and fill each holder from its item and position.
 */
package com.dralero.common_base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RViewHolder> {
    protected Context mContext;
    protected int layoutRes;
    protected List<T> data;

    public RBaseAdapter(Context context, int layoutRes, List<T> data) {
        this.mContext = context;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    protected abstract int getViewType(T item, int position);

    protected abstract void fillItem(RViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // The view type from getViewType reaches onCreateViewHolder but does not change the layout
        // inflated there.
        return getViewType(data.get(position), position);
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        fillItem(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return data == null ? 0 : data.size();
    }
}
