/*
 * Keeps its own fragment list, which setFragments replaces whole, and serves it to the pager
 * through getItem and getCount. The one-argument constructor picks BEHAVIOR_SET_USER_VISIBLE_HINT.
 */
package com.dalvilia.inppt.aiui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** ViewPager adapter over a list of fragments set by {@link #setFragments}. */
public class PagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public PagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public PagerAdapter(@NonNull FragmentManager fm) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setFragments(ArrayList<Fragment> list) {
        // Clearing before adding makes each call replace the pages rather than append them, and a
        // null list leaves zero pages.
        fragments.clear();
        if (list != null) fragments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0..getCount()-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
