// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): the members this app calls.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** Shows tapped pictures full screen, one page each, until tapped again or Back is pressed. */
public class ImageWatcher extends FrameLayout {
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    private final ViewPager pager;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private Loader loader;
    private IndexProvider indexProvider;
    private View indexView;
    private List<Uri> uris;

    /**
     * No pinch or double-tap zoom and no drag down to close, which the library's ImageWatcher
     * offers; pictures also open and close without its zoom animation from the tapped thumbnail.
     */
    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) indexProvider.onPageChanged(ImageWatcher.this, position, uris);
            }
        });
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    // The original offsets its opening animation by the status bar height; this one does not animate.
    public void setTranslucentStatus(int statusBarHeight) {
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setIndexProvider(IndexProvider provider) {
        if (indexView != null) removeView(indexView);
        indexProvider = provider;
        indexView = provider.initialView(getContext());
        addView(indexView);
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        uris = urlList;
        int index = imageGroupList.indexOfValue(i);
        int position = index < 0 ? 0 : imageGroupList.keyAt(index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView iv = new ImageView(getContext());
                Uri uri = uris.get(pos);
                iv.setOnClickListener(v -> setVisibility(GONE));
                iv.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onPictureLongPress(iv, uri, pos);
                    return true;
                });
                container.addView(iv);
                loader.load(getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        iv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        iv.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorImageRes != 0) iv.setImageResource(errorImageRes);
                        else iv.setImageDrawable(errorDrawable);
                    }
                });
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        if (position == 0 && indexProvider != null) indexProvider.onPageChanged(this, 0, uris);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the pictures if open; returns whether it did. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        setVisibility(GONE);
        return true;
    }
}
