/*
 * Hosts three PPT resource tabs (templates, materials and charts) in a ViewPager driven by a
 * MagicIndicator title bar. The title bar is set up at init, while the pager, its child fragments
 * and the navigator are only built on lazy load. initFragments fills titles and fragments in the
 * same order, and initVp hands both to the pager adapter and the title adapter, so tab index and
 * page index line up. setCurrentPage lets callers switch tabs from outside.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import app.binding.TemplateFragmentBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.CommonNavigatorAdapterBase;
import com.dalvilia.inppt.ui.adapter.navigator.SimpleTitleAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.ChartCenterFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.MaterialCenterFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateCenterFragment;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseLazyFragment<TemplateFragmentBinding> {

    private String[] titles = null;

    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onInitData() {
        initTitleBar(getBinding().titleBar);
        initPlaceholder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLazyLoad() {
        initVp();
    }

    /** Shows the given page (templates, materials, charts) once the pager is built. */
    public void setCurrentPage(int page) {
        // Before onLazyLoad has built the pager there is no adapter, so the request is dropped
        // rather than remembered.
        if (getBinding() != null && getBinding().viewPager.getAdapter() != null) {
            getBinding().viewPager.setCurrentItem(page);
        }
    }

    private void initPlaceholder() {

    }

    private void initVp() {
        initFragments();
        // With this behavior only the visible child fragment reaches the resumed state; the others
        // stay started.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 3, so no page is destroyed when swiping between tabs.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapterBase commonNavigatorAdapter = new SimpleTitleAdapter();
        commonNavigatorAdapter.setViewPager(getBinding().viewPager);
        commonNavigatorAdapter.setTitles(titles);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager's scroll events so that swipes move the indicator.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }


    private void initFragments() {
        // Cleared first so that a repeated call leaves no stale pages; new lists are built locally
        // and copied in only after titles is set.
        fragments.clear();

        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        addTab("PPT模板", new TemplateCenterFragment(), titleList, fragments);
        addTab("PPT素材", new MaterialCenterFragment(), titleList, fragments);
        addTab("PPT图表素材", new ChartCenterFragment(), titleList, fragments);
        titles = titleList.toArray(new String[0]);
        this.fragments.addAll(fragments);
    }

    private void addTab(String title, Fragment fragment, ArrayList<String> titleList, ArrayList<Fragment> fragments) {
        // A duplicate title is skipped together with its fragment, keeping titleList and fragments
        // the same length and index-aligned.
        if (!titleList.contains(title)) {
            titleList.add(title);
            fragments.add(fragment);
        }
    }


}
