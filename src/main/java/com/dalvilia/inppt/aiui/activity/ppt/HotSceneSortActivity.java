/*
 * Shows one swipeable page per category of ready-made presentation items, with a tab strip above
 * and a title that follows the page in view. The caller picks the opening page and a type value
 * through intent extras. buildFragments must run first: it fills both the fragment list and the
 * tab title array. initPager then hands the fragments to the pager and the titles to the tab
 * adapter, links the indicator to the pager and keeps the screen title in step on each page
 * change.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.HotSceneSortBinding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.TabTitleAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.HotSceneSortFragment;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;

public class HotSceneSortActivity extends BaseVBActivity<HotSceneSortBinding> {
    /**
     * Page to open first, read from the "key" extra; also picks the initial title. Defaults to 0
     * when the extra is absent.
     */
    private int startIndex = 0;
    /**
     * Read from the "key2" extra and passed unchanged to every page fragment under its own "key"
     * argument.
     */
    private int selectedType = 0;

    /**
     * Stays null until buildFragments runs, so the tab adapter can only receive it after that
     * call.
     */
    private String[] tabTitles = null;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private PagerAdapter pagerAdapter;

    /**
     * Positions 0 to 3 map to the same titles, in the same order, as buildFragments adds its
     * pages. Any other position leaves the current title as it is.
     */
    private void setTitleForPosition(int position) {
        switch (position) {
            case 0:
                setTitleText("教学课件");
                break;
            case 1:
                setTitleText("医疗护理");
                break;
            case 2:
                setTitleText("学术论文");
                break;
            case 3:
                setTitleText("职场培训");
                break;
        }
    }

    private void initPager() {
        // With no intent both fields keep their default of 0 and no title is set here, so the
        // screen shows the first page without a title until a page change.
        if (getIntent() != null) {
            startIndex = getIntent().getIntExtra("key", 0);
            selectedType = getIntent().getIntExtra("key2", 0);
            setTitleForPosition(startIndex);
        }

        // Must come before the adapter and tab setup below, because it fills fragments and
        // tabTitles, which both of them read.
        buildFragments();

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every fragment alive once created, so moving
        // between tabs does not rebuild their lists.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(startIndex);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        TabTitleAdapter commonNavigatorAdapter = new TabTitleAdapter();
        commonNavigatorAdapter.setViewPager(getBinding().viewPager);
        commonNavigatorAdapter.setTitles(tabTitles);

        commonNavigator.setAdapter(commonNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);

        // The bind happens after setCurrentItem, so the indicator never hears about the starting
        // page from the pager. The direct onPageSelected call below syncs it; for example,
        // startIndex 2 highlights the third tab.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        getBinding().magicIndicator.onPageSelected(startIndex);

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position matters here. The scroll callbacks are left empty, so
                // the title changes once a page settles and not while dragging.
                setTitleForPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupExtras() {
    }

    private void buildFragments() {
        // Clearing first means a repeated call replaces the pages instead of appending a second
        // set of four.
        fragments.clear();
        ArrayList<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("教学课件");
        HotSceneSortFragment hotSceneSortFragment = new HotSceneSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", selectedType);
        hotSceneSortFragment.setArguments(bundle);
        // Each page gets its own item list from the shared resource manager before the fragment is
        // attached; only the data source differs between the four blocks.
        hotSceneSortFragment.setPptData(PPTResourceManager.getInstance().getCoursewareItems());
        fragments.add(hotSceneSortFragment);

        tabTitleList.add("医疗护理");
        HotSceneSortFragment hotSceneSortFragment2 = new HotSceneSortFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("key", selectedType);
        hotSceneSortFragment2.setArguments(bundle2);
        hotSceneSortFragment2.setPptData(PPTResourceManager.getInstance().getMedicalItems());
        fragments.add(hotSceneSortFragment2);

        tabTitleList.add("学术论文");
        HotSceneSortFragment hotSceneSortFragment3 = new HotSceneSortFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("key", selectedType);
        hotSceneSortFragment3.setArguments(bundle3);
        hotSceneSortFragment3.setPptData(PPTResourceManager.getInstance().getPaperItems());
        fragments.add(hotSceneSortFragment3);

        tabTitleList.add("职场培训");
        HotSceneSortFragment hotSceneSortFragment4 = new HotSceneSortFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("key", selectedType);
        hotSceneSortFragment4.setArguments(bundle4);
        hotSceneSortFragment4.setPptData(PPTResourceManager.getInstance().getWorkplaceItems());
        fragments.add(hotSceneSortFragment4);

        // The array order equals the fragment order, so tab i always selects page i.
        tabTitles = tabTitleList.toArray(new String[0]);
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.statusBarView, true, true);
        // The pager setup runs after the status bar setup and before setupExtras, so every view is
        // prepared before the pages attach.
        initPager();
        setupExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
