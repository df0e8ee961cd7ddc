/*
 * Attaches one TextWatcher in the three-argument constructor, which the other two constructors
 * reach, so every instance reports its text length after each edit. The count goes to whichever of
 * the two listeners is set, and both get the same number when both are set. setMaxLength caps
 * input with a length filter.
 */
package com.dalvilia.inppt.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that reports its character count after every edit to a listener (for "n/limit"
 * counters) and can cap its length.
 */
public class ChineseNumberEditText extends EditText {
    public interface LengthListener {
        void onLengthChanged(int length);
    }

    public interface OnEditListener {
        void onEdit(int inputNumber);
    }

    private LengthListener lengthListener;
    private OnEditListener editListener;

    public ChineseNumberEditText(Context context) {
        this(context, null);
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        // With no style given, the platform's EditText style is used, so an inflated view looks
        // and behaves like a plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts UTF-16 chars, so an emoji outside the basic plane counts as 2
                // and an empty field reports 0.
                int length = s.length();
                if (lengthListener != null) {
                    lengthListener.onLengthChanged(length);
                }
                if (editListener != null) {
                    editListener.onEdit(length);
                }
            }
        });
    }

    /**
     * Both setters share one name and are picked by the argument's type. A lambda fits both
     * interfaces, so it needs a cast to choose one.
     */
    public void setOnEditListener(LengthListener listener) {
        this.lengthListener = listener;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Replaces any filters set earlier rather than adding to them. With maxLength 10, later edits
     * stop at 10 chars.
     */
    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
