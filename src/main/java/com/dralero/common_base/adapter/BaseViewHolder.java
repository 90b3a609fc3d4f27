/*
 * Holder for BaseQuickAdapter rows; all behaviour, including the cached getView lookup, comes from
 * RViewHolder.
 */
package com.dralero.common_base.adapter;

import android.view.View;

import com.dralero.common_base.base.RViewHolder;

public class BaseViewHolder extends RViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
