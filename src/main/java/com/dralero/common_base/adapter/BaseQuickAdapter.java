/*
 * Inflates one layout per row, hands each row's item to the subclass's convert, and forwards row
 * clicks with the row's current position. A scroll that reaches the bottom calls loadMore, which
 * asks the listener for a page and sets loading. loadMoreComplete must follow every request,
 * because no other request is made until loading is cleared, and its end argument stops requests
 * until a later call passes false.
 */
package com.dralero.common_base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A one-layout adapter with item clicks and a load-more call when the list is scrolled to its
 * end (the list's own scrolling, or that of the NestedScrollView holding it).
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    /**
     * Set when a page is requested and cleared only by loadMoreComplete; it blocks duplicate
     * requests while scroll events keep arriving at the bottom.
     */
    private boolean loading;
    /**
     * Taken from loadMoreComplete's argument; true means the last page has come back and no more
     * are asked for.
     */
    private boolean end;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than at creation, because the holder is recycled for
                // other rows; NO_POSITION means the row is being removed or not yet laid out, so
                // the click is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls (dy > 0) that leave no room to scroll further down count
                // as reaching the end.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Walks up to the first NestedScrollView ancestor, since a list inside one may never
        // scroll itself; that view's scroll listener is set, replacing any set before, and the
        // walk stops there.
        for (ViewParent parent = recyclerView.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView) {
                ((NestedScrollView) parent).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                        if (y > oldY && !v.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
                break;
            }
        }
    }

    private void loadMore() {
        // The empty-list check keeps a list that has no first page yet from asking for the next
        // one.
        if (loadMoreListener != null && !loading && !end && !data.isEmpty()) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    /**
     * Ends a load; with end set no further page is asked for until a load ends without it.
     */
    public void loadMoreComplete(boolean end) {
        this.loading = false;
        this.end = end;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
