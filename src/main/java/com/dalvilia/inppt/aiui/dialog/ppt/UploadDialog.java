/*
 * Bottom-sheet chooser for an upload source. Tapping the m_local_upload_ll row reports 1 and the
 * m_wx_upload_ll row reports 2 to the OnItemsClickListener; each then dismisses the dialog, while
 * the close icon just dismisses.
 */
package com.dalvilia.inppt.aiui.dialog.ppt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

public class UploadDialog extends Dialog {
    Context context;
    OnItemsClickListener itemsClickListener;
    LinearLayout localUploadLayout,wxUploadLayout;
    ImageView closeImageView;

    public UploadDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context=context;
    }
    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener){
        this.itemsClickListener=itemsClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        // 设置Dialog窗口属性
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);//动画样式
            window.setGravity(Gravity.BOTTOM);//位置在底部
        }
        localUploadLayout=findViewById(R.id.m_local_upload_ll);
        wxUploadLayout=findViewById(R.id.m_wx_upload_ll);
        closeImageView=findViewById(R.id.m_close_iv);
        // The listener is called without a null check, so setOnItemsClickListener must be called
        // before either row can be tapped.
        localUploadLayout.setOnClickListener(v->{
            itemsClickListener.onItemsClick(1);
            dismiss();
        });

        wxUploadLayout.setOnClickListener(v->{
            itemsClickListener.onItemsClick(2);
            dismiss();
        });
        // Cancelable is left at the Dialog default, so a back press also closes the dialog; like
        // this icon, it reports no choice to the listener.
        closeImageView.setOnClickListener(v->{
           dismiss();
        });
    }
}
