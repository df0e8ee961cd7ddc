/*
 * Builds hot-scene second-level tabs from layout_hot_scene_sort_sub_indicator and keeps no
 * selection state of its own. The navigator's pager callbacks switch the container between two
 * backgrounds: bg_scene_sub_ind_00 when selected and bg_scene_sub_ind_01 otherwise. The title
 * stays bold in both states. Clicking a tab moves the base class viewPager, which must first be
 * set through setViewPager.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

// 热门场景二级标签adapter
public class TabNavigatorAdapter extends CommonNavigatorAdapterBase {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is returned, so only the background swap marks the selected tab.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Each call inflates a fresh layout, so every position has its own views, which its
        // listeners capture.
        commonPagerTitleView.setContentView(R.layout.layout_hot_scene_sort_sub_indicator);
        final LinearLayout indicatorLl = commonPagerTitleView.findViewById(R.id.m_indicator_ll);

        final TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);

        // 设置 CommonPagerTitleView 的生命周期回调
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // 未选中背景
                indicatorLl.setBackgroundResource(R.mipmap.bg_scene_sub_ind_01);
                // 设置加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                // The span is rebuilt from plain text because toString drops earlier spans. Both
                // callbacks apply the same BOLD span.
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 设置加粗样式
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleTv.setText(spannableString);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                indicatorLl.setBackgroundResource(R.mipmap.bg_scene_sub_ind_00);
                // 设置加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 设置加粗样式
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleTv.setText(spannableString);
            }
        });

        // 点击切换
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the base viewPager field to have been set through setViewPager.
                viewPager.setCurrentItem(position);
            }
        });

        // Set after the listener is attached. The callbacks later rebuild their spans from this
        // text.
        titleTv.setText(titles.get(position));
        return commonPagerTitleView;
    }
}
