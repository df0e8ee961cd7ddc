/*
 * A bottom-anchored share dialog that reports the picked option to an OnItemsClickListener as a
 * numeric code and then closes itself. Views and handlers are wired in onCreate, so setShareType
 * must be called before the dialog is first shown, and setListener before any option is tapped.
 * Share type 1 hides the poster option.
 */
package com.dalvilia.inppt.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

public class ShareDialog extends Dialog {
    /**
     * Bound in onCreate, so they stay null until the dialog has been created.
     */
    LinearLayout linkLayout,posterLayout, wxLayout;
    ImageView  closeView;
    Context context;
    /**
     * Read only once, in onCreate, so changing it after creation does not toggle the poster row.
     */
    int shareType;
    OnItemsClickListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context = context;
    }

    public void setShareType(int shareType){
        this.shareType = shareType;
    }
    public void setListener(OnItemsClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        wxLayout = findViewById(R.id.m_wx_ll);
        posterLayout = findViewById(R.id.m_poster_ll);
        linkLayout = findViewById(R.id.m_link_ll);
        closeView = findViewById(R.id.m_close_iv);
        // Full width, content height, anchored to the bottom with the bottom animation style.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        // share type 1 has no poster option
        if (shareType == 1){
            posterLayout.setVisibility(View.GONE);
        } else {
            posterLayout.setVisibility(View.VISIBLE);
        }

        // Codes sent to the listener: 2 for the wx row, 1 for poster and 3 for link. Each is sent
        // before dismiss, and the close icon sends nothing.
        wxLayout.setOnClickListener(v -> {
            listener.onItemsClick(2);
            dismiss();
        });
        posterLayout.setOnClickListener(v -> {
            listener.onItemsClick(1);
            dismiss();
        });
        linkLayout.setOnClickListener(v -> {
            listener.onItemsClick(3);
            dismiss();
        });
        closeView.setOnClickListener(v -> {
            dismiss();
        });
    }
}
