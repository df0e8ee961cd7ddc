/*
 * Shows a tabbed pager of PPT-creation pages chosen from a list of TextBean entries. A caller
 * hands the list in through setPptData, which builds the tab titles at once. The pages themselves
 * are built later, when the lazy load runs setupViewPager. Titles and pages come from the same
 * entries in the same order, so tab i and page i describe the same bean. The first page shown
 * comes from the int argument "key" and defaults to 0.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.HotSceneSortBinding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.CommonNavigatorAdapterBase;
import com.dalvilia.inppt.ui.adapter.navigator.TabNavigatorAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HotSceneSortFragment extends BaseLazyFragment<HotSceneSortBinding> {
    /**
     * Page to open first. onLazyLoad reads it from the int argument "key", and setupViewPager
     * applies it to both the pager and the indicator.
     */
    private int currentIndex = 0;
    private List<TextBean> textBeans; // Store TextBean for titles
    /**
     * Stays null until setPptData receives a non-null list; a null array is passed to the tab
     * adapter as is.
     */
    private String[] titles = null;
    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    private void setupViewPager() {
        // Create fragment list based on textBeans
        rebuildFragments();

        // Initialize and set adapter
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Keeps every created page alive, so swiping back does not recreate the input pages. With
        // no pages, the ViewPager raises the limit to its minimum of 1.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(currentIndex);
        // Setup indicator using MyCommonNavigator
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapterBase adapter = new TabNavigatorAdapter();
        adapter.setViewPager(getBinding().viewPager);
        adapter.setTitles(titles);
        commonNavigator.setAdapter(adapter);
        getBinding().indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(getBinding().indicator, getBinding().viewPager);
        // setCurrentItem ran before the indicator was bound, so the indicator never received that
        // selection. Without this call the highlight would stay on tab 0.
        getBinding().indicator.onPageSelected(currentIndex);

        // Listen to ViewPager page changes
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                rebuildFragments();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Keeps only non-null beans whose type is prompt, paper or courseware, in list order. That is
     * exactly the set rebuildFragments turns into pages: types [prompt, null, paper, video] give
     * two titles for two pages. A null list leaves titles unchanged.
     */
    private void buildTitles() {
        if (textBeans != null) {
            titles = textBeans.stream()
                    .filter(bean -> bean != null && ("prompt".equals(bean.type)
                            || "paper".equals(bean.type) || "courseware".equals(bean.type)))
                    .map(bean -> bean.title).toArray(String[]::new);
        }
    }

    /**
     * Empties the shared list and refills it with a new page for each supported bean, passing the
     * bean's promptId as the string argument "key". Beans that are null, untyped or of any other
     * type are skipped, and a null bean list leaves the list empty.
     */
    private void rebuildFragments() {
        fragments.clear();
        if (textBeans != null) {
            for (int i = 0; i < textBeans.size(); i++) {
                TextBean bean = textBeans.get(i);
                if (bean == null || bean.type == null) continue;
                Fragment fragment = null;
                switch (bean.type) {
                    case "prompt":
                        fragment = new PromptToPptFragment();
                        break;
                    case "paper":
                        fragment = new PaperToPptFragment();
                        break;
                    case "courseware":
                        fragment = new CoursewareToPptFragment();
                        break;
                }
                if (fragment != null) {
                    Bundle args = new Bundle();
                    args.putString("key", bean.promptId);
                    fragment.setArguments(args);
                    fragments.add(fragment);
                }
            }
        }
    }

    private void initEmptyView() {
    }

    /**
     * Must be called before the lazy load so setupViewPager finds both the beans and the titles.
     * The list is stored by reference.
     */
    public void setPptData(List<TextBean> textBeans) {
        this.textBeans = textBeans;
        buildTitles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        initEmptyView();
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    protected void onLazyLoad() {
        // Reads the start index before building the pager, because setupViewPager applies
        // currentIndex right away.
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentIndex = arguments.getInt("key", 0);
            Logger.d("mCurrentOptionIndex: " + currentIndex);
        }
        setupViewPager();
    }
}
