/*
 * Shows two message pages, comments and likes, in a view pager linked to a tab layout. TITLES
 * fixes the page count and the tab labels. getItem maps position 0 to FragmentComment and every
 * other position to FragmentFabulous, so adding a title needs its own branch there.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.view.widgets.NoScrollViewPager;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.ui.fragment.FragmentComment;
import com.example.businessvideo.ui.fragment.FragmentFabulous;
import com.google.android.material.tabs.TabLayout;

/**
 * Messages: replies to my comments (评论) and likes (点赞), one tab each.
 */
public class MessageActivity extends BaseActivity {
    /**
     * The array length is also the adapter's page count.
     */
    private static final String[] TITLES = {"评论", "点赞"};

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getMessageActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void doWork() {
        super.doWork();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        NoScrollViewPager viewPager = findViewById(R.id.view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below RESUMED, so only the
        // visible page gets onResume. getItem is only called when the pager has no fragment for
        // that position yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FragmentComment() : new FragmentFabulous();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager builds the tabs from getPageTitle and keeps the tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
