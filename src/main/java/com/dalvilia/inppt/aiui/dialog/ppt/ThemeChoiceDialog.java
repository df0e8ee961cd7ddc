/*
 * Bottom-sheet picker for a theme list, shown in a two-column grid under a title supplied by the
 * caller. Callers pass the themes through setThemes and register the listener before showing;
 * onCreate then builds the adapter over that list. Each item's select flag holds the selection,
 * and taps keep exactly one flag true. selectedIndex records the item last sent to the listener,
 * so the close icon can put the flags back to it. Confirm sends the first flagged item, while the
 * cancel text forces item 0 and sends it.
 */
package com.dalvilia.inppt.aiui.dialog.ppt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ppt.ChoiceAdapter;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;

import java.util.ArrayList;
import java.util.List;

import coinapi.ClipboardContract;

/**
 * 功能描述：主题选择dialog
 */
public class ThemeChoiceDialog extends Dialog implements ClipboardContract {
    private Context context;
    //标题
    private String title;

    // UI
    private RecyclerView recyclerView;

    // 回调
    private OnThemeSelectedListener listener;
    //主题列表
    private List<ThemeSetInfo> themes = new ArrayList<>();
    //适配器
    private ChoiceAdapter adapter;
    private int index=0;
    private int pageIndex=0;
    //选中的索引
    private int selectedIndex=0;

    public ThemeChoiceDialog(@NonNull Context context,String title) {
        super(context, R.style.DialogStyle);
        this.context=context;
        this.title=title;
        // Outside taps and back presses do not dismiss, so every exit goes through one of the
        // three buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Needs recyclerView from onCreate, so it runs at the end of onCreate rather than from the
     * constructor.
     */
    public void initAdapter() {
        adapter = new ChoiceAdapter();
        adapter.setList(themes);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            List<ThemeSetInfo> list=adapter.getData();
            // Clears every other flag, so exactly one item is selected after any tap; the listener
            // is not called until confirm.
            for (int j = 0; j < list.size(); j++) {
                if(j==position){
                    list.get(j).setSelect(true);
                }else{
                    list.get(j).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(adapter);
    }

    /** 设置回调监听器 */
    public void setOnThemeSelectedListener(OnThemeSelectedListener listener) {
        this.listener = listener;
    }

    /** 设置主题列表 */
    public void setThemes(List<ThemeSetInfo> newThemes) {
       // Fills the dialog's own list in place. The adapter is built over this list in onCreate, so
       // call this before the dialog is shown.
       themes.clear();
       themes.addAll(newThemes);
    }

    /**
     * 当 activity/dialog 的初始化回调
     *
     * @param savedInstanceState 如果 activity 重新初始化，则保存最新的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ppt_choice);

        // 设置Dialog窗口属性
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        //标题
        TextView titleTv=findViewById(R.id.m_title_tv);
        titleTv.setText(title);

        recyclerView = findViewById(R.id.m_choice_rv);
        //取消
        ImageView cancel = findViewById(R.id.m_cancel_iv);
        cancel.setOnClickListener(v -> {
            // Example: with themes A, B and C, confirming B sets selectedIndex to 1. If the user
            // then taps C and presses this icon, B is flagged again and no callback fires. Before
            // any confirm, selectedIndex is 0, so item 0 gets flagged.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if(i==selectedIndex){
                    adapter.getData().get(i).setSelect(true);
                }else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            dismiss();
        });
        // 点击确认
        TextView sure = findViewById(R.id.m_sure_tv);
        sure.setOnClickListener(v -> {
            dispatchSelection();
            dismiss();
        });
        // 点击关闭（取消默认）
        TextView close = findViewById(R.id.m_cancel_tv);
        close.setOnClickListener(v -> {
            selectDefaultTheme();
            dismiss();
        });
        // 初始化页面
        initAdapter();

    }

    /**
     * 选择默认主题（选中第一项）
     */
    public void selectDefaultTheme(){
        // 重置选中项
        List<ThemeSetInfo>list=adapter.getData();
        // Item 0 is forced even if another item was tapped. On an empty list nothing is flagged,
        // and dispatchSelection below sends nothing.
        for (int i = 0; i < list.size(); i++) {
            if(i==0) {
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        dispatchSelection();
    }




    /** 分发选择回调：传递第一个被选中的主题 */
    public void dispatchSelection() {
        List<ThemeSetInfo> list = adapter.getData();
        // 遍历所有数据，找到被选中的项
        for (int i = 0; i < list.size(); i++) {
            // The scan stops at the first flagged item; if nothing is flagged, neither
            // selectedIndex nor the listener is touched. The listener is called without a null
            // check, so it must be set before a flagged item is confirmed.
            if(list.get(i).isSelect()){
                selectedIndex=i;
                listener.onThemeSelected(list.get(i));
            return;
            }
        }
    }
    /** 主题选择回调 */
    public interface OnThemeSelectedListener {
        void onThemeSelected(ThemeSetInfo theme);
    }


}
