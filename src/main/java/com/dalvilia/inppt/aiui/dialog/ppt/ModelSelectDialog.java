/*
 * Bottom-sheet picker for PPT templates, shown as a two-column grid. Loading starts in the
 * constructor, so the template list may arrive before or after onCreate; whichever of the two runs
 * second attaches the adapter to the RecyclerView. Two indices drive it: selectedPosition follows
 * taps, and savedPosition holds the last confirmed choice. Cancel restores savedPosition through
 * updateSelection, while confirm copies selectedPosition into savedPosition, stores the template
 * code in SharedPreferences and notifies the listener.
 */
package com.dalvilia.inppt.aiui.dialog.ppt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ppt.ModelAdapter;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.interfaces.OnDataListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;

import logging.Logger;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import coinapi.ClipboardContract;

public class ModelSelectDialog extends Dialog implements ClipboardContract {

    Context context;

    // UI
    RecyclerView modelRecyclerView;

    // 回调
    OnModelSelectedListener modelListener;

    // 适配器与数据
    ModelAdapter adapter;
    /**
     * Holds copies of the loaded templates and is also the list handed to the adapter, so index
     * lookups here and adapter positions refer to the same items.
     */
    List<PPTModelInfo> models = new ArrayList<>();

    // 选中索引记录
    int savedPosition = 0;      // 上次保存的模板索引
    int selectedPosition = 0;   // 当前选中的模板索引

    /** 构造函数 */
    public ModelSelectDialog(@NonNull Context context,boolean isSaveUsed) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // 设置固定属性
        setCanceledOnTouchOutside(false);
        // With both set to false, back presses and outside taps do not close the dialog, so the
        // close icon, the cancel text and the confirm button are the only ways out.
        setCancelable(false);

        // 加载模板数据
        loadModels(isSaveUsed);
    }

    /**
     * 加载模板数据
     */
    private void loadModels(boolean isSaveUsed) {
        // 从PPT资源管理器加载模板
        PPTResourceManager.getInstance().loadPptModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> list) {
                // 记录模板数据
                Logger.json(GsonUtils.beanToJson(list));

                // 初始化适配器
                adapter = new ModelAdapter();

                // 复制数据并添加到列表
                for (PPTModelInfo modelList : list) {
                    // Each entry is rebuilt through the PPTModelInfo copy constructor before its
                    // select flag is changed below.
                    models.add(new PPTModelInfo(modelList));
                }

                // 设置选中索引
                selectedPosition = 0;
                savedPosition = 0;

                // 设置第一个为选中状态
                if (!models.isEmpty()) {
                    // The first template starts selected, and since savedPosition is also 0, a
                    // cancel before any confirm returns to it.
                    models.get(selectedPosition).setSelect(true);
                }

                // 设置适配器数据
                adapter.setNewInstance(models);
                adapter.setOnItemClickListener(itemClickListener);
                adapter.setSelectedIndex(selectedPosition);//设置适配器选中索引


                // 刷新UI（确保在主线程）
                if (modelRecyclerView != null) {
                    // post runs the attachment on the view's thread. This branch covers data that
                    // arrives after onCreate, and the null-adapter check keeps an adapter that is
                    // already set.
                    modelRecyclerView.post(() -> {
                        // 设置RecyclerView
                        if (modelRecyclerView.getAdapter() == null) {
                            modelRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                            modelRecyclerView.setAdapter(adapter);
                        }
                    });
                }

                // 触发初始回调
                if (modelListener != null && !models.isEmpty()) {
                    // This initial callback fires only if a listener is already registered when
                    // loading completes; a listener set later first hears about a template on
                    // confirm.
                    modelListener.onModelSelected(models.get(selectedPosition));
                }

            }
        });
    }

    /** 点击监听 */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
            // 如果点击的是当前已选中的项目，直接返回
            if (position == selectedPosition) {
                // Re-tapping the selected item changes nothing, so no row is refreshed.
                return;
            }

            // 更新选中状态
            updateSelection(position);
        }
    };


    /**
     * 更新选中状态
     * @param newPosition 新的选中位置
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateSelection(int newPosition) {
        if (adapter == null) {
            // Before loading completes there is no adapter, so a cancel tap at that point only
            // dismisses.
            return;
        }
        // 保存当前选中位置
        int oldPosition = selectedPosition;
        // Example: with item 0 selected, tapping item 3 clears item 0's flag, sets item 3's,
        // refreshes only those two rows and moves the adapter's selected index to 3. savedPosition
        // stays 0 until confirm.
        selectedPosition = newPosition;

        // 更新旧选中项的状态
        if (oldPosition >= 0 && oldPosition < adapter.getData().size()) {
            PPTModelInfo oldModel = adapter.getItem(oldPosition);
            if (oldModel != null) {
                oldModel.setSelect(false);
                adapter.notifyItemChanged(oldPosition);
            }
        }

        // 更新新选中项的状态
        PPTModelInfo newModel = adapter.getItem(newPosition);
        if (newModel != null) {
            newModel.setSelect(true);
            adapter.notifyItemChanged(newPosition);
        }

        // 更新适配器的选中索引
        adapter.setSelectedIndex(newPosition);
    }

    /**
     * 设置选择监听器
     * @param listener 模板选择监听器
     */
    public void setOnModelSelectedListener(OnModelSelectedListener listener) {
        this.modelListener = listener;
    }

    /**
     * 获取当前选中的模板代码
     * @return 模板代码
     */
    public String getSelectedCode() {
        if (selectedPosition >= 0 && selectedPosition < models.size()) {
            PPTModelInfo model = models.get(selectedPosition);
            if (model != null) {
                return model.code;
            }
        }
        // Returned when the index does not point into models, for example before loading completes
        // or when the list is empty.
        return "10002"; // 默认模板代码
    }

    /**
     * 当 activity/dialog 的初始化回调
     * @param savedInstanceState 如果 activity 重新初始化，则保存最新的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ppt_model);

        // 设置Dialog窗口属性
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, anchored to the bottom edge, so the dialog sits as a
            // bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);//动画样式
            window.setGravity(Gravity.BOTTOM);//位置在底部
        }

        // 初始化组件
        modelRecyclerView = findViewById(R.id.m_model_rv);

        // 取消按钮点击事件
        ImageView closeImageView = findViewById(R.id.m_cancel_iv);
        // The close icon and the cancel text behave the same: they move the selection flags back
        // to the last confirmed template without calling the listener, then dismiss.
        closeImageView.setOnClickListener(v -> {
            // 恢复之前选中的项目
            updateSelection(savedPosition);
            dismiss();
        });

        // 确认按钮点击事件
        TextView sureText = findViewById(R.id.m_sure_tv);
        sureText.setOnClickListener(v -> confirmSelection());

        // 取消文字按钮
        TextView cancelText = findViewById(R.id.m_cancel_tv);
        cancelText.setOnClickListener(v -> {
            // 恢复之前选中的项目
            updateSelection(savedPosition);
            dismiss();
        });

        // 如果适配器已经初始化，设置到RecyclerView
        if (adapter != null) {
            // Covers loading that finished before onCreate, when the post in onSuccess was skipped
            // because the RecyclerView did not exist yet.
            modelRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            modelRecyclerView.setAdapter(adapter);
        }
    }

    /** 确认选择 - 保存当前选择并关闭对话框 */
    private void confirmSelection() {
        // 更新保存位置为当前选中位置
        if (selectedPosition != savedPosition) {
            savedPosition = selectedPosition;
        }

        // With no templates loaded, the dialog closes without saving or notifying.
        if (savedPosition < 0 || savedPosition >= models.size()) {
            dismiss();
            return;
        }

        // 获取选中的模板
        PPTModelInfo selectedModel = models.get(savedPosition);

        // 保存模板代码到SharedPreferences
        SPUtils.put("ModelCode", selectedModel.code);

        // 触发回调
        if (modelListener != null) {
            // The listener receives the same template object held in models, after its code has
            // been stored under the ModelCode key.
            modelListener.onModelSelected(selectedModel);
        }

        // 关闭对话框
        dismiss();
    }

    // ==================== 内部回调接口 ====================

    /** 模板选择监听器 */
    public interface OnModelSelectedListener {
        /**
         * 模板被选择时回调
         * @param model 选中的模板
         */
        void onModelSelected(PPTModelInfo model);
    }

    /**
     * 获取当前选中的模板
     * @return 选中的模板，如果索引无效则返回null
     */
    public PPTModelInfo getSelectedModel() {
        if (selectedPosition >= 0 && selectedPosition < models.size()) {
            return models.get(selectedPosition);
        }
        // Null when models is empty or not yet loaded; getSelectedCode returns a fixed code in the
        // same case instead.
        return null;
    }


}
