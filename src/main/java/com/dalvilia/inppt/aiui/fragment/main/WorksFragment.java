/*
 * Shows the user's PPT works in two tabs, all works and failed generations, each a
 * PPTWorksFragment built with a different status argument. On init it sets up the title bar and
 * starts the marquee text; the pager and its indicator are only built on lazy load. initFragments
 * fills titles and fragments in matching order, and initVp hands them to the pager adapter and the
 * indicator adapter.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import app.binding.WorksFragmentBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.PptWorksIndicatorAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.CommonNavigatorAdapterBase;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWorksFragment;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WorksFragment extends BaseLazyFragment<WorksFragmentBinding> {

    private String[] titles = null;
    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onInitData() {
        initTitleBar(getBinding().titleBar);
        // marquee text needs to be selected to scroll
        getBinding().marqueeText.setSelected(true);
        // Lets the text run past the view width on one line instead of wrapping.
        getBinding().marqueeText.setHorizontallyScrolling(true);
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


    private void initPlaceholder() {

    }

    private void initVp() {
        initFragments();
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // With two pages this keeps both alive, so switching tabs does not rebuild either list.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        // Adjust mode is set here, while TemplateFragment's navigator leaves it unset.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapterBase commonNavigatorAdapter = new PptWorksIndicatorAdapter();
        commonNavigatorAdapter.setViewPager(getBinding().viewPager);
        commonNavigatorAdapter.setTitles(titles);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }


    private void initFragments() {
        fragments.clear();

        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // The arguments -1 and 2 go to PPTWorksFragment.newInstance unchanged; the order of these
        // calls is the order of the tabs shown.
        addTab("我的作品", PPTWorksFragment.newInstance(-1), titleList, fragments);
        addTab("生成失败", PPTWorksFragment.newInstance(2), titleList, fragments);
        titles = titleList.toArray(new String[0]);
        this.fragments.addAll(fragments);
    }

    private void addTab(String title, Fragment fragment, ArrayList<String> titleList, ArrayList<Fragment> fragments) {
        // A duplicate title is skipped together with its fragment, so titles and pages stay
        // index-aligned.
        if (!titleList.contains(title)) {
            titleList.add(title);
            fragments.add(fragment);
        }
    }
}
