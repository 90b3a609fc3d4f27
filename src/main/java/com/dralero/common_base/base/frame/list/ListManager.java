/*
 * init must run before setData or releaseRefresh, which use the adapter it creates. The screen
 * calls request through IListAdapter, then passes each result page to setData, which updates the
 * shared data list the adapter shows, the load-more end flag and the empty view.
 */
package com.dralero.common_base.base.frame.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralero.common_base.R;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.view.widgets.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a paged list: finds recyclerView, and where present smartRefresh and multipleStatusView,
 * in the root; pull-to-refresh asks for page 1; after resetPage() the next setData replaces the
 * rows, otherwise it appends them.
 */
public class ListManager<T> {
    private final IListAdapter<T> listAdapter;
    private final List<T> data = new ArrayList<>();
    private BaseQuickAdapter<T> adapter;
    private SwipeRefreshLayout smartRefresh;
    private MultipleStatusView multipleStatusView;
    private int page = 1;
    /**
     * Starts true so the first setData replaces the empty list; setData clears it, and only
     * resetPage sets it again.
     */
    private boolean replace = true;

    public ListManager(IListAdapter<T> listAdapter) {
        this.listAdapter = listAdapter;
    }

    public void init(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(listAdapter.getLayoutManager());
        adapter = new BaseQuickAdapter<T>(listAdapter.getItemLayoutId(), data) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                listAdapter.fillView(helper, item);
            }
        };
        recyclerView.setAdapter(adapter);
        smartRefresh = root.findViewById(R.id.smartRefresh);
        if (smartRefresh != null) {
            smartRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Only asks for page 1; page and replace stay as they are here, so rows are
                    // replaced only if resetPage is called before the result arrives.
                    listAdapter.request(1);
                }
            });
        }
        multipleStatusView = root.findViewById(R.id.multipleStatusView);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public int nextPage() {
        // Pre-increments: from the initial 1, the first call returns 2.
        return ++page;
    }

    public void resetPage() {
        page = 1;
        replace = true;
    }

    public void setData(List<T> list) {
        if (replace) {
            data.clear();
            replace = false;
        }
        data.addAll(list);
        // An empty page marks the end, so load-more stops; a non-empty page reopens it.
        adapter.loadMoreComplete(list.isEmpty());
        adapter.notifyDataSetChanged();
        if (multipleStatusView != null) {
            if (data.isEmpty()) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        }
    }

    public void releaseRefresh() {
        if (smartRefresh != null) {
            smartRefresh.setRefreshing(false);
        }
        // Also clears the load-more loading flag without ending, so a failed request can be
        // retried by scrolling again.
        adapter.loadMoreComplete(false);
    }
}
