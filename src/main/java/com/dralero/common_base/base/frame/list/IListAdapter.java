package com.dralero.common_base.base.frame.list;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.adapter.BaseViewHolder;

/**
 * What a screen gives ListManager: how to load a page and how to show a row.
 */
public interface IListAdapter<T> {

    void request(int page);

    void attachActivity(AppCompatActivity activity);

    void dettachActivity();

    int getItemLayoutId();

    int[] getMuteLayouts();

    int[] getMuteTypes();

    boolean isMuteAdapter();

    void fillView(BaseViewHolder helper, T item);

    void fillMuteView(BaseViewHolder helper, T item);

    RecyclerView.LayoutManager getLayoutManager();
}
