/*
 * Shows the user's point balances above a two-page pager of point records, where pages 0 and 1 are
 * RightsAddOrExpendFragment instances created with those same indices. initView asks PointUtils
 * for the balances first. The pager is built only when the total arrives or the request fails, so
 * the pages appear after the network answers. Tab clicks and page swipes both go through
 * selectTab, which keeps the tab colours, the indicators, currentIndex and the pager position in
 * step.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.RightsBinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.aiui.fragment.main.RightsAddOrExpendFragment;
import com.dalvilia.inppt.network.mine.OnRemainingPointListener;
import com.dalvilia.inppt.network.mine.PointUtils;

import java.util.ArrayList;

public class RightsActivity extends BaseVBActivity<RightsBinding> {

    private PagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;

    /**
     * Styles only indices 0 and 1. Any other value greys both tab labels and hides both indicators
     * while still moving the pager.
     */
    private void selectTab(int i){
        currentIndex = i;
        getBinding().tvAdd.setTextColor(getResources().getColor(i == 0 ? R.color.c_222222 : R.color.c_888888));
        getBinding().addIndicator.setVisibility(i == 0 ? View.VISIBLE:View.GONE);
        getBinding().tvExpend.setTextColor(getResources().getColor(i == 1 ? R.color.c_222222 : R.color.c_888888));
        getBinding().expendIndicator.setVisibility(i == 1 ? View.VISIBLE:View.GONE);
        getBinding().viewPager.setCurrentItem(i);
    }

    /**
     * The order of the list fixes the mapping: position 0 is the newInstance(0) page and position
     * 1 the newInstance(1) page, matching the indices selectTab styles. Each call appends two
     * fragments to the shared list.
     */
    private void initPager() {
        fragments.add(RightsAddOrExpendFragment.newInstance(0));
        fragments.add(RightsAddOrExpendFragment.newInstance(1));
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A swipe feeds back into selectTab, so the tab header follows the page on screen as well
        // as the clicks.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }

    private void loadPoints() {
        PointUtils.getRemainingPoints(this, new OnRemainingPointListener() {
            @Override
            public void totalPoint(double points) {
                // Points arrive as a double and the int cast truncates toward zero, so 12.9 is
                // shown as 12.
                getBinding().tvTotalPoint.setText("" + (int) points);
                initPager();
            }

            @Override
            public void otherPoint(double mouthPoint, double fuelPoint) {
                getBinding().tvMonthPoint.setText("" + (int) mouthPoint);
                getBinding().tvFuelPoint.setText("" + (int) fuelPoint);
            }

            @Override
            public void onFailed(@Nullable String errMsg) {
                // The pager is still built on failure, so the record pages appear even when the
                // balances cannot be loaded.
                initPager();
            }
        });
    }

    private void bindClicks() {
        getBinding().addTab.setOnClickListener(t -> selectTab(0));
        getBinding().expendTab.setOnClickListener(t -> selectTab(1));
    }

    @Override
    protected void initView() {
        初始化标题栏(getBinding().titleBar.toolbar);
        setTitleText("我的积分");
        loadPoints();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
