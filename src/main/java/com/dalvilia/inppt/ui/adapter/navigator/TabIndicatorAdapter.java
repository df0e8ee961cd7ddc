/*
 * Builds second-level tabs from layout_temp_sub_indicator and keeps its own record of the selected
 * tab alongside the navigator's pager callbacks. Each built view is stored in titleViews at its
 * position, so selectItem can restyle the old and new tab directly by index. A click moves the
 * stored pager if one was given, updates the selection and then tells the ItemSelectedListener.
 * Selected tabs show the icon with theme_color, 16sp bold text. The others hide the icon while
 * keeping its space and use title_color, 14sp normal text. updateTitleStyle and the callbacks
 * apply the same values.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

// 二级标签adapter
public class TabIndicatorAdapter extends CommonNavigatorAdapterBase {

    /**
     * Starts at 0, so the first tab is drawn selected when built unless selectItem is called
     * earlier. Out-of-range values are stored but restyle nothing.
     */
    private int selectedIndex = 0; // 当前选中的索引
    /**
     * Indexed by position. Holds null at positions whose view has not been built yet.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>(); // 存储所有的titleView
    /**
     * Filled by the overridden setViewPager, so the base class viewPager field stays null for this
     * adapter.
     */
    private ViewPager viewPager2;
    private ItemSelectedListener itemClickListener;

    /**
     * Callback that receives a tab's position after a click has moved the pager and updated the
     * selection.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    // 更新当前选中的item
    public void selectItem(int newIndex) {
        // 取消上一个选中项的加粗
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            CommonPagerTitleView oldView = titleViews.get(selectedIndex);
            if (oldView != null) {
                updateTitleStyle(oldView, false); // 更新为未选中样式
            }
        }

        // 设置新选中项的加粗
        selectedIndex = newIndex;
        // The index is stored even if its view is missing. getTitleView styles that tab as
        // selected when it is built later.
        if (newIndex >= 0 && newIndex < titleViews.size()) {
            CommonPagerTitleView newView = titleViews.get(newIndex);
            if (newView != null) {
                updateTitleStyle(newView, true); // 更新为选中样式
            }
        }
    }

    // 更新titleView的加粗状态
    private void updateTitleStyle(CommonPagerTitleView commonPagerTitleView, boolean selected) {
        TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        ImageView indicatorIv = commonPagerTitleView.findViewById(R.id.m_indicator_iv);
        if (selected) {
            indicatorIv.setVisibility(View.VISIBLE); // 显示图标
            titleTv.setTextColor(ContextCompat.getColor(commonPagerTitleView.getContext(), R.color.theme_color)); // 设置选中颜色
            titleTv.setTextSize(16); // 选中时的大字号

            // 设置加粗效果
            SpannableString spannableString = new SpannableString(titleTv.getText().toString());
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 设置加粗样式
            spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
            titleTv.setText(spannableString);
        } else {
            indicatorIv.setVisibility(View.INVISIBLE); // 隐藏图标
            titleTv.setTextColor(ContextCompat.getColor(commonPagerTitleView.getContext(), R.color.title_color)); // 设置默认颜色
            titleTv.setTextSize(14); // 默认字号

            // 取消加粗效果
            SpannableString spannableString = new SpannableString(titleTv.getText().toString());
            // A NORMAL span over the rebuilt plain text leaves the title unbolded.
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL); // 取消加粗
            spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
            titleTv.setText(spannableString);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Does not call the base method, so only viewPager2 receives the pager.
        this.viewPager2 = viewPager;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_temp_sub_indicator);

        final TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        final ImageView indicatorIv = commonPagerTitleView.findViewById(R.id.m_indicator_iv);

        // 确保列表大小足够
        while (titleViews.size() <= position) {
            // Pads with nulls so that set() has a slot. Building position 3 on an empty list adds
            // four nulls (indices 0 to 3) and then replaces index 3.
            titleViews.add(null);
        }
        titleViews.set(position, commonPagerTitleView);

        // 设置 CommonPagerTitleView 的生命周期回调
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // 隐藏指示器
                indicatorIv.setVisibility(View.INVISIBLE); // 隐藏图标
                // Uses the context passed to getTitleView, while updateTitleStyle uses the view's
                // own context.
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color)); // 设置默认颜色
                titleTv.setTextSize(14); // 设置默认字号

                // 取消加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL); // 取消加粗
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
                // 显示指示器
                indicatorIv.setVisibility(View.VISIBLE); // 显示图标
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color)); // 设置选中颜色
                titleTv.setTextSize(16); // 选中时的大字号

                // 设置加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 设置加粗样式
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleTv.setText(spannableString);

            }
        });



        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pager is optional. Without one, a click still updates the selection and
                // notifies the listener.
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(position);
                }

                // Restyles directly instead of waiting for the pager callbacks. It runs before the
                // listener, so the listener sees getSelectedIndex equal to position.
                selectItem(position); // 更新选中索引

                // 通知监听器
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }

            }
        });
        titleTv.setText(titles.get(position));


        // Applies the stored selection after the text is set, because updateTitleStyle rebuilds
        // the spans from the current text.
        if (position == selectedIndex) {
            updateTitleStyle(commonPagerTitleView, true);
        } else {
            updateTitleStyle(commonPagerTitleView, false);
        }

        return commonPagerTitleView;
    }
}
