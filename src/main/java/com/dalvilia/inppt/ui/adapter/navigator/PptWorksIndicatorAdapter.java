/*
 * Builds tab titles for a pager navigator, each from a layout holding a text and an image, and
 * supplies no separate indicator. The titles and the pager come from CommonNavigatorAdapterBase.
 * getTitleView reads the title at its index, and a click moves the pager to that page. The
 * selection callbacks restyle the title. Selected titles show the image with bold 23sp text, and
 * deselected titles hide the image but keep its space, with normal 18sp text in the same color.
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

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PptWorksIndicatorAdapter extends CommonNavigatorAdapterBase {


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator view is supplied to the navigator.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_ppt_works_indicator);
        final TextView textView = commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        final ImageView imageView = commonPagerTitleView.findViewById(R.id.m_indicator_iv);
        // The callbacks close over this title's own text and image views, so each title restyles
        // only itself.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.INVISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                textView.setTextSize(18);
                // Rebuilding from toString drops any earlier span, and the new span covers the
                // whole text, so bold and normal never stack.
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
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                textView.setTextSize(23);
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the pager held by the base class without a null check, so setViewPager must
                // be called before a title can be clicked.
                viewPager.setCurrentItem(index);
            }
        });
        // The text is set once here, and the selection callbacks later re-read it to reapply the
        // style.
        textView.setText(titles.get(index));
        return commonPagerTitleView;
    }


}
