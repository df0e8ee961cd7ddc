/*
 * Callbacks for pager scroll progress, page selection, scroll-state changes and replacement of the
 * whole page list.
 */
package pager;

import java.util.List;

import pagemodel.PageInfo;

public interface PageListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPagesChanged(final List<PageInfo> pages);
}
