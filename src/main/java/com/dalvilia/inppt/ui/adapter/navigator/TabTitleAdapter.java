/*
 * Builds the hot-scene category tabs for a MagicIndicator CommonNavigator, one
 * CommonPagerTitleView per entry in the base class's titles list, each inflated from
 * layout_hot_scene_sort_indicator. The navigator's pager title callbacks restyle each tab. The
 * selected tab shows its icon, gets an edge-dependent background, 20sp text and a 140dp container.
 * The other tabs lose the icon and background and shrink to 16sp and 95dp. Clicking a tab moves
 * the base viewPager, which must be set through setViewPager before any click.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

// 热门场景分类标签adapter
public class TabTitleAdapter extends CommonNavigatorAdapterBase {

    /**
     * Holds the last context passed to getTitleView. dpToPx reads it, so it stays null until the
     * first title view has been built.
     */
    private Context context;

    // 辅助方法：dp转px
    private int dpToPx(int dp) {
        // Converts by display density and truncates: 95dp at density 1.5 gives 142.5, kept as 142
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No separate indicator is returned, so selection is shown only by the styling the title
        // callbacks apply.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        // Assigned before the listeners below are attached, so the dpToPx calls inside them have a
        // context.
        this.context = context;
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_hot_scene_sort_indicator);
        final LinearLayout indicatorLl = commonPagerTitleView.findViewById(R.id.m_indicator_ll);

        final TextView titleTv = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        final ImageView indicatorIv = commonPagerTitleView.findViewById(R.id.m_indicator_iv);

        // 设置 CommonPagerTitleView 的生命周期回调
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // 隐藏指示器
                indicatorIv.setVisibility(View.GONE);
                // 去掉背景
                indicatorLl.setBackgroundResource(0);
                // 字体变小
                titleTv.setTextSize(16);
                // 缩小 indicatorLl 宽度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLl.getLayoutParams();
                // 缩小的宽度设为 95dp
                layoutParams.width = dpToPx(95);
                // The layout params are changed in place and then set back so that the new width
                // is applied to the container.
                indicatorLl.setLayoutParams(layoutParams);

                // 设置加粗效果
                SpannableString spannableString = new SpannableString(titleTv.getText().toString());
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
                // 显示指示器
                indicatorIv.setVisibility(View.VISIBLE); // 显示图标
                // 根据 index 设置不同的背景
                if (index == 0) {
                    indicatorLl.setBackgroundResource(R.mipmap.bg_scene_ind_00); // 第一个背景
                } else if (index == totalCount - 1) {
                    indicatorLl.setBackgroundResource(R.mipmap.bg_scene_ind_02); // 最后一个背景
                } else {
                    indicatorLl.setBackgroundResource(R.mipmap.bg_scene_ind_01); // 中间背景
                }
                // 字体变大
                titleTv.setTextSize(20);
                // 放大 indicatorLl 宽度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLl.getLayoutParams();
                // 放大的宽度设为 140dp
                layoutParams.width = dpToPx(140);
                indicatorLl.setLayoutParams(layoutParams);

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
                // Uses the base class viewPager field, which is set through setViewPager.
                viewPager.setCurrentItem(position);
            }
        });
        // The text is set after the listener is attached. The callbacks read this text back when
        // they rebuild it with spans.
        titleTv.setText(titles.get(position));

        return commonPagerTitleView;
    }
}
