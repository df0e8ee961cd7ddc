/*
 * Hosts a two-tab search screen, for templates and materials, in a view pager with a tab
 * indicator, and sends one keyword to both tabs. setupPager reads the starting tab from the
 * launching intent, builds the fragment and title lists in matching order, and wires together the
 * pager, the indicator and the helper binding before selecting that tab. The search button trims
 * the input and rejects an empty keyword with a toast; otherwise it calls search on every
 * fragment, not only the visible one.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SearchBinding;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.SearchIndicatorAdapter;
import com.dalvilia.inppt.aiui.fragment.ppt.MaterialSearchFragment;
import com.dalvilia.inppt.aiui.fragment.ppt.TemplateSearchFragment;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;

public class SearchActivity extends BaseVBActivity<SearchBinding> {

    /**
     * Index of the first tab shown; it stays 0 when there is no intent or the intent has no "key"
     * extra.
     */
    private int initialTab = 0;
    private String[] tabTitles = null;
    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Titles and fragments are added in pairs so title i labels fragment i; clearing first stops a
     * repeated call from doubling the pages.
     */
    private void buildFragmentsAndTitles() {
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("模板");
        fragments.add(new TemplateSearchFragment());
        titles.add("素材");
        fragments.add(new MaterialSearchFragment());
        tabTitles = titles.toArray(new String[0]);
    }

    private void setupPager() {
        Intent intent = getIntent();
        if (intent != null) {
            initialTab = intent.getIntExtra("key", 0);
        }

        buildFragmentsAndTitles();

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A page limit equal to the fragment count keeps both pages retained instead of destroyed
        // when they are off screen.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);
        SearchIndicatorAdapter indicatorAdapter = new SearchIndicatorAdapter();
        indicatorAdapter.setViewPager(getBinding().viewPager);
        indicatorAdapter.setTitles(tabTitles);
        commonNavigator.setAdapter(indicatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        // Both the pager and the indicator adapter are moved to the starting tab, after the helper
        // binding is in place.
        getBinding().viewPager.setCurrentItem(initialTab);
        indicatorAdapter.selectItem(initialTab);
    }

    private void bindSearchClick() {
        getBinding().searchButton.setOnClickListener(v -> performSearch());
    }

    private void performSearch() {
        String keyword = getBinding().searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }

        // Both tabs get the same keyword, whichever one is showing.
        for (Fragment fragment : fragments) {
            if (fragment instanceof TemplateSearchFragment) {
                ((TemplateSearchFragment) fragment).search(keyword);
            } else if (fragment instanceof MaterialSearchFragment) {
                ((MaterialSearchFragment) fragment).search(keyword);
            }
        }
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleLayout.titleBar);
        setTitleText("搜索");
        // setupPager runs before the click handler is bound, so fragments is filled before
        // performSearch can loop over it.
        setupPager();
        bindSearchClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
