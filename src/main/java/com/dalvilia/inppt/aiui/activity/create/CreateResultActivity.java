/*
 * Shows the streamed output of a generation request and lets the user copy it, export it as a text
 * file, or pass it to the PPT outline screen. loadIntentData reads the request type and parameters
 * from the intent, shows a loading animation and, after one second, starts one of three streaming
 * requests whose events arrive through streamChatListener. handleStreamResponse appends each chunk
 * to resultBuilder or reasoningBuilder and rewrites the editor and word count on the UI thread.
 * The generating and hasError flags block copy, export and PPT generation. currentRequest holds
 * the live stream or export call so the back dialog, the loading dialog's cancel button and
 * onDestroy can cancel it.
 */
package com.dalvilia.inppt.aiui.activity.create;

import databinding.ActivityCreateResultBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.network.bean.create.StreamChatInfo;
import com.dalvilia.inppt.network.bean.create.StreamInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.chat.OnStreamChatListener;
import com.dalvilia.inppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import api.Api;

import api.ConversionApi;

import logging.Logger;

import okhttp3.sse.EventSource;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateResultActivity extends BaseVBActivity<ActivityCreateResultBinding> {
    /**
     * Parameters read from extra "key2"; loadIntentData falls back to an empty map, so this is
     * non-null once that method has run.
     */
    private HashMap<String, Object> params;
    /**
     * Read from extra "key"; picks which Api streaming call loadIntentData starts.
     */
    private String requestType;
    /**
     * Text from extra "key4", shown in the editor before any stream output arrives.
     */
    private String presetText;

    /**
     * Shared by the chat stream and the export call; it holds whichever was assigned most
     * recently.
     */
    private EventSource currentRequest; // 当前请求
    /**
     * Set by the loading dialog's cancel button so the export onFailed callback skips its error
     * toast; the export callbacks reset it.
     */
    private boolean userCancelled = false;

    /**
     * True while stream events are arriving; set on each onSuccess event and cleared on isEnd,
     * close, failure or showError. While true, copy, export and PPT are refused and back asks for
     * confirmation.
     */
    private boolean generating = false;

    /**
     * Holds the whole result so far; each chunk replaces the editor text with the full buffer, so
     * edits typed during streaming are overwritten.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    private StringBuilder reasoningBuilder = new StringBuilder();
    /**
     * Maintained by bindScrollListener; scrollToBottom does nothing while it is false.
     */
    private boolean autoScroll = true;
    /**
     * One-shot flags: the thinking panel is revealed on the first reasoning chunk, and its status
     * changes on the first result chunk.
     */
    private boolean reasoningStarted = false;
    private boolean reasoningFinished = false;
    /**
     * Set by showError and cleared only when a later stream message has code "0".
     */
    private boolean hasError = false;

    /**
     * Minimum gap between accepted export taps.
     */
    private static final long CLICK_INTERVAL_MS = 1000;
    private long lastExportTime = 0;

    /**
     * Posts to the main thread and restarts the animation from frame 0 only when it is not already
     * playing, so repeated calls do not make it jump.
     */
    private void showLoading() {
        runOnMainThread(() -> {
            if (isFinishing() || getBinding() == null) {
                return;
            }
            getBinding().lottieLoading.setVisibility(View.VISIBLE);
            getBinding().layoutContent.setVisibility(View.GONE);
            if (!getBinding().lottieLoading.isAnimating()) {
                getBinding().lottieLoading.setProgress(0f);
                getBinding().lottieLoading.playAnimation();
            }
        });
    }

    /**
     * Stops the animation if it is running, then swaps the animation out and the content layout
     * in.
     */
    private void hideLoading() {
        runOnMainThread(() -> {
            if (isFinishing() || getBinding() == null) {
                return;
            }
            if (getBinding().lottieLoading.isAnimating()) {
                Logger.d("currentThread = " + Thread.currentThread().getName());
                getBinding().lottieLoading.cancelAnimation();
            }
            getBinding().lottieLoading.setVisibility(View.GONE);
            getBinding().layoutContent.setVisibility(View.VISIBLE);
        });
    }

    private void initTextWatcher() {
        getBinding().etContent.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // ========== 流式响应监听 ==========
    private OnStreamChatListener streamChatListener = new OnStreamChatListener() {
        // UI work in these callbacks goes through hideLoading or handleStreamResponse, both of
        // which post view changes to the main thread.
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClear() {
            generating = false;
        }

        @Override
        public void onSuccess(EventSource eventSource, String id, String result) {
            // Each event re-records its event source, so back navigation and onDestroy cancel the
            // stream that is actually delivering.
            currentRequest = eventSource;
            generating = true;
            hideLoading();
            handleStreamResponse(eventSource, id, result);
        }

        @Override
        public void onFailed() {
            // Failure and close both clear the request and the generating flag, which lets copy,
            // export and PPT run again.
            hideLoading();
            currentRequest = null;
            generating = false;
        }

        @Override
        public void onClose() {
            hideLoading();
            currentRequest = null;
            generating = false;
        }

        @Override
        public void onFavoriteChanged(StreamInfo streamInfo, boolean isFavorite) {
            showToast(isFavorite ? "已收藏" : "已取消收藏");
        }

        @Override
        public void onRegenerate(StreamInfo streamInfo) {
        }
    };

    /**
     * The checks run in order: busy, error, membership (which opens the VIP center), empty text,
     * then TextValidator. The first one that fails shows a toast and stops.
     */
    private void startPptOutline() {
        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }
        if (hasError) {
            showToast("发生错误，无法生成PPT！");
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        if (getBinding().etContent.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }

        if (!TextValidator.isValid(getBinding().etContent.getText().toString().trim())) {
            showToast("请输入正确的文本!");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PPTOutlineStreamActivity.class);
        // The trimmed editor text, including any user edits, becomes the custom outline for the
        // next screen.
        intent.putExtra("CustomOutline", getBinding().etContent.getText().toString().trim());
        intent.putExtra("HasContent", false);
        // Uses the stored model code, or "10002" when none is saved.
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
    }

    private void loadIntentData() {
        requestType = getIntent().getStringExtra("key");
        Object paramsObj = getIntent().getSerializableExtra("key2");
        // Any extra that is not a HashMap, including a missing one, is replaced by an empty map.
        if (paramsObj instanceof HashMap) {
            //noinspection unchecked
            params = (HashMap<String, Object>) paramsObj;
        } else {
            Logger.w("参数类型不匹配，无法转换为 HashMap<String, Object>");
            params = new HashMap<>();
        }
        title = getIntent().getStringExtra("key3");
        presetText = getIntent().getStringExtra("key4");
        // updateButtonStyle reads title, so it must run after title is assigned on the line above.
        updateButtonStyle();
        Logger.d(presetText);
        // Preset text is shown immediately and the loading view is hidden, so the screen is not
        // blank before the stream starts.
        if (!StringUtil.isEmpty(presetText)) {
            getBinding().etContent.setText(presetText);
            getBinding().tvWordCount.setText(presetText.length() + "字");
            getBinding().layoutContent.setVisibility(View.VISIBLE);
            getBinding().lottieLoading.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(requestType) && params != null) {
            // 在开始请求前显示 loading
            showLoading();
            // The request starts one second after the loading animation appears. A requestType
            // matching no case starts no request.
            runDelayed(() -> {
                switch (requestType) {
                    case "14012":
                        currentRequest = Api.getInstance().createChatRequest(params, streamChatListener);
                        break;
                    case "14019":
                        currentRequest = Api.getInstance().createOutlineRequest(params, streamChatListener);
                        break;
                    case "14038":
                        currentRequest = Api.getInstance().createImageRequest(params, streamChatListener);
                        break;
                }
            }, 1000);

        } else {
            Logger.d("mKey or mParams is null??");
        }
        // 绑定滚动监听
        bindScrollListener();
        // 输入框监听
        initTextWatcher();
    }

    private void bindClickListeners() {
        getBinding().titleBar.ivBack.setOnClickListener(v -> onBackPressed());
        getBinding().tvCopy.setOnClickListener(v -> copyResult());
        getBinding().tvExport.setOnClickListener(v -> exportResult());
        getBinding().ivThinkingExpand.setOnClickListener(v -> toggleReasoning());
        getBinding().tvGeneratePpt.setOnClickListener(v -> startPptOutline());
    }

    /**
     * Treats the view as at the bottom within a 50 px slack. For example, child bottom 2000,
     * viewport height 800 and scrollY 1160 give a diff of 40, which returns true.
     */
    private boolean isAtBottom() {
        NestedScrollView scrollView = getBinding().scrollView;
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return true; // 无内容可滚动
        }
        int diff = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        return diff <= 50; // 50像素阈值
    }

    @SuppressLint("SetTextI18n")
    private void handleStreamResponse(EventSource eventSource, String onEvent, String data) {
        try {
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            // If "code" is missing, get returns null and the call throws. The catch block then
            // shows the parse error.
            String code = json.get("code").getAsString();
            if (!"0".equals(code)) {
                StreamChatInfo chatInfo = GsonUtils.jsonToBean(data, StreamChatInfo.class);
                // For a non-member, code 200303 shows an error and offers the VIP center, where
                // button position 1 opens it. For a member it returns with no change to the
                // screen.
                if ("200303".equals(code)) {
                    if (!ChargeManager.getInstance().isVip()) {
                        showError("会员专享功能，开通会员可使用！");
                        AiuiDialogs.showTipDialog(this, "提示", "会员专享功能，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                if (position == 1) {
                                    startActivity(new Intent(CreateResultActivity.this, VipCenterActivity.class));
                                }
                            }
                        });
                        return;
                    } else {
                        return;
                    }
                } else if ("AW-200100".equals(code)) {
                    // Code AW-200100 shows the message followed by the first entry of
                    // illegalTexts, when that list is present.
                    StringBuilder illegalTexts = new StringBuilder(chatInfo.msg);
                    if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                        illegalTexts.append(chatInfo.data.getIllegalTexts().get(0));
                    }
                    showError(illegalTexts.toString());
                    return;
                }

                showError(chatInfo.msg);
                return;
            }
            hasError = false;
            JsonElement dataElem = json.get("data");
            // A primitive data value is appended as a raw text chunk. This path never changes the
            // thinking panel or the generating flag.
            if (dataElem != null && dataElem.isJsonPrimitive()) {
                // 此时data是字符串
                String dataStr = dataElem.getAsString();
                runOnUiThread(() -> {
                    if (isFinishing() || getBinding() == null) {
                        return;
                    }
                    if (!StringUtil.isEmpty(dataStr)) {
                        resultBuilder.append(dataStr);
                        getBinding().etContent.setVisibility(View.VISIBLE);
                        getBinding().etContent.setText(resultBuilder.toString());
                        getBinding().layoutBottom.setVisibility(View.VISIBLE);
                        getBinding().tvWordCount.setText(resultBuilder.length() + "字");
                    }
                    scrollToBottom();
                });
                return;
            }
            // 此时data是对象
            StreamChatInfo chatInfo = GsonUtils.jsonToBean(data, StreamChatInfo.class);
            if (chatInfo != null && chatInfo.data != null) {
                String result = chatInfo.data.getResult();
                String reason = chatInfo.data.getReasoningResult();
                boolean isEnd = chatInfo.data.isIsEnd();

                runOnUiThread(() -> {
                    if (isFinishing() || getBinding() == null) {
                        return;
                    }
                    if (!StringUtil.isEmpty(reason)) {
                        if (!reasoningStarted) {
                            reasoningStarted = true;
                            getBinding().layoutThinking.setVisibility(View.VISIBLE);
                            getBinding().tvThinkingStatus.setText("思考中...");
                        }
                        reasoningBuilder.append(reason);
                        getBinding().tvThinkingContent.setText(reasoningBuilder.toString());
                    }
                    if (!StringUtil.isEmpty(result)) {
                        // The first non-empty result marks reasoning as finished. The status text
                        // changes only if reasoning chunks arrived first.
                        if (!reasoningFinished) {
                            reasoningFinished = true;
                            if (reasoningStarted) {
                                getBinding().tvThinkingStatus.setText("思考完成");
                            }
                        }
                        resultBuilder.append(result);
                        getBinding().etContent.setVisibility(View.VISIBLE);
                        getBinding().etContent.setText(resultBuilder.toString());
                        getBinding().layoutBottom.setVisibility(View.VISIBLE);
                        getBinding().tvWordCount.setText(resultBuilder.length() + "字");
                    }
                    // Only an object chunk with isEnd set ends generation here; otherwise the flag
                    // waits for onClose or onFailed.
                    if (isEnd) {
                        generating = false;
                    }
                    scrollToBottom();
                });
            }
        } catch (Exception e) {
            // Any exception from parsing or field access lands here and is shown as an error in
            // the editor.
            Log.e("HomeFragment", "解析响应失败", e);
            showError("解析响应失败");
        }
    }

    private void toggleReasoning() {
        // The arrow icon follows the panel state: the "more" icon when collapsed, the "less" icon
        // when expanded.
        if (getBinding().tvThinkingContent.getVisibility() == View.VISIBLE) {
            getBinding().tvThinkingContent.setVisibility(View.GONE);
            getBinding().ivThinkingExpand.setImageResource(R.mipmap.icon_thinking_expand_more);
        } else {
            getBinding().tvThinkingContent.setVisibility(View.VISIBLE);
            getBinding().ivThinkingExpand.setImageResource(R.mipmap.icon_thinking_expand_less);
        }
    }

    private void updateButtonStyle() {
        // An empty title leaves the layout's default button styling untouched.
        if (StringUtil.isEmpty(title)) {
            return;
        }
        // Only the title in the case label shows the PPT button with an outlined copy button. Any
        // other non-empty title hides it and gives copy a filled background.
        switch (title) {
            default:
                getBinding().tvGeneratePpt.setVisibility(View.GONE);
                getBinding().tvCopy.setBackgroundResource(R.drawable.rect_theme_10);
                getBinding().tvCopy.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case "PPT大纲":
                getBinding().tvGeneratePpt.setVisibility(View.VISIBLE);
                getBinding().tvCopy.setBackgroundResource(R.drawable.stroke_theme_r10);
                getBinding().tvCopy.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
        }
    }

    private void copyResult() {
        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }
        if (hasError) {
            showToast("发生错误，无法复制！");
            return;
        }
        if (StringUtil.isEmpty(getBinding().etContent.getText().toString())) {
            showToast("复制的内容为空！");
            return;
        }
        // Records an analytics event tagged with the title before copying the current editor text.
        UmengUtil.saveEvent(title + ",复制结果");
        ClipboardHelper.getInstance().copyToClipboard(this, getBinding().etContent.getText().toString());
    }

    private void scrollToBottom() {
        if (isFinishing() || getBinding() == null || !autoScroll) {
            return;
        }

        // 使用 post 确保在布局完成后执行
        getBinding().scrollView.post(() -> {
            NestedScrollView scrollView = getBinding().scrollView;
            View child = scrollView.getChildAt(0);
            if (child != null) {
                scrollView.smoothScrollTo(0, child.getBottom());
            }
        });
    }

    private void bindScrollListener() {
        // Each scroll recomputes autoScroll: scrolling up pauses following new output, and
        // returning within 50 px of the bottom resumes it.
        getBinding().scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isAtBottom()) {
                // 用户已滚动到底部，自动滚动开启
                autoScroll = true;
            } else {
                // 用户正在查看内容，自动滚动暂停
                autoScroll = false;
            }
        });
    }

    private void exportResult() {
        //文件权限
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionDeniedList = new ArrayList<>();
            permissionDeniedList.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissionsList = new ArrayList<>();
            permissionsList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, permissionDeniedList, permissionsList);
            return;
        }
        long now = System.currentTimeMillis();
        // Taps at 5000 ms and then 5600 ms differ by 600, which is under 1000, so the second one
        // is ignored. The timestamp is recorded before the busy and error checks, so a refused tap
        // still starts the window.
        if (now - lastExportTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastExportTime = now;
        if (generating) {
            showToast("思考中，请稍后尝试！");
            return;
        }
        if (hasError) {
            showToast("发生错误，无法导出！");
            return;
        }
        if (StringUtil.isEmpty(getBinding().etContent.getText().toString())) {
            showToast("导出的内容为空！");
            return;
        }
        showLoadingDialog("请稍后...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("content", getBinding().etContent.getText().toString());
        // Stored as currentRequest so the loading dialog's cancel button can cancel the
        // conversion.
        currentRequest = ConversionApi.getInstance().convertToTxt(params, toolsListener);
    }

    @SuppressLint("SetTextI18n")
    private void showError(String msg) {
        // Replaces the editor content with the message in red and clears the request and
        // generating flag. Copy, export and PPT stay blocked until a later code "0" message.
        runOnUiThread(() -> {
            if (isFinishing() || getBinding() == null) {
                return;
            }
            hasError = true;
            hideLoading();
            getBinding().etContent.setText(msg);
            getBinding().etContent.setTextColor(getResources().getColor(R.color.red));
            currentRequest = null;
            generating = false;
            scrollToBottom();
        });
    }

    /*==================================导出结果返回==================================*/
    private OnToolsListener toolsListener = new OnToolsListener() {
        // Only code 200 with a "data.aigcString" field writes a file. Its name is the title, or a
        // fallback when the title is empty, plus "_" and the current millis.
        @Override
        public void onSuccess(String data) {
            try {
                // 使用 Gson 解析 JSON 字符串
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                int code = jsonObject.get("code").getAsInt();
                if (code == 200) {
                    JsonObject dataObject = jsonObject.getAsJsonObject("data");
                    if (dataObject != null && dataObject.has("aigcString")) {
                        String aigcString = dataObject.get("aigcString").getAsString();
                        String fileName = (StringUtil.isEmpty(title) ? "创作结果" : title) + "_" + System.currentTimeMillis();
                        UmengUtil.saveEvent(title + ",导出结果");
                        FileUtil.exportTxt(fileName, aigcString, CreateResultActivity.this);
                    }
                } else {
                    // 请求失败
                    String message = jsonObject.get("message").getAsString();
                    Logger.w("请求失败: code=" + code + ", message=" + message);
                    showToast("请求失败: " + message);
                }
            } catch (Exception e) {
                // 解析异常
                Logger.e("解析响应数据失败", e);
                showToast("数据解析失败");
            }
            // Reached on every path through onSuccess, so the cancel flag is reset and the dialog
            // always closes.
            userCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onFailed() {
            // A cancel made from the loading dialog suppresses the failure toast.
            if (!userCancelled) {
                showToast("请求失败，请稍后重试");
            }
            userCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onClose() {
            // Closes the dialog only; userCancelled is left as it is.
            dismissLoadingDialog();
        }
    };


    @Override
    public void showLoadingDialog(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(CreateResultActivity.this, message, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            userCancelled = true;

                            if (currentRequest != null) {
                                currentRequest.cancel();
                                currentRequest = null;
                            }

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(message);
                }

                loadingDialog.show();
            }
        });
    }

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void initView() {
        // Registers the live word-count watcher before loadIntentData, so preset and streamed text
        // set programmatically also update the count.
        initImmersionBar(getBinding().titleBar.layoutTitle, true, true);
        // Asks Lottie to load the animation asset ahead of use. The returned task is not kept.
        LottieCompositionFactory.fromAsset(CreateResultActivity.this, "lanse.json");
        setTitleText("创作结果");

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvWordCount.setText(s.toString().length() + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loadIntentData();
        bindClickListeners();
    }

    /**
     * Left empty; the back arrow is wired in bindClickListeners instead.
     */
    @Override
    protected void bindBackButton() {
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Exits at once only when nothing is streaming and the loading animation is hidden.
        // Otherwise the user must confirm with button position 1, which also cancels the live
        // request.
        if (!generating && getBinding().lottieLoading.getVisibility() != View.VISIBLE) {
            finish();
            return;
        }
        AiuiDialogs.showTipDialog(this, "提示", "正在思考中，确认退出？", "取消", "确定", new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                if (position == 1) {
                    // 如果请求还在进行，则取消请求
                    if (currentRequest != null) {
                        currentRequest.cancel();
                        currentRequest = null;
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels any live stream or export before the base class tears down.
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
        super.onDestroy();
    }
}
