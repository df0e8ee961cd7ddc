/*
 * Shared base for the navigator adapters. It holds the tab titles, whose count is the tab count,
 * and a pager field used by subclasses that do not override setViewPager.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class CommonNavigatorAdapterBase extends CommonNavigatorAdapter {
    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;

    /**
     * Appends rather than replaces, so calling it twice keeps both sets of titles.
     */
    public void setTitles(String[] titles) {
        this.titles.addAll(Arrays.asList(titles));
    }

    public void setTitles(List<String> titles) {
        this.titles.addAll(titles);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }
}
