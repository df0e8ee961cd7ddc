// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary, not served by the registry): shows a
// list of image URLs full screen in a swipeable pager, starting at the given page; the app loads
// each image through its ShowImageViewInterface. A tap closes the viewer.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private final List<String> urls = new ArrayList<>();
    private int currentPage;
    private View container;
    private ShowImageViewInterface showInterface;

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private PhotoViewer() {
    }

    public PhotoViewer setData(List<String> data) {
        urls.clear();
        urls.addAll(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    /** The view the images were shown in; kept for reference only. */
    public PhotoViewer setImgContainer(View container) {
        this.container = container;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showInterface) {
        this.showInterface = showInterface;
        return this;
    }

    public void start(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> pages = new ArrayList<>(urls);
        final ShowImageViewInterface loader = showInterface;
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                // This is a plain ImageView, so pages cannot be pinch-zoomed here, while the
                // library shows each page in a zoomable view.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) {
                    loader.show(imageView, pages.get(position));
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(currentPage, pages.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
