/*
 * Builds tool tabs from layout_tools_indicator, each a LinearLayout that holds the title. It
 * tracks the selected tab the same way as the sub-level adapters: built views are stored by
 * position in titleViews, selectItem restyles the old and new tab, and the pager callbacks apply
 * matching styling. A selected tab gets the rect_theme_30 background and white text. The others
 * lose the background and use title_color. Text is 14sp and unbolded in both states. Every tab
 * except the last gets a 28dp right margin. A click moves the stored pager if present, updates the
 * selection and notifies the listener.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

// 工具标签adapter
public class ToolsIndicatorNavigator extends CommonNavigatorAdapterBase {

    /**
     * Starts at 0, so the first tab is styled as selected when built unless selectItem sets
     * another index first.
     */
    private int selectedIndex = 0; // 当前选中的索引
    private List<CommonPagerTitleView> titleViews = new ArrayList<>(); // 存储所有的titleView
    /**
     * Set by the overridden setViewPager. The base viewPager field is not filled for this adapter.
     */
    private ViewPager viewPager3;
    private ItemSelectedListener itemClickListener;

    // 添加辅助方法：dp转px
    private int dpToPx(Context context, int dp) {
        // Truncating conversion: 28dp gives 77 px at density 2.75 and 84 px at density 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    // 更新当前选中的item
    public void selectItem(int newIndex) {
        // 取消上一个选中项的选中样式
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            CommonPagerTitleView oldView = titleViews.get(selectedIndex);
            if (oldView != null) {
                updateTitleStyle(oldView, false); // 更新为未选中样式
            }
        }

        // 设置新选中项的选中样式
        selectedIndex = newIndex;
        // newIndex is stored even when it is out of range or not yet built. getTitleView applies
        // it when that tab is created.
        if (newIndex >= 0 && newIndex < titleViews.size()) {
            CommonPagerTitleView newView = titleViews.get(newIndex);
            if (newView != null) {
                updateTitleStyle(newView, true); // 更新为选中样式
            }
        }
    }

    // 更新titleView的选中样式
    private void updateTitleStyle(CommonPagerTitleView commonPagerTitleView, boolean selected) {
        final LinearLayout indicatorLl = commonPagerTitleView.findViewById(R.id.m_indicator_ll);
        final TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);


        if (selected) {
            // Uses the same background, color and size as onSelected, so both paths produce an
            // identical selected tab.
            indicatorLl.setBackgroundResource(R.drawable.rect_theme_30); // 设置选中背景
            titleTv.setTextColor(ContextCompat.getColor(commonPagerTitleView.getContext(), R.color.white)); // 设置选中颜色
            titleTv.setTextSize(14); // 选中时的字号
            // 不加粗
            SpannableString spannableString = new SpannableString(titleTv.getText().toString());
            // Rebuilding from toString strips any spans left on the text, so the title shows with
            // no bold.
            titleTv.setText(spannableString);
        } else {
            // Resource id 0 clears the background.
            indicatorLl.setBackgroundResource(0); // 去掉背景
            titleTv.setTextColor(ContextCompat.getColor(commonPagerTitleView.getContext(), R.color.title_color)); // 设置默认颜色
            titleTv.setTextSize(14); // 默认字号

            // 取消加粗效果
            SpannableString spannableString = new SpannableString(titleTv.getText().toString());
            titleTv.setText(spannableString);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager3 = viewPager;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_tools_indicator);

        LinearLayout indicatorLl = commonPagerTitleView.findViewById(R.id.m_indicator_ll);
        TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);

        // 确保列表大小足够
        while (titleViews.size() <= position) {
            // Pads with nulls up to position so that set() below does not throw. Position 2 on a
            // one-item list adds two nulls first.
            titleViews.add(null);
        }
        titleViews.set(position, commonPagerTitleView);

        // 设置 CommonPagerTitleView 的生命周期回调
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {

                indicatorLl.setBackgroundResource(0); // 去掉背景
                // Uses the context passed to getTitleView. The captured views are the ones found
                // in this tab's own layout.
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color)); // 设置默认颜色
                titleTv.setTextSize(14); // 设置默认字号

                // 取消加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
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

                indicatorLl.setBackgroundResource(R.drawable.rect_theme_30); // 设置选中背景
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.white)); // 设置选中颜色
                titleTv.setTextSize(14); // 选中时的字号
                // 不加粗
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
                titleTv.setText(spannableString);

            }
        });



        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a pager, the click still updates the selection and notifies the
                // listener.
                if (viewPager3 != null) {
                    viewPager3.setCurrentItem(position);
                }

                // Runs before the listener, so getSelectedIndex already returns this position
                // inside the callback.
                selectItem(position); // 更新选中索引

                // 通知监听器
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }

            }
        });
        // The title must be in place before updateTitleStyle below, which rebuilds the span text
        // from it.
        titleTv.setText(titles.get(position));

        // 最后一个标签不留右边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLl.getLayoutParams();
        // Compared against the titles list at build time. With 5 titles, position 4 gets 0 and
        // positions 0 to 3 get 28dp.
        if (position == titles.size() - 1) {
            // 最后一个标签的右 margin 设为 0
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    0,
                    layoutParams.bottomMargin
            );
        } else {
            // 其余标签的右 margin 设为 28dp
            int rightMargin = dpToPx(context, 28);
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    rightMargin,
                    layoutParams.bottomMargin
            );
        }
        // The params are changed in place and set back so that the new margin takes effect.
        indicatorLl.setLayoutParams(layoutParams);

        // Gives the new tab its starting style from selectedIndex without waiting for a pager
        // callback.
        if (position == selectedIndex) {
            updateTitleStyle(commonPagerTitleView, true);
        } else {
            updateTitleStyle(commonPagerTitleView, false);
        }

        return commonPagerTitleView;
    }
}
