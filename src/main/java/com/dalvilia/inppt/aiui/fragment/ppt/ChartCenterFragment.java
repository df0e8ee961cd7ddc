/*
 * Shows a chart center as swipeable category pages with a title indicator above them. onInitData
 * binds the expand and collapse buttons, and onLazyLoad shows the loading view and asks
 * PPTResourceManager for the office types. The callback refills the shared fragments and cateNames
 * lists, one ChartsSubFragment and one title per chart category. setupPagerAndNavigator then
 * builds a new pager adapter and navigator from those lists. The expand and collapse buttons only
 * switch the navigator between single-line and multi-line titles once it exists.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.FragmentChartCenterBinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.CategoryTitleAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.ppt.OfficeTypeBean;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ChartCenterFragment extends BaseLazyFragment<FragmentChartCenterBinding> {

    private PagerAdapter pagerAdapter;
    private OfficeTypeBean officeType;
    /**
     * Stays null until setupPagerAndNavigator first runs, so the expand and collapse handlers do
     * nothing if they are tapped before a load finishes.
     */
    private MyCommonNavigator commonNavigator;

    /**
     * Parallel to cateNames: page i shows the category whose title is cateNames.get(i), because
     * onSuccess appends to both lists in the same loop.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> cateNames = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
        startLoading();
    }

    /**
     * Builds a new adapter and navigator from the current lists on every call, so each load
     * replaces the tabs and does not add to them. It returns early when the binding is null.
     */
    private void setupPagerAndNavigator() {
        if (getBinding() == null) return;
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count, the pager keeps every category page attached
        // instead of recreating pages the user swipes away from.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        CategoryTitleAdapter categoryAdapter = new CategoryTitleAdapter();
        categoryAdapter.setViewPager(getBinding().viewPager);
        categoryAdapter.setTitles(cateNames);
        commonNavigator.setAdapter(categoryAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // The magicindicator helper passes the pager's scroll and selection events to the
        // indicator, so the highlighted title follows the visible page.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        getBinding().viewPager.setCurrentItem(0);
    }

    private void bindClickListeners() {
        // Each handler hides its own button and shows the other one, so the visible button always
        // offers the opposite mode.
        getBinding().expandButton.setOnClickListener(v -> {
            if (commonNavigator != null) {
                commonNavigator.setMultiLineMode(true);
                getBinding().expandButton.setVisibility(View.GONE);
                getBinding().collapseButton.setVisibility(View.VISIBLE);
            }
        });
        getBinding().collapseButton.setOnClickListener(v -> {
            if (commonNavigator != null) {
                commonNavigator.setMultiLineMode(false);
                getBinding().expandButton.setVisibility(View.VISIBLE);
                getBinding().collapseButton.setVisibility(View.GONE);
            }
        });
    }

    private void startLoading() {
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
        requestOfficeTypes();
    }

    private void requestOfficeTypes() {
        // The office-type request is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        PPTResourceManager.getInstance().loadOfficeTypes(map, new PPTResourceManager.OfficeTypeCallback() {
            @Override
            public void onSuccess(OfficeTypeBean officeType) {
                // A null result leaves the previous lists and pager in place, and only the loading
                // view is hidden.
                if (officeType != null) {
                    // Both lists are cleared before they are refilled, so a repeated load does not
                    // repeat categories.
                    fragments.clear();
                    cateNames.clear();
                    ChartCenterFragment.this.officeType = officeType;
                    if (ChartCenterFragment.this.officeType.getCharts() != null) {
                        for (OfficeTypeBean.OfficeTypeDTO officeTypeDTO : ChartCenterFragment.this.officeType.getCharts()) {
                            cateNames.add(officeTypeDTO.getCatename());
                            fragments.add(ChartsSubFragment.newInstance(officeTypeDTO.getCateid(), officeTypeDTO.getFiletype()));
                        }
                        setupPagerAndNavigator();
                    }
                }
                // The loading view is hidden on every success path, including a null result or
                // null charts.
                if (getBinding() != null) {
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                // On failure the lists are emptied and the pager is rebuilt with them, which
                // removes any earlier pages and titles.
                fragments.clear();
                cateNames.clear();
                setupPagerAndNavigator();
                if (getBinding() != null) {
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

}
