/*
 * Builds one text tab for each entry in the base class's titles list, with no indicator. Each
 * title view wraps a single TextView whose color, size and weight are switched by the navigator's
 * select and deselect callbacks, and a tab click passes its index to the base viewPager. The
 * adapter keeps no state of its own.
 */
package com.dalvilia.inppt.ui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Plain text tabs: the selected title is theme_color, 16sp and bold, the others title_color, 14sp
 * and normal. A click moves the base viewPager when one was set.
 */
public class SimpleTitleAdapter extends CommonNavigatorAdapterBase {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        final TextView textView = new TextView(context);
        // Converts 12dp to pixels by screen density; at density 3.0 that is 36px on each side,
        // with the cast dropping any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(titles.get(index));
        commonPagerTitleView.setContentView(textView);
        // The listener captures this tab's own TextView, so each callback restyles only its tab;
        // no style is set here, so the first look comes from these callbacks.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                // The one-argument setTextSize takes sp, so 16 here and 14 below follow the user's
                // font scale.
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                textView.setTextSize(14);
                textView.setTypeface(Typeface.DEFAULT);
            }

            // Scroll progress is ignored, so styles switch at once on selection instead of
            // blending.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // Uses getTitleView's captured index, since a click gives no position.
                    viewPager.setCurrentItem(index);
                }
            }
        });
        return commonPagerTitleView;
    }
}
