/*
 * Shows grade or subject names as chips with one highlighted. The adapter holds the selected
 * position. On each bind, convert compares the row's position with it and picks either the theme
 * background with white text or the light grey background with title-coloured text.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;

/**
 * 年级 、学科适配器
 */
public class GradeAndCourseAdapter extends BaseQuickAdapter<String, GradeAndCourseAdapter.GradeViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted until a caller chooses another.
     */
    private int selectedIndex = 0;


    public GradeAndCourseAdapter() {
        super(R.layout.adapter_grade_and_course);
    }

    /**
     * Only stores the index and does not notify, so rows change only when they are next bound;
     * callers refresh the list after setting it.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;

    }

    @Override
    protected void convert(@NonNull GradeViewHolder gradeViewHolder, String s) {

        // The position is found by looking the string up in the data, so with duplicate names
        // every copy gets the first match's index.
        int index = getItemPosition(s);
        if (selectedIndex == index) {
            gradeViewHolder.container.setBackgroundResource(R.drawable.rect_theme_10);
            gradeViewHolder.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            gradeViewHolder.container.setBackgroundResource(R.drawable.rect_f7f7fc_10);
            gradeViewHolder.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
        gradeViewHolder.titleText.setText(s);
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }



    static class GradeViewHolder extends BaseViewHolder {
        LinearLayout container;
        TextView titleText;

        public GradeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.m_ll);
            titleText = itemView.findViewById(R.id.m_tv);
        }
    }
}
