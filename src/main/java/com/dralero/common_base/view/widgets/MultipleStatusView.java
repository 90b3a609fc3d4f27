/*
 * Holds a single centred text view and switches its own visibility: showEmpty makes it visible,
 * and showContent hides it with GONE so it takes no space.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows an empty-state text over a list that has no rows; hidden while the list has content.
 */
public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so nothing shows until showEmpty is called.
        setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
