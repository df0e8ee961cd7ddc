/*
 * Turns a web link into a PPT request: the user enters or pastes a URL, picks original or
 * translated output and a model, then submits. Submitting checks the input, login and VIP status,
 * then posts the URL to an extraction service. A 200 reply with content opens the result screen,
 * carrying the extracted text, the original flag and the chosen model code. Models load in
 * onLazyLoad, which creates modelAdapter; the popup and the submit path both need it and show a
 * waiting toast while it is null.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.LinkToPPTBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.LinkToPPTResultActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptModelAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.Data;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnDataListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.SpaceItemDecoration;

import logging.Logger;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 链接转PPT
 */
public class LinkToPPTFragment extends BaseLazyFragment<LinkToPPTBinding> {


    /**
     * Which output mode is chosen. It starts true to match the original option and is sent as
     * IsOriginal.
     */
    private boolean isOriginal = true;
    /**
     * Backing list handed to the adapter; filled in fetchModelList.
     */
    private final List<PPTModelInfo> modelList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Null until the model list arrives; togglePopup and the extract result both check for this.
     */
    private PptModelAdapter modelAdapter;
    private View popupView;

    private void extractLink() {
        Map<String, String> bodyMap = new HashMap<>();
        // The request body is a JSON object with a single url field holding the trimmed input.
        bodyMap.put("url", getBinding().urlInput.getText().toString().trim());
        showLoading("提取中...", false);
        NetRequestUtil.extractRequest(requireContext(), "1100", GsonUtils.beanToJson(bodyMap), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                // Loading is dismissed first, so every branch below, including the early return,
                // leaves no spinner.
                dismissLoading();
                Data data = GsonUtils.jsonToBean(result, Data.class);
                // Only code 200 with non-empty content opens the result screen. Any other code, or
                // empty content, shows the same failure toast.
                if (data.code == 200) {
                    if (StringUtil.isNotEmpty(data.data.content)) {
                        if (modelAdapter == null) {
                            showToast("模型数据加载中，请稍后");
                            return;
                        }
                        Intent intent = new Intent(requireActivity(), LinkToPPTResultActivity.class);
                        intent.putExtra("LongText", data.data.content);
                        intent.putExtra("IsOriginal", isOriginal);
                        // The model code is read from the adapter when the reply arrives, so a
                        // model picked while the request was running is the one sent.
                        intent.putExtra("ModelCode", modelAdapter.getSelectedCode());
                        startActivity(intent);
                    } else {
                        showToast("提取失败");
                    }
                } else showToast("提取失败");
            }


            @Override
            public void onFailed(String data) {
                dismissLoading();
                Logger.d(data);
                // The failure text is shown to the user exactly as received.
                showToast(data);
            }
        });
    }

    private void restoreSavedUrl() {
        // Loads the current clipboard into the helper, then copies its pending content into the
        // input only when non-empty. An empty clipboard therefore leaves the typed URL in place.
        ClipboardHelper.getInstance().captureClipboard(requireContext());
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getPendingContent())) {
            getBinding().urlInput.setText(ClipboardHelper.getInstance().getPendingContent());
        }
    }

    private void togglePopup() {
        if (modelAdapter == null) {
            showToast("模型数据加载中，请稍后");
            return;
        }
        // Built only on the first open; later calls reuse the same window, view and adapter.
        if (popupWindow == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_model_choice, null);
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            // Focusable is true so taps outside close the popup. A background drawable is set for
            // that outside-touch dismissal, and a transparent one keeps the layout's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RecyclerView recyclerView = popupView.findViewById(R.id.m_model_rv);
            // Clicks on a model row go through itemClickListener to selectModel.
            modelAdapter.setOnItemClickListener(itemClickListener);
            recyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(requireContext(), 2.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(modelAdapter);
        }

        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            getBinding().modelSelector.getLocationOnScreen(location);

            int viewWidth = getBinding().modelSelector.getWidth();
            // Measures the popup's natural size, because it has not been laid out yet and its
            // width would otherwise read 0.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = popupView.getMeasuredWidth();

            // Centers the popup under the selector: a 300 px selector and a 200 px popup give
            // offsetX 50. A wider popup gives a negative offset, shifting it left.
            int offsetX = (viewWidth - popupWidth) / 2;
            popupWindow.showAsDropDown(getBinding().modelSelector, offsetX, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    private void bindClickListeners() {
        getBinding().originalLayout.setOnClickListener(view -> {
            // Each option sets the mode flag and swaps the highlight, so the chosen layout gets
            // the theme background and white text.
            isOriginal = true;
            switchSelection(getBinding().originalLayout, getBinding().originalText, getBinding().translateLayout, getBinding().translateText);
        });
        getBinding().translateLayout.setOnClickListener(view -> {
            isOriginal = false;
            switchSelection(getBinding().translateLayout, getBinding().translateText, getBinding().originalLayout, getBinding().originalText);
        });
        getBinding().clearButton.setOnClickListener(view -> getBinding().urlInput.getText().clear());
        getBinding().pasteButton.setOnClickListener(view -> restoreSavedUrl());
        getBinding().submitButton.setOnClickListener(view -> submitExtract());
        getBinding().modelSelector.setOnClickListener(view -> togglePopup());
    }

    /**
     * The first pair gets the selected style, and the second gets the unselected stroke and
     * secondary text color.
     */
    private void switchSelection(LinearLayout selectLl, TextView selectTv, LinearLayout unselectLl, TextView unselectTv) {
        selectLl.setBackgroundResource(R.drawable.rect_theme_10);
        selectTv.setTextColor(getResources().getColor(R.color.white));
        unselectLl.setBackgroundResource(R.drawable.stroke_e9e9e9_r10);
        unselectTv.setTextColor(getResources().getColor(R.color.second_color));
    }

    private void initData4() {
        fetchModelList();
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectModel(position);
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void selectModel(int position) {
        //切换选择模型
        PPTModelInfo info = modelAdapter.getItem(position);
        // Selection is kept in two places. One is the select flag on each item, set here for the
        // tapped row and cleared for all others; the other is the adapter's selected index.
        info.setSelect(true);
        for (int i = 0; i < modelAdapter.getData().size(); i++) {
            if (i != position)
                modelAdapter.getItem(i).setSelect(false);
        }
        // Only the previous and new rows are redrawn: moving from row 0 to row 2 refreshes rows 0
        // and 2. An old index of -1 means there is no earlier row to refresh.
        int oldIndex = modelAdapter.getSelectedIndex();
        modelAdapter.setSelectedIndex(position);
        if (oldIndex != -1)
            modelAdapter.notifyItemChanged(oldIndex);
        modelAdapter.notifyItemChanged(position);
        // The selector shows the chosen model's name and a circle-cropped icon, then the popup
        // closes.
        getBinding().modelNameText.setText(info.name);
        ImageLoader.with(requireContext()).setTransform("circle").load(info.icon).into(getBinding().modelIcon);
        popupWindow.dismiss();
    }

    private void fetchModelList() {
        PPTResourceManager.getInstance().loadPptModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> data) {
                // The adapter is created only here, which ends the waiting state that togglePopup
                // and extractLink check for.
                modelAdapter = new PptModelAdapter();
                for (PPTModelInfo item : data) {
                    // Each model is wrapped in a new PPTModelInfo, so later select flags act on
                    // these instances, not on the objects the manager passed in.
                    modelList.add(new PPTModelInfo(item));
                }
                // The first model starts selected; an empty result leaves nothing selected.
                if (!modelList.isEmpty()) modelList.get(0).setSelect(true);
                modelAdapter.setNewData(modelList);
            }
        });
    }

    private void submitExtract() {
        String inputText = getBinding().urlInput.getText().toString().trim();
        // Checks run in order. Empty input stops with a toast, a logged-out user is sent to login,
        // and a non-VIP user sees an upgrade dialog; only a logged-in VIP reaches the request.
        if (inputText.isEmpty()) {
            showToast("请输入链接!");

            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Only position 1 acts: it opens the VIP center and finishes the host
                    // activity.
                    if (position == 1) {
                        Utils.goVipCenter(requireActivity(), 0);
                        requireActivity().finish();
                    }
                }
            });
            return;
        }
        extractLink();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        // Click listeners are bound here, but the model list is fetched later in onLazyLoad, so
        // the selector can be tapped before modelAdapter exists.
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
        initData4();
    }
}
