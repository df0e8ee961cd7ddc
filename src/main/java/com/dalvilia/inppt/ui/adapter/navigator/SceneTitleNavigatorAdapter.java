/*
 * Builds scene tab titles for a pager navigator and keeps its own record of the selected tab. Each
 * created title is stored in titleViews at its index. selectedIndex decides both the starting
 * style of a new title and which stored title selectItem turns back to plain. A click restyles
 * through selectItem, moves the pager and notifies SceneTabListener. A pager-driven onSelected
 * notifies the listener only when the index differs from selectedIndex. Selected titles use bold
 * 20sp c_222222 text, and the others use normal 16sp c_888888 text.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * tab标题适配器
 */
public class SceneTitleNavigatorAdapter extends CommonNavigatorAdapterBase {
    
    /**
     * Starts at 0, so the first title is created in the selected style before any callback runs.
     */
    private int selectedIndex = 0;
    private SceneTabListener listener;
    /**
     * Indexed by tab position. Slots whose title has not been created yet stay null, and
     * selectItem skips them.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();
    
    public interface SceneTabListener {
        void onTabSelected(int position);
    }
    
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_scene_title_navigator);
        final TextView textView = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        
        // 确保titleViews列表足够大
        while (titleViews.size() <= index) {
            // For index 3 with size 1, nulls are added until the size is 4, so the set below has a
            // slot. A recreated title replaces the older view in that slot.
            titleViews.add(null);
        }
        titleViews.set(index, commonPagerTitleView);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.c_888888));
                textView.setTextSize(16);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                // This index parameter shadows the outer one but holds the same position.
                // selectedIndex is updated and the listener called only on a change, so a click
                // that already ran selectItem is not reported a second time through this path.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
                textView.setTextColor(ContextCompat.getColor(context, R.color.c_222222));
                textView.setTextSize(20);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectItem runs before the pager moves, so selectedIndex already equals index if
                // onSelected follows. That leaves the explicit call below as the only
                // notification.
                selectItem(index);
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            }
        });
        
        // The text must be set before the style step, because that step rebuilds a span from the
        // current text.
        textView.setText(titles.get(index));
        
        // 设置初始选中状态
        if (index == selectedIndex) {
            updateTitleStyle(commonPagerTitleView, true);
        } else {
            updateTitleStyle(commonPagerTitleView, false);
        }
        
        return commonPagerTitleView;
    }
    
    /**
     * 更新标题样式
     */
    private void updateTitleStyle(CommonPagerTitleView titleView, boolean isSelected) {
        // Repeats the styles from onSelected and onDeselected, so size and color changes must be
        // made in both places to stay consistent.
        TextView textView = titleView.findViewById(R.id.m_indicator_tv);
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.c_222222));
            textView.setTextSize(20);
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, 0, spannableString.length(), 0);
            textView.setText(spannableString);
        } else {
            textView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.c_888888));
            textView.setTextSize(16);
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            StyleSpan span = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(span, 0, spannableString.length(), 0);
            textView.setText(spannableString);
        }
    }
    
    /**
     * 获取当前选中的索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * 选择指定位置的标题
     */
    public void selectItem(int index) {
        // 取消之前选中的
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            CommonPagerTitleView previousTitle = titleViews.get(selectedIndex);
            if (previousTitle != null) {
                updateTitleStyle(previousTitle, false);
            }
        }
        
        // 选中新的
        selectedIndex = index;
        // An out-of-range index is still stored but restyles nothing. For example, starting from 0
        // with three titles, selectItem(2) turns title 0 plain and title 2 bold.
        if (index >= 0 && index < titleViews.size()) {
            CommonPagerTitleView currentTitle = titleViews.get(index);
            if (currentTitle != null) {
                updateTitleStyle(currentTitle, true);
            }
        }
    }
    /**
     * This class's own pager field, set by the override below and null-checked in onClick.
     */
    private ViewPager viewPager;
    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager=viewPager;
    }
    
    /**
     * The listener receives both clicks and pager-driven selections that change the index.
     */
    public void setOnTabClickListener(SceneTabListener listener) {
        this.listener = listener;
    }
}
