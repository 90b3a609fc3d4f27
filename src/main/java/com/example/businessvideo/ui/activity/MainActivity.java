/*
 * Runs a three-tab bar over one fragment container. Each tab's click calls select with its index.
 * select looks up fragments by the tags "tab0" to "tab2", adds the chosen one if it does not exist
 * yet, shows it otherwise, and hides the others in a single transaction. It also marks the chosen
 * tab as selected and recolours all the tab texts.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralero.common_base.base.BaseActivity;
import com.example.businessvideo.R;
import com.example.businessvideo.ui.fragment.FragmentHome;
import com.example.businessvideo.ui.fragment.FragmentMy;
import com.example.businessvideo.ui.fragment.FragmentRanking;

/**
 * Home / Ranking / My: each tab's fragment is added on its first choice, then shown or hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * The array order fixes the index used everywhere: 0 home, 1 ranking, 2 my.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void doWork() {
        super.doWork();
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_ranking), findViewById(R.id.tab_my)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy of i, captured by the click listener.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The tags let a fragment that FragmentManager restored after recreation be found and
            // reused instead of added twice.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // For example, the first select(1) after start hides tab0, adds
                    // FragmentRanking as tab1 because it is null, and leaves tab2 untouched
                    // because it is also null.
                    transaction.add(R.id.frame, i == 0 ? new FragmentHome() : i == 1 ? new FragmentRanking() : new FragmentMy(), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.Color_333333));
        }
        // One commit applies all the adds, shows and hides together.
        transaction.commit();
    }
}
