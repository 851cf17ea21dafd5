/*
 * Hosts two tabs, system notices (MyNewsFragment) and comments and likes (MyCommentFragment), in a
 * ViewPager whose tab strip is a TabLayout. initData builds both fragments and their titles once,
 * and the pager adapter indexes both arrays by the same position, so they must keep the same
 * length and order. No presenter is used.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * 消息通知: system notices and comment/like notices.
 */
public class NoticeActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void attachView() {
    }

    @Override
    protected void detachView() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        // Both fragments are created up front; FragmentPagerAdapter only asks getItem for a
        // position it has no fragment for yet.
        Fragment[] fragments = {MyNewsFragment.newInstance(), MyCommentFragment.newInstance()};
        String[] titles = {"系统通知", "评论和赞"};
        // After the adapter is set, setupWithViewPager builds one tab per page from getPageTitle
        // and keeps tab and page selection in step.
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
