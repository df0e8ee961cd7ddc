/*
 * Answers the clear-text confirmation tip: a click at position 1 empties the bound input field,
 * and any other position leaves its text as it is.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import android.widget.EditText;

import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

class ClearTextListener implements OnItemsClickListener {
    final PromptToPptFragment fragment;
    final EditText inputEt;

    ClearTextListener(final PromptToPptFragment fragment, final EditText inputEt) {
        this.fragment = fragment;
        this.inputEt = inputEt;
    }

    @Override
    public void onItemsClick(int position) {
        if (position == 1) {
            inputEt.setText("");
        }
    }
}
