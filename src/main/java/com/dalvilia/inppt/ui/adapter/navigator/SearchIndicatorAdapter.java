/*
 * Builds search-page tab titles, each a text with an image marker, and records the selected tab in
 * selectedIndex. Each created title is saved in titleViews at its position, so selectItem can
 * restyle the old and new titles directly. A click moves the pager, then calls selectItem, then
 * notifies SearchTabListener. The pager callbacks only restyle and never touch selectedIndex or
 * the listener. Selected titles show the image with theme_color 16sp text. The others remove the
 * image from layout and use title_color 14sp text, and no bold span is applied in either state.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.text.SpannableString;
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

/**
 * 搜索页面tab指示器
 */
public class SearchIndicatorAdapter extends CommonNavigatorAdapterBase {
    
    /**
     * The initial 0 styles the first title as selected when it is created. Swipes leave this value
     * unchanged, and only selectItem writes it.
     */
    private int selectedIndex = 0;
    private SearchTabListener listener;
    /**
     * A slot stays null until the title at that position is created.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();
    
    public interface SearchTabListener {
        void onTabSelected(int position);
    }
    
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_search_indicator);
        final TextView textView = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        final ImageView imageView = commonPagerTitleView.findViewById(R.id.m_indicator_iv);
        
        // 确保titleViews列表足够大
        while (titleViews.size() <= index) {
            // Pads the list with nulls so the set below has a slot. For example, index 2 on an
            // empty list adds three nulls first.
            titleViews.add(null);
        }
        titleViews.set(index, commonPagerTitleView);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                // GONE frees the image's space in the layout, whereas INVISIBLE would keep it.
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                textView.setTextSize(14);
                // This SpannableString carries no span and only replaces the shown text with an
                // unstyled copy.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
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
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                textView.setTextSize(16);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                textView.setText(spannableString);
            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    // The pager moves first and selectItem restyles afterwards. If a pager
                    // callback also restyles, both apply the same look.
                    viewPager.setCurrentItem(index);
                }
                selectItem(index);
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            }
        });
        
        // Set before the style step, which copies the current text.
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
        // Looks up both views by id on every call. These styles mirror onSelected and onDeselected
        // and must be changed together with them.
        TextView textView = titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = titleView.findViewById(R.id.m_indicator_iv);
        
        if (isSelected) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.theme_color));
            textView.setTextSize(16);
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            textView.setText(spannableString);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            textView.setTextSize(14);
            SpannableString spannableString = new SpannableString(textView.getText().toString());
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
        // An index outside titleViews is kept in selectedIndex but restyles nothing.
        if (index >= 0 && index < titleViews.size()) {
            CommonPagerTitleView currentTitle = titleViews.get(index);
            if (currentTitle != null) {
                updateTitleStyle(currentTitle, true);
            }
        }
    }
    /**
     * This class's own pager field, assigned by setViewPager and null-checked on click.
     */
    private ViewPager viewPager;
    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager=viewPager;
    }
    
    /**
     * Notified only from clicks, after the pager has moved.
     */
    public void setOnTabClickListener(SearchTabListener listener) {
        this.listener = listener;
    }
}
