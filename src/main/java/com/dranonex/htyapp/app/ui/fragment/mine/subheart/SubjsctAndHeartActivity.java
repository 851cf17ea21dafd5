/*
 * Tabbed screen for a user's own topic activity. bindView sets up the toolbar and finds the shared
 * ImageWatcher. initData then builds four fragments, passes that watcher to the first two, and
 * binds them to a ViewPager and TabLayout. The first two fragments receive whatever mImageWatcher
 * holds when initData runs, so bindView has to run first. Back presses go to the watcher before
 * the activity, so an open image preview closes before the screen does.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的话题: tabs for my topics, collected topics, my comments and my likes.
 */
public class SubjsctAndHeartActivity extends BaseActivity {
    private ImageWatcher mImageWatcher;

    @Override
    public int getContentLayout() {
        return R.layout.activity_subjsct_and_heart;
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
        mImageWatcher = findViewById(R.id.image_watcher);
    }

    @Override
    public void initData() {
        Fragment[] fragments = {MySubjectFragment_sub.newInstance(mImageWatcher), MySubjectFragment_heart.newInstance(mImageWatcher),
                MySubjectFragment_Comment.newInstance(), MySubjectFragment_Prise.newInstance()};
        String[] titles = {"我的帖子", "我的收藏", "我的评论", "我的点赞"};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit of length - 1 (3 here) keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so a tab's position indexes fragments and titles
                // alike.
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

    @Override
    public void onBackPressed() {
        // Only when the watcher does not consume the press does normal back handling finish the
        // activity.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
