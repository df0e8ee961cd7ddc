/*
 * Lets the user pick one template option from a three-column grid while one of three tabs (scene,
 * style, color) is highlighted. The tab index comes only from the constructor, and the tab labels
 * are read from SPUtils. Item taps keep one TextBean selected, and confirming passes the first
 * selected item's title and code, with the tab index, to the listener before dismissing.
 * setTemplates must be called before the dialog is first shown, because setupRecyclerView hands
 * the list to the adapter once in onCreate.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;
import com.dalvilia.inppt.aiui.adapter.tools.TemplateCheckAdapter;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateCheckDialog extends Dialog {
    /**
     * This is also the type reported on confirm; no code here changes it after construction.
     */
    private int selectedType = 0; // 0: 场景, 1: 风格, 2: 颜色
    private List<TextBean> templates = new ArrayList<>();
    Context context;
    private TemplateCheckAdapter adapter;
    private TemplateCheckDialog.OnTemplateSelectedListener listener;

    LinearLayout sceneLayout, styleLayout, colorLayout;
    TextView sceneText, styleText, colorText;
    ImageView sceneArrow, styleArrow, colorArrow;
    TextView cancelText, sureText;
    RecyclerView recyclerView;

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(int type, String templateName,int selectId );
    }

    public TemplateCheckDialog(Context context, int tabIndex) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.selectedType = tabIndex;
    }

    /**
     * A tab is highlighted when its index equals selectedType, with a solid white background,
     * green text and an upward arrow. The others get the outlined background, dark text and a
     * downward arrow. For tabIndex 1, only the style tab is highlighted.
     */
    private void updateTabStyles() {
        // 更新Tab样式（背景、文字颜色和箭头）
        sceneLayout.setBackgroundResource(selectedType == 0 ? R.drawable.rect_white_10 : R.drawable.stoke_white_ffffff_r10);
        sceneText.setTextColor(getContext().getResources().getColor(selectedType == 0 ? R.color.c_1d9e4a : R.color.c_222222));
        sceneArrow.setImageResource(selectedType == 0 ? R.mipmap.icon_arrow_top_green : R.mipmap.icon_arrow_down_black);

        styleLayout.setBackgroundResource(selectedType == 1 ? R.drawable.rect_white_10 : R.drawable.stoke_white_ffffff_r10);
        styleText.setTextColor(getContext().getResources().getColor(selectedType == 1 ? R.color.c_1d9e4a : R.color.c_222222));
        styleArrow.setImageResource(selectedType == 1 ? R.mipmap.icon_arrow_top_green : R.mipmap.icon_arrow_down_black);

        colorLayout.setBackgroundResource(selectedType == 2 ? R.drawable.rect_white_10 : R.drawable.stoke_white_ffffff_r10);
        colorText.setTextColor(getContext().getResources().getColor(selectedType == 2 ? R.color.c_1d9e4a : R.color.c_222222));
        colorArrow.setImageResource(selectedType == 2 ? R.mipmap.icon_arrow_top_green : R.mipmap.icon_arrow_down_black);

        // Labels come from preferences under fixed keys and fall back to the "all" defaults when
        // nothing is stored.
        sceneText.setText((String) SPUtils.get("TemplateCheck_Scene", "全部场景"));
        styleText.setText((String) SPUtils.get("TemplateCheck_Style", "全部风格"));
        colorText.setText((String) SPUtils.get("TemplateCheck_Color", "全部颜色"));
    }

    private void bindListeners() {
        TemplateCheckDialog _this = this;
        cancelText.setOnClickListener(v -> dismiss());
        sureText.setOnClickListener(v -> {
            List<TextBean> dataList = adapter.getData();
            // Only the first selected item is reported. If none is selected the listener is not
            // called, but the dialog still closes.
            for (int i = 0; i < dataList.size(); i++) {
                TextBean textBean = dataList.get(i);
                if (textBean.selected) {
                    // The listener must be set before an item can be confirmed, since it is called
                    // directly.
                    _this.listener.onTemplateSelected(selectedType, textBean.title, textBean.code);
                    break;
                }
            }
            dismiss();
        });
    }

    private void setupRecyclerView() {
        adapter = new TemplateCheckAdapter(context);
        adapter.setData(templates);
        adapter.setOnItemClickCallback(new ItemClickAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Clicking position 2 sets selected on item 2 and clears it on every other item,
                // which gives single selection. notifyDataSetChanged redraws all cells because any
                // previously selected cell may change.
                List<TextBean> dataList = adapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(i).selected = true;
                    } else {
                        dataList.get(i).selected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // The grid has three columns, so seven options fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    public void setTemplates(List<TextBean> templates) {
        this.templates = templates;
    }

    public void setOnTemplateSelectedListener(TemplateCheckDialog.OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_template_check);
        // Neither outside touches nor the back key dismiss the dialog; only the cancel and sure
        // buttons close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            // Full width and content height, anchored to the top of the screen.
            window.setGravity(Gravity.TOP);
        }

        // 初始化视图
        sceneLayout = findViewById(R.id.m_scene_ll);
        styleLayout = findViewById(R.id.m_style_ll);
        colorLayout = findViewById(R.id.m_color_ll);
        sceneText = findViewById(R.id.m_scene_tv);
        styleText = findViewById(R.id.m_style_tv);
        colorText = findViewById(R.id.m_color_tv);
        cancelText = findViewById(R.id.m_cancel_tv);
        sureText = findViewById(R.id.m_sure_tv);
        sceneArrow = findViewById(R.id.m_scene_iv);
        styleArrow = findViewById(R.id.m_style_iv);
        colorArrow = findViewById(R.id.m_color_iv);
        // All lookups must finish before the three calls below, which use these fields.
        // bindListeners also relies on the adapter created in setupRecyclerView.
        recyclerView = findViewById(R.id.m_recycler_view);

        // 更新UI状态
        updateTabStyles();

        // 初始化RecyclerView
        setupRecyclerView();

        // 设置点击事件
        bindListeners();
    }
}
