/*
 * Streams a generated presentation outline, renders it live as Markdown, then loads the finished
 * outline as an editable tree and moves on to template selection or preview. startGeneration sends
 * one request chosen from the launch extras, and handleStreamResult routes each event. An "id"
 * event stores outlineId, and "terminate" leads to loadOutline and parseOutlineTree, which fill
 * the adapter's list. The shared uiState picks the visible panels, and streamTask with the
 * cancelled flag lets back, the loading dialog and onDestroy stop a request quietly. Adapter edits
 * make the next button upload the tree as Markdown before continuing.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.ActivityPptOutlineStreamBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.fenvero.common.utils.TimeUtils;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.PptOutlineSubChapterAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.ppt.PptGenerateManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.PPTOutlineTreeInfo;
import com.dalvilia.inppt.network.bean.ppt.PptOutlineItemBean;
import com.dalvilia.inppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import coinapi.CoinOperations;
import coinapi.DialogAnimations;
import coinapi.ViewCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import logging.Logger;
import okhttp3.sse.EventSource;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The activity serves as its own context for dialogs: getContext returns this, and
 * showLoadingDialog is overridden so its cancel button also aborts streamTask.
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> implements CoinOperations, ViewCallback {

    /**
     * Accumulates every streamed line with its Markdown prefix; the whole buffer is re-rendered on
     * each chunk, so it must be emptied by clearOutlineText or initMarkwon before a new generation
     * or the old text would reappear.
     */
    private StringBuilder outlineBuilder = new StringBuilder();
    /**
     * This same list instance is handed to the adapter in initAdapter, so parseOutlineTree clears
     * and refills it in place; after a successful parse index 0 holds rootOutline and the rest are
     * the tree's top-level children.
     */
    private List<PptOutlineItemBean> outlineItems = new ArrayList<>();

    /**
     * Defaults used when the launch intent omits Language, Sheet, Audience or Scene; mainIdea and
     * reporter are overwritten by readIntentExtras even when their extras are missing, so those
     * two can end up null.
     */
    private String mainIdea, language = "zh_hans", sheet = "standard", audience = "大众", scene = "通用", reporter = String.valueOf(R.string.app_name);
    private String longText, customOutline, templateId, templateCover, templateName, content;
    private ListPptTemplateItemBean template;
    /**
     * outlineId stays null until the stream sends an "id" event, and onNextClick refuses to
     * continue while it is null.
     */
    private String outlineId = null, outlineCacheId;
    private Markwon markwon;
    boolean isInputAll;
    boolean hasContent;
    private boolean autoScroll = true;
    /**
     * Screen phase read by updateViewState and onBackPressed: 0 waiting for the first event, 1
     * streaming text, 2 stream finished with the tree view shown, 3 failed. Several callbacks
     * change it first and redraw later, so its value can run ahead of what is visible.
     */
    int uiState = 0;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Level-1 node built from the fetched tree's title; submitOutlineEdit reads its title and
     * level, so parseOutlineTree must have set it before an edit is submitted.
     */
    private PptOutlineItemBean rootOutline;
    private PptOutlineAdapter outlineAdapter;
    private BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<?>> editDialog;
    /**
     * Model code sent with every generation request; a ModelCode extra replaces it.
     */
    private String modelCode = "10002";
    private boolean isOriginal;
    /**
     * Prebuilt request bodies from the launch intent; startGeneration merges them into its base
     * parameters with putAll, so their keys override needtree and modelCode when they collide.
     */
    private HashMap<String, Object> promptParams, coursewareParams;
    private int templateType;
    private String draftTitle;
    /**
     * Filled from the generate_ppt_loading string array in initAdapter.
     */
    private List<String> loadingTexts = new ArrayList<>();

    /**
     * Requests the finished outline tree by id; the returned handle is stored in streamTask so
     * cancelStream can abort it, and the answer arrives in outlineRequestListener.
     */
    private void loadOutline(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("outlineId", id);
        this.streamTask = PptManager.getInstance().getOutline(params, this.outlineRequestListener);
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // 初始化方法
        initToolbar();
        // The order matters: readIntentExtras fills the fields that startGeneration and the
        // next-button label rely on, and initMarkwon must build the renderer before
        // startGeneration can deliver a chunk to appendStreamText.
        readIntentExtras();
        initAdapter();
        bindTextWatcher();
        bindScrollListener();
        initMarkwon();
        startGeneration();
        bindClickListeners();
        updateViewState();
    }

    /**
     * Left empty; initToolbar still calls it, and the back icon is wired in bindClickListeners
     * instead so it goes through the confirmation in onBackPressed.
     */
    @Override
    protected void bindBackButton() {

    }

    /**
     * Called on every text change of the content view; it only scrolls while the reader is near
     * the bottom, as decided by bindScrollListener.
     */
    public void scrollIfNeeded() {
        if (autoScroll) {
            scrollToBottom();
        }
    }
    boolean isVip = true;

    /**
     * Prefixes for the full-text modes: levels 1 to 4 become the headings # to ####, level 5
     * becomes a bullet and any other level gets nothing. For example a level-4 item "Costs"
     * renders as "#### Costs" here but as "- Costs" with outlinePrefix.
     */
    @NonNull
    private String headingPrefix(PptOutlineItemBean data) {
        return data.getLevel() == 1
                ? "# " :
                data.getLevel() == 2
                        ? "## " :
                        data.getLevel() == 3
                                ? "### " :
                                data.getLevel() == 4
                                        ? "#### " :
                                        data.getLevel() == 5
                                                ? "- " : "";
    }

    /**
     * Prefixes for summary outlines and for the Markdown uploaded by submitOutlineEdit: levels 1
     * to 3 are headings, level 4 is a bullet, and deeper levels get no prefix, so a level-5 item
     * becomes plain text.
     */
    @NonNull
    private String outlinePrefix(PptOutlineItemBean data) {
        return data.getLevel() == 1
                ? "# " :
                data.getLevel() == 2
                        ? "## " :
                        data.getLevel() == 3
                                ? "### " :
                                data.getLevel() == 4
                                        ? "- " : "";
    }


    /**
     * Position 1 is the second button, 确定. On confirm the old text and its error colour are
     * cleared before a fresh request, while outlineId and any loaded tree are left as they are.
     */
    private void confirmDiscard() {
        AiuiDialogs.showTipDialog(this, "提示", "确定要放弃本次生成的结果吗？", "取消", "确定", new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                if (position == 1) {
                    resetMessageColor();
                    clearOutlineText();
                    showLoadingAnimation();
                    startGeneration();
                }
            }
        });
    }

    private void bindClickListeners() {
        getBinding().toolbar.ivBack.setOnClickListener(view -> onBackPressed());
        getBinding().tvRegenerate.setOnClickListener(view -> confirmDiscard());
        getBinding().tvNext.setOnClickListener(view -> onNextClick());
    }

    /**
     * Without an outline id there is nothing to edit or preview, so only a toast is shown. An
     * edited tree is saved first, and goNext then runs from outlineListener once the server
     * reports SUCCESS.
     */
    private void onNextClick() {
        if (outlineId == null) {
            showToastRes(R.string.生成失败_请稍后重试);
            return;
        }
        if (outlineAdapter.isEdited()) {
            submitOutlineEdit();
        } else {
            goNext();
        }
    }

    /**
     * With no template given in the launch extras the user picks one next; otherwise the outline
     * goes straight to preview with that template.
     */
    private void goNext() {
        if (StringUtil.isEmpty(templateId)) {
            launchSelectTemplate();
        } else {
            openPreview();
        }
    }

    /**
     * Passes the generation settings on to the template screen; when it returns RESULT_OK, the
     * callback from registerResultLauncher closes this screen as well. A launch that throws
     * IllegalStateException is logged and shown as a toast instead of ending the activity.
     */
    private void launchSelectTemplate() {
        Intent intent = new Intent(PPTOutlineStreamActivity.this, SelectTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("REPORTER", reporter);
        intent.putExtra("Language", language);
        intent.putExtra("Sheet", sheet);
        intent.putExtra("Audience", audience);
        intent.putExtra("Scene", scene);
        intent.putExtra("TemplateType", templateType);
        try {
            resultLauncher.launch(intent);
        } catch (IllegalStateException e) {
            Logger.w("Launch failed: " + e.getMessage());
            ToastUtils.show(this, "操作失败，请返回重试");
        }
    }

    /**
     * Records the template through Utils.saveUsedTemp and finishes, so back from the preview does
     * not return to this outline; template is null when no "key" extra was passed.
     */
    private void openPreview() {
        Intent intent = new Intent(PPTOutlineStreamActivity.this, PPTPreviewActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateCover", templateCover);
        intent.putExtra("RemarkStage", "0");
        startActivity(intent);
        Utils.saveUsedTemp(template);
        finish();
    }

    /**
     * Maps uiState to visibility: only state 2 shows the outline list and hides the streamed text,
     * states 1 and 3 add the status line with the generating or failed text, and any other value
     * changes nothing. It touches views, so off-thread callers wrap it in runOnUiThread.
     */
    final void updateViewState() {
        switch (uiState) {
            case 0:
                getBinding().layoutContent.setVisibility(View.VISIBLE);
                getBinding().layoutOutline.setVisibility(View.GONE);
                getBinding().tvStatus.setVisibility(View.GONE);
                break;
            case 1:
                getBinding().layoutContent.setVisibility(View.VISIBLE);
                getBinding().layoutOutline.setVisibility(View.GONE);
                getBinding().tvStatus.setVisibility(View.VISIBLE);
                getBinding().tvStatus.setText(getString(R.string.大纲生成中_)); // 生成中
                break;
            case 2:
                getBinding().layoutContent.setVisibility(View.GONE);
                getBinding().layoutOutline.setVisibility(View.VISIBLE);
                getBinding().tvStatus.setVisibility(View.GONE);
                break;
            case 3:
                getBinding().layoutContent.setVisibility(View.VISIBLE);
                getBinding().layoutOutline.setVisibility(View.GONE);
                getBinding().tvStatus.setVisibility(View.VISIBLE);
                getBinding().tvStatus.setText(getString(R.string.生成失败));
                break;
        }
    }

    /**
     * Handle of the running request; onSuccess replaces it with the event source of each chunk,
     * and onFailed and onClose clear it, so a non-null value means there is something to cancel.
     */
    EventSource streamTask;

    /**
     * Resets cancelled so failures of this new request are shown again. The branches are tried in
     * a fixed order: content wins over longText, then customOutline, coursewareParams,
     * promptParams and finally mainIdea. If none is set, no request is sent and the loading
     * animation keeps playing in state 0.
     */
    private void startGeneration() {
        cancelled = false;
        uiState = 0;
        updateViewState();
        showLoadingAnimation();

        HashMap<String, Object> baseParams = new HashMap<>();
        baseParams.put("needtree", false);
        baseParams.put("modelCode", modelCode);
        // These adapter settings are static, so they apply to every sub-chapter adapter and must
        // be set before the tree is shown later.
        PptOutlineSubChapterAdapter.editable = isInputAll;
        PptOutlineSubChapterAdapter.editableWhenEmpty = hasContent;
        PptOutlineSubChapterAdapter.language = language;
        // File-content mode also lists the ChatFile plugin; isInputAll picks the full-text
        // endpoint over the summary one.
        if (StringUtil.isNotEmpty(content)) {// 文件内容
            baseParams.put("language", language);
            baseParams.put("content", content);
            baseParams.put("plugins", Arrays.asList("ChatFile"));
            if (isInputAll) {
                streamTask = PptGenerateManager.getInstance().generateFromContentFull(baseParams, streamListener);
            } else {
                streamTask = PptGenerateManager.getInstance().generateFromContent(baseParams, streamListener);
            }
            //采集未开通会员
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember( "", "文件（总结生成） 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(longText)) {// 长文本
            // Original-structure mode sends the text as longText, full-text mode sends it as
            // outlineText, and summary mode uses longText again, each to its own endpoint.
            baseParams.put("language", language);
            if (isOriginal) {// 原文结构
                baseParams.put("longText", longText);
                streamTask = PptGenerateManager.getInstance().generateFromLongTextOriginal(baseParams, streamListener);
                //采集未开通会员
                if (!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember( "", "长文本 生成ppt大纲 原文结构");
                }
            } else {
                if (isInputAll) {// 全文输出
                    baseParams.put("outlineText", longText);
                    streamTask = PptGenerateManager.getInstance().generateFromLongTextFull(baseParams, streamListener);
                    //采集未开通会员
                    if (!ChargeManager.getInstance().isVip()) {
                        UmengUtil.useEventNonmember( "", "长文本 生成ppt大纲 总结生成（全文输出）");
                    }
                } else {// 总结生成
                    baseParams.put("longText", longText);
                    streamTask = PptGenerateManager.getInstance().generateFromLongText(baseParams, streamListener);
                    //采集未开通会员
                    if (!ChargeManager.getInstance().isVip()) {
                        UmengUtil.useEventNonmember( "", "长文本 生成ppt大纲 总结生成");
                    }
                }
            }
        } else if (StringUtil.isNotEmpty(customOutline)) {// 大纲生成
            // hasContent is forwarded in the body; unlike the content, long-text and topic
            // branches, no language is added here.
            baseParams.put("outlineText", customOutline);
            baseParams.put("hasContent", hasContent);
            streamTask = PptGenerateManager.getInstance().generateFromOutline(baseParams, streamListener);
            //采集未开通会员
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember( "", "大纲生成 生成ppt大纲");
            }
        } else if (coursewareParams != null) {// 输入需求生成课件PPT
            // The merged map is sent as built; any language setting comes only from the map's own
            // keys.
            baseParams.putAll(coursewareParams);
            streamTask = PptGenerateManager.getInstance().generateCourseware(baseParams, streamListener);
            //采集未开通会员
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember( "", "课件PPT 输入需求生成课件PPT");
            }
        } else if (promptParams != null) {// 输入需求生成职场PPT
            baseParams.putAll(promptParams);
            streamTask = PptGenerateManager.getInstance().generateWorkplace(baseParams, streamListener);
            //采集未开通会员
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember( "", "职场PPT 输入需求生成职场PPT");
            }
        } else if (StringUtil.isNotEmpty(mainIdea)) {// 输入主题
            // Topic mode sends all six settings; reporter may be null when no REPORTER extra was
            // passed.
            baseParams.put("mainIdea", mainIdea);// 主题
            baseParams.put("language", language);// 输出语言
            baseParams.put("sheet", sheet);
            baseParams.put("audience", audience);// 受众
            baseParams.put("scene", scene);// 场景
            baseParams.put("reporter", reporter);// 作者
            if (isInputAll) {// 全文输出
                streamTask = PptGenerateManager.getInstance().generateFromThemeFull(baseParams, streamListener);
            } else {// 总结生成
                streamTask = PptGenerateManager.getInstance().generateFromTheme(baseParams, streamListener);
            }
            //采集未开通会员
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember( "", "主题 生成ppt大纲");
            }
        }
    }
    /**
     * Empties both the buffer and the view; clearing only the view would let the next chunk
     * re-render the old text from the buffer.
     */
    private void clearOutlineText() {
        outlineBuilder.setLength(0);
        getBinding().tvContent.setText("");
    }
    /**
     * A chapter is locked while any child has a non-empty title; untitled children do not count.
     * The list also holds rootOutline, so size 4 means root plus 3 chapters: with 5 items a delete
     * goes through and leaves 4.
     */
    private void deleteSection(int position) {
        List<PptOutlineItemBean> childrens = outlineAdapter.getItem(position).getChildren();
        int count = 0;
        if (childrens != null) {
            for (PptOutlineItemBean children : outlineAdapter.getItem(position).getChildren()) {
                if (StringUtil.isNotEmpty(children.getTitle())) {
                    count++;
                }
            }
        }
        if (count > 0) {
            ToastUtils.show(this, "当前内容存在下属节点，无法删除");
            return;
        }
        if (outlineAdapter.getData().size() <= 4) {//至少保留3个章节
            ToastUtils.show(this, "至少保留 3 个章节");
            return;
        }

        outlineAdapter.removeAt(position);
        outlineAdapter.setEdited(true);
    }

    /**
     * The chapter limit excludes the root row: with 6 items (root plus 5 chapters) 6 - 1 = 5
     * triggers the toast, while with 5 items a new level-2 chapter is inserted right after the
     * tapped row.
     */
    private void addChapter(int position) {
        if ((outlineAdapter.getData().size() - 1) >= 5) {//计算不包括主总结
            ToastUtils.show(this, "最多添加 5 个章节");
            return;
        }
        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(2);
        newItem.setTime(String.valueOf(TimeUtils.currentMillis()));
        outlineAdapter.addData(position + 1, newItem);
        // Rows after the insertion shift by one, so they are rebound from position + 1 to the end;
        // for example inserting after position 2 in a list that grows to 7 items refreshes 4 rows,
        // from 3 to 6.
        outlineAdapter.notifyItemRangeChanged(position + 1, outlineAdapter.getData().size() - (position + 1));
        outlineAdapter.setEdited(true);
    }

    /**
     * The new level-3 section goes to the front of the parent's children, and the list is created
     * first when it was null. Refreshing the parent's time and calling setData at the same
     * position redraws the row with its new child.
     */
    private void addChildSection(int position) {
        PptOutlineItemBean parentItem = outlineAdapter.getItem(position);
        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(3);
        newItem.setTime(String.valueOf(TimeUtils.currentMillis()));
        if (parentItem.getChildren() == null) {
            parentItem.setChildren(new ArrayList<>());
        }
        parentItem.setTime(String.valueOf(TimeUtils.currentMillis()));
        parentItem.getChildren().add(0, newItem);
        outlineAdapter.setData(position, parentItem);
        outlineAdapter.setEdited(true);
    }


    /**
     * Accepts any text Gson can parse as a JSON value; parseOutlineTree uses it to reject a
     * malformed outLineTree before the typed parse.
     */
    private boolean isValidJson(String json) {
        try {
            GsonUtils.buildGson().fromJson(json, Object.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 生成流监听器
    private OnPPTStreamChatListener streamListener = new OnPPTStreamChatListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClear() {
        }

        // streamTask is dropped before anything else, so later cancel calls do nothing. When
        // cancelled is true, the failure came from a cancel made by this screen, so no error view
        // is shown.
        @Override
        public void onFailed() {
            streamTask = null;
            if (cancelled) return;
            uiState = 3;
            runOnUiThread(() -> {
                hideLoadingAnimation();
                updateViewState();
                if (getBinding() != null) {
                    getBinding().tvContent.setTextColor(getResources().getColor(R.color.red));
                    getBinding().tvContent.setText("网络请求失败");
                }
                scrollToBottom();
            });
        }

        @Override
        public void onSuccess(EventSource eventSource, String id, String result) {
            // Each chunk arrives with its event source, which replaces streamTask so a cancel
            // stops the live connection.
            streamTask = eventSource;
            handleStreamResult(eventSource, id, result);
        }

        @Override
        public void onClose() {
            // onClose only clears the handle and scrolls; the tree is loaded in response to the
            // "terminate" event, not here.
            streamTask = null;
            scrollToBottom();
        }
    };
    /**
     * 处理流式响应结果
     * @param eventSource 流式请求对象
     * @param id 数据ID
     * @param result 响应结果数据
     */
    final void handleStreamResult(EventSource eventSource, String id, String result) {
        Logger.d(result);
        // A null parse result, as Gson gives for empty input, also ends in the catch because
        // response.code is read from it.
        try {
            // data is parsed untyped because its shape depends on the event type; each handler
            // converts it again into the type it needs.
            Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {}.getType();
            StreamPPTOutlineInfo<Object> response = GsonUtils.buildGson().fromJson(result, type);
            Logger.d(GsonUtils.beanToJson(response));
            // 处理敏感词响应
            if (response.code == 417 && response.message != null && response.getChatInfo() != null) {
                // Code 417 counts as a sensitive-word rejection only when it has both a message
                // and chat info; a 417 without them falls through to handleStreamError because it
                // is not 200.
                handleIllegalContent(response);
                return;
            }
            // 处理普通错误（非200响应）
            if (response.code != 200) {
                handleStreamError(response);
                return;
            }
            // 处理成功的流数据
            dispatchStreamData(response);
        } catch (Exception e) {
            // 解析失败的处理
            showParseError(e);
        }
    }
    /**
     * 处理敏感词内容
     * 显示错误信息
     */
    private void handleIllegalContent(StreamPPTOutlineInfo<Object> response) {
        // The state is set before the UI work is posted, so onBackPressed already treats the
        // screen as failed and exits without asking.
        uiState = 3;
        runOnUiThread(() -> {
            hideLoadingAnimation();
            updateViewState();
            try {
                // data is serialised back to JSON and read as IllegalBean, and only the first
                // listed word is shown: ["a","b"] gives 检测到敏感词[a]，请修改后重试. Any exception falls back
                // to the generic message.
                IllegalBean bean = GsonUtils.jsonToBean(GsonUtils.beanToJson(response.data), IllegalBean.class);
                String message =null;
                if (bean != null) {
                    List<String> texts = bean.getIllegalTexts();
                    if (texts != null && !texts.isEmpty()) {
                        message = String.format("检测到敏感词[%s]，请修改后重试", texts.get(0));
                    } else {
                        message = "内容包含敏感词，文本检测不通过！";
                    }
                    if (getBinding() != null) {
                        getBinding().tvContent.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        getBinding().tvContent.setText(message);
                    }
                } else {
                    message = "内容包含敏感词，文本检测不通过！";
                    if (getBinding() != null) {
                        getBinding().tvContent.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        getBinding().tvContent.setText(message);
                    }
                }
            } catch (Exception e) {
                if (getBinding() != null) {
                    getBinding().tvContent.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    getBinding().tvContent.setText("内容包含敏感词，文本检测不通过！");
                }
            }
            scrollToBottom();
        });
    }
    /**
     * 处理流式错误
     * 显示积分不足引导
     */
    private void handleStreamError(StreamPPTOutlineInfo<Object> response) {
        uiState = 3;
        runOnUiThread(() -> {
            hideLoadingAnimation();
            updateViewState();
            String errorMsg = extractMessage(response);
            // Codes 420 and 421 offer a top-up. Non-members are sent to the member page with
            // argument 0, members to the add-on pack with 1, and accepting finishes this screen.
            if (response.code == 420 || response.code == 421) {
                if (!ChargeManager.getInstance().isVip()) {
                    AiuiDialogs.showTipDialog(this, "提示", "剩余积分不足，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goVipCenter(PPTOutlineStreamActivity.this, 0);
                                finish();
                            }
                        }
                    });
                } else {
                    AiuiDialogs.showTipDialog(this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                 Utils.goVipCenter(PPTOutlineStreamActivity.this, 1);
                                finish();
                            }
                        }
                    });
                }
            }


            if (getBinding() != null) {
                getBinding().tvContent.setTextColor(getResources().getColor(R.color.red));
                // Server text containing 次数已用完 is replaced by a points message that depends on
                // membership; any other message, or the fallback from extractMessage, is shown as
                // it is.
                if (errorMsg.contains("次数已用完")) {
                    if (ChargeManager.getInstance().isVip()) {
                        getBinding().tvContent.setText("积分已用完");
                    }else {
                        getBinding().tvContent.setText("剩余积分不足，请开通会员再使用");
                    }
                } else {
                    getBinding().tvContent.setText(errorMsg);
                }
            }
        });
    }
    /**
     * 分发流式数据到对应的处理方法
     */
    private void dispatchStreamData(StreamPPTOutlineInfo<Object> response) {
        // 根据数据类型调用对应的处理方法
        switch (response.type) {
            case "terminate": // 流完成事件
                onStreamTerminate();
                break;
            case "id": // 大纲ID事件
                handleOutlineId(response);
                break;
            case "stream": // 流内容事件
                appendStreamText(response);
                break;
            // Unknown event types are only logged, so they leave the screen unchanged.
            default:
                Logger.d("未知的数据类型: " + response.type);
                break;
        }
    }
    /**
     * 从响应中提取错误信息
     */
    private String extractMessage(StreamPPTOutlineInfo<Object> response) {
        // Returns the server message, or a generic retry text when the response or its message is
        // null, so callers can safely call contains on the result.
        if (response != null && response.message != null) {
            return response.message;
        }
        return "操作失败，请稍后重试";
    }
    /**
     * Restores the normal text colour after an error painted it red, before a regeneration.
     */
    private void resetMessageColor() {
        if (getBinding() != null) {
            getBinding().tvContent.setTextColor(getResources().getColor(R.color.title_color));
        }
    }
    /**
     * Shows the message twice: as a toast and in red in the content view.
     */
    private void showErrorMessage(String errorMsg) {
        showToast(errorMsg);
        if (getBinding() != null) {
            getBinding().tvContent.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            getBinding().tvContent.setText(errorMsg);
        }
    }
    /**
     * 处理大纲 ID 事件
     */
    private void handleOutlineId(StreamPPTOutlineInfo<Object> response) {
        // 获取大纲ID
        outlineId = (String) response.data;
        // data is cast directly to String, so the id event must carry a string; moving to state 1
        // shows the generating status line.
        uiState = 1;
        runOnUiThread(this::updateViewState);
    }

    /**
     * Each stream chunk is one outline item. Full-text, content and original modes use
     * headingPrefix and the rest use outlinePrefix, then the whole buffer is re-rendered through
     * Markwon. Chunks without text are dropped. This method sets state 1 but does not redraw; the
     * layout changes when handleOutlineId or a later step calls updateViewState.
     */
    private void appendStreamText(StreamPPTOutlineInfo<Object> response) {
        uiState = 1;
        PptOutlineItemBean chatInfo = GsonUtils.buildGson().fromJson(GsonUtils.beanToJson(response.data), PptOutlineItemBean.class);
        if (chatInfo != null && StringUtil.isNotEmpty(chatInfo.getText())) {
            runOnUiThread(() -> {
                // The animation is hidden on the first chunk that has text; later chunks find it
                // already gone.
                if (getBinding().lottieLoading.getVisibility() == View.VISIBLE) {
                    hideLoadingAnimation();
                }
                String currentText = "";
                if (isInputAll || hasContent || isOriginal) {// 全文输出
                    currentText = headingPrefix(chatInfo) + chatInfo.getText() + "\n";
                } else {
                    currentText = outlinePrefix(chatInfo) + chatInfo.getText() + "\n";
                }
                outlineBuilder.append(currentText);
                markwon.setMarkdown(getBinding().tvContent, outlineBuilder.toString());
                //缓存一级标题作为主题
                if (chatInfo.getLevel() == 1 && StringUtil.isEmpty(mainIdea)) {
                    mainIdea = chatInfo.getText();
                }

            });
        }
    }

    /**
     * The dialog builder is created once and reused; bindEditDialogActions runs on every open so
     * the click handlers capture the row just tapped instead of the first one.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showEditDialog(int position) {
        if (editDialog != null) {
            editDialog.show();
        } else {
            editDialog = new BaseDialog.DialogBuilder<>(this);
            editDialog.setLayout(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(DialogAnimations.BOTTOM)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        bindEditDialogActions(position);
        editDialog.show();
    }

    /**
     * Each action dismisses the dialog after acting, even when a limit check refused the action
     * and only showed a toast.
     */
    private void bindEditDialogActions(int position) {
        // 绑定编辑弹窗的按钮事件
        editDialog.setOnViewClickListener(R.id.tv_add, (dialog, v) -> {
            Logger.d("position1===  " + position);
            addChapter(position);
            if (dialog != null) dialog.dismiss();
        });
        editDialog.setOnViewClickListener(R.id.tv_add_item, (dialog, v) -> {
            Logger.d("position2===  " + position);
            addChildSection(position);
            if (dialog != null) dialog.dismiss();
        });
        editDialog.setOnViewClickListener(R.id.tv_delete, (dialog, v) -> {
            Logger.d("position3===  " + position);
            deleteSection(position);
            if (dialog != null) dialog.dismiss();
        });
        editDialog.setOnViewClickListener(R.id.iv_close, (dialog, v) -> {
            if (dialog != null) dialog.dismiss();
        });
    }

    /**
     * Time of the last accepted row tap, for the one-second debounce in initAdapter.
     */
    private long lastClickTime = 0;
    private static final int CLICK_INTERVAL_MS = 1000;

    private void initAdapter() {
        outlineAdapter = new PptOutlineAdapter();
        outlineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Logger.d("position===  " + position);
            long now = System.currentTimeMillis();
            // Taps less than CLICK_INTERVAL_MS apart are ignored: a tap at 1500 ms after one at
            // 800 ms is dropped because 700 < 1000, so a double tap cannot open the dialog twice.
            if (now - lastClickTime < CLICK_INTERVAL_MS) return;
            lastClickTime = now;
            showEditDialog(position);
        });
        // setNewInstance with outlineItems makes the adapter and the activity share one list.
        outlineAdapter.setNewInstance(outlineItems);
        getBinding().rvOutline.setAdapter(outlineAdapter);
        getBinding().rvOutline.setLayoutManager(new LinearLayoutManager(this));
        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
    }

    private void bindScrollListener() {
        getBinding().scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Distance from the bottom decides auto-scroll. With content 2000 px tall in an 800 px
            // view the maximum scroll is 1200, so scrollY 1150 (50 px away) keeps it on, and
            // scrollY 900 (300 px away) turns it off until the reader scrolls back down.
            int height = view.getChildAt(0).getHeight() - view.getHeight();
            autoScroll = height - scrollY <= 100;
        });
    }

    /** A missing or null extra keeps the field's default instead of sending null. */
    private static String extra(Intent intent, String key, String def) {
        String value = intent.getStringExtra(key);
        return value != null ? value : def;
    }

    /**
     * Reads the launch extras into fields; the serializable casts expect a ListPptTemplateItemBean
     * and HashMaps under those keys. The next-button label shows whether a template is already
     * chosen, matching the branch in goNext.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        template = (ListPptTemplateItemBean) intent.getSerializableExtra("key");
        mainIdea = intent.getStringExtra("MainIdea");
        language = extra(intent, "Language", language);
        sheet = extra(intent, "Sheet", sheet);
        audience = extra(intent, "Audience", audience);
        scene = extra(intent, "Scene", scene);
        reporter = intent.getStringExtra("REPORTER");
        longText = intent.getStringExtra("LongText");
        customOutline = intent.getStringExtra("CustomOutline");
        templateId = intent.getStringExtra("TemplateId");
        templateCover = intent.getStringExtra("TemplateCover");
        templateName = intent.getStringExtra("TemplateName");
        content = intent.getStringExtra("CONTENT");
        modelCode = extra(intent, "ModelCode", modelCode);
        isInputAll = intent.getBooleanExtra("IsInputAll", false);
        isOriginal = intent.getBooleanExtra("IsOriginal", false);
        hasContent = intent.getBooleanExtra("HasContent", false);
        coursewareParams = (HashMap<String, Object>) intent.getSerializableExtra("CoursewareToPpt");
        promptParams = (HashMap<String, Object>) intent.getSerializableExtra("PromptToPpt");
        templateType = intent.getIntExtra("TemplateType", 0);
        if (StringUtil.isNotEmpty(templateId)) {
            getBinding().tvNext.setText(getString(R.string.下一步_生成PPT));
        }else  {
            getBinding().tvNext.setText(getString(R.string.下一步_选择模板));
        }
    }

    private void initToolbar() {
        initImmersionBar(getBinding().toolbar.titleBar, true, true);
        bindBackButton();
        setTitleText(getString(R.string.PPT大纲));
    }

    /**
     * Every change to the content view, including each Markwon re-render, tries to keep the view
     * at the bottom.
     */
    private void bindTextWatcher() {
        getBinding().tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                scrollIfNeeded();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Headings get no break line beneath them and blocks a margin of 16. The buffer is emptied so
     * the first render starts from blank text.
     */
    private void initMarkwon() {
        isVip = ConfigManager.getInstance().isMarkdown();
        markwon = Markwon.builder(this)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        builder.headingBreakHeight(0);
                        builder.blockMargin(16);
                    }
                }).build();
        outlineBuilder.setLength(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity Result launchers must be registered before the activity is started, so
        // registration happens in onCreate rather than on first use.
        registerResultLauncher();
    }

    /**
     * Unregisters the template launcher and aborts the running request; cancelled is raised before
     * cancel so that a failure callback triggered by the cancel is ignored.
     */
    private void cancelStream() {
        if (resultLauncher != null) {
            resultLauncher.unregister();
            resultLauncher = null;
        }
        if (streamTask != null) {
            cancelled = true;      // 先打标记
            streamTask.cancel();
            streamTask = null;
        }
    }

    private void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK closes this screen; a cancelled template choice returns here with
                // the outline intact.
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops stream callbacks from reaching views of a destroyed activity.
        cancelStream();
        super.onDestroy();
    }

    /**
     * State 2 is set now but drawn only when outlineRequestListener calls updateViewState after
     * the tree arrives, one second after this event. If no id event came, nothing is loaded and
     * the streamed text stays on screen.
     */
    private void onStreamTerminate() {
        uiState = 2;
        runOnUiThread(() -> {
            hideLoadingAnimation();
            if (this.outlineId != null) {
                runDelayed(() -> loadOutline(outlineId), 1000L);
            }
        });
    }

    /**
     * Answers the edit upload from submitOutlineEdit; every path closes the loading dialog, and
     * only a SUCCESS message clears the edited flag and continues through goNext.
     */
    private OnPPTListener outlineListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            updateViewState();
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            Logger.d(result);
            updateViewState();
            try {
                Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {}.getType();
                StreamPPTOutlineInfo<Object> response = GsonUtils.buildGson().fromJson(result, type);
                // 处理错误情况
                if (isIllegalResponse(response)) {
                    handleIllegalResponse(response);
                    return;
                }
                if (response != null && "SUCCESS".equals(response.message)) {
                    outlineAdapter.setEdited(false);
                    goNext();
                    dismissLoadingDialog();
                } else {
                    String errorMsg = extractMessage(response);
                    showToast(errorMsg);
                    dismissLoadingDialog();
                }
            } catch (Exception e) {
                Logger.e("解析编辑大纲响应失败", e);
                showToast("操作失败，请稍后重试");
                dismissLoadingDialog();
            }
        }
    };
    /**
     * A response counts as a sensitive-word rejection when its message mentions illegalTexts, or
     * when its code is 417 with any message; null never does.
     */
    private boolean isIllegalResponse(StreamPPTOutlineInfo<Object> response) {
        if (response == null) {
            return false;
        }
        if (response.message != null && response.message.contains("illegalTexts")) {
            return true;
        }
        if (response.code == 417 && response.message != null) {
            return true;
        }

        return false;
    }

    /**
     * 处理非法响应
     */
    private void handleIllegalResponse(StreamPPTOutlineInfo<Object> response) {
        // When the message itself mentions illegalTexts it is parsed as the IllegalBean JSON;
        // otherwise data is. A parse failure, a null bean or an empty list shows the default text.
        String defaultMessage = "内容包含敏感词，文本检测不通过！";
        try {
            IllegalBean bean = null;
            if (response.message != null && response.message.contains("illegalTexts")) {
                bean = GsonUtils.jsonToBean(response.message, IllegalBean.class);
            } else if (response.data != null) {
                bean = GsonUtils.jsonToBean(GsonUtils.beanToJson(response.data), IllegalBean.class);
            }

            if (bean != null) {
                List<String> texts = bean.getIllegalTexts();
                if (texts != null && !texts.isEmpty()) {
                    showErrorMessage(String.format("检测到敏感词[%s]，请修改后重试", texts.get(0)));
                } else {
                    showErrorMessage(defaultMessage);
                }
            } else {
                showErrorMessage(defaultMessage);
            }
        } catch (Exception e) {
            Logger.e("解析敏感词信息失败", e);
            showErrorMessage(defaultMessage);
        }
        dismissLoadingDialog();
    }
    /**
     * 提交大纲编辑到服务器
     */
    private void submitOutlineEdit() {
        // rootOutline is set by parseOutlineTree, which also loads the rows that can be edited, so
        // it exists by the time an edit reaches here.
        showLoadingDialog("编辑中...");
        HashMap<String, Object> params = new HashMap<>();
        // The wrapper's children are outlineItems, which start with rootOutline, so the Markdown
        // begins with the title as a "# " line followed by the chapters.
        PptOutlineItemBean treeInfo = new PptOutlineItemBean();
        treeInfo.setChildren(outlineItems);
        treeInfo.setTitle(rootOutline.getTitle());
        treeInfo.setLevel(rootOutline.getLevel());
        params.put("outlineId", outlineId);
        StringBuilder sb = new StringBuilder();
        appendOutlineMarkdown(treeInfo, sb);
        Logger.log("markDownStr", sb.toString());
        params.put("markDownStr", sb.toString());
        // The same Markdown is sent under both markDownStr and outline.
        params.put("outline", sb.toString());
        // isTirade is true for exactly the modes that stream with headingPrefix.
        if (hasContent || isInputAll || isOriginal) {
            params.put("isTirade", "true");
        } else {
            params.put("isTirade", "false");
        }
        // The request body is also written to the file at CommonConfig.getConfPath().
        Logger.writeToFile(new File(CommonConfig.getConfPath()), GsonUtils.beanToJson(params));

        // Stored in streamTask so the loading dialog's cancel and cancelStream can abort the
        // upload.
        streamTask = PptManager.getInstance().updateOutline(params, outlineListener);
    }
    /**
     * Receives the tree requested by loadOutline. Codes 420 and 421 show the same top-up choice as
     * the stream errors, but the tree parse still runs afterwards; a request failure moves to
     * state 3.
     */
    private OnPPTListener outlineRequestListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            showToast("操作失败，请稍后重试");
            runOnUiThread(() -> {
                uiState = 3;
                updateViewState();
            });
        }
        @Override
        public void onSuccess(String result) {
            Type type = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {}.getType();
            StreamPPTOutlineInfo<PPTOutlineTreeInfo> response = GsonUtils.buildGson().fromJson(result, type);
            if (response.code == 420 || response.code == 421) {
                if (!ChargeManager.getInstance().isVip()) {
                    AiuiDialogs.showTipDialog(PPTOutlineStreamActivity.this, "提示", "剩余积分不足，可选择开通会员生成完整作品", "取消", "开通会员"
                            , new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        startActivity(new Intent(PPTOutlineStreamActivity.this, VipCenterActivity.class));
                                    }
                                }
                            });
                } else {
                    AiuiDialogs.showTipDialog(PPTOutlineStreamActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包"
                            , new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                         Utils.goVipCenter(PPTOutlineStreamActivity.this, 1);
                                        finish();
                                    }
                                }
                            });
                }
            }
            parseOutlineTree(result);
            runOnUiThread(() -> updateViewState());
        }
    };
    /**
     * Validates step by step, with a distinct toast for missing data, an empty outLineTree, text
     * that is not JSON, or a null parsed node. The outline arrives as a JSON string inside the
     * response, so it is parsed twice. On success mainIdea falls back to the root title when it
     * was empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    final void parseOutlineTree(String result) {
        try {
            Type type = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {}.getType();
            StreamPPTOutlineInfo<PPTOutlineTreeInfo> chatInfo = GsonUtils.buildGson().fromJson(result, type);
            if (chatInfo == null || chatInfo.data == null) {
                showToast("数据解析失败");
                return;
            }
            String outlineJson = chatInfo.data.outLineTree;
            if (StringUtil.isEmpty(outlineJson)) {
                showToast("大纲数据为空");
                return;
            }
            if (!isValidJson(outlineJson)) {
                showToast("数据格式错误");
                return;
            }
            PptOutlineItemBean outlineItemBean = GsonUtils.buildGson().fromJson(outlineJson, PptOutlineItemBean.class);
            if (outlineItemBean == null) {
                showToast("大纲解析失败");
                return;
            }
            outlineItems.clear();
            // A fresh level-1 root keeps only the title; the root's children become separate rows
            // after it instead of staying nested under it.
            rootOutline = new PptOutlineItemBean();
            rootOutline.setTitle(outlineItemBean.getTitle());
            rootOutline.setLevel(1);
            if (StringUtil.isEmpty(mainIdea)) {
                mainIdea = rootOutline.getTitle();
            }
            outlineItems.add(rootOutline);
            outlineItems.addAll(outlineItemBean.getChildren());
            outlineAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e("解析大纲树失败", e);
            showToast("大纲解析失败，请重试");
        }
    }

    /**
     * Shows the exception text in red in state 3; uiState changes at once, and the drawing is
     * posted to the UI thread.
     */
    private void showParseError(Exception e) {
        uiState = 3;
        Log.e("PPTOutlineStreamActivity", "解析响应失败", e);
        runOnUiThread(() -> {
            hideLoadingAnimation();
            updateViewState();
            if (getBinding() != null) {
                getBinding().tvContent.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                getBinding().tvContent.setText("解析响应失败: " + e.getMessage());
            }
        });
    }

    /**
     * Restarts the animation from frame 0; skipped once the activity is finishing or the binding
     * is gone.
     */
    private void showLoadingAnimation() {
        runOnUiThread(() -> {
            if (!isFinishing() && getBinding() != null) {
                getBinding().lottieLoading.setVisibility(View.VISIBLE);
                getBinding().lottieLoading.setProgress(0.0F);
                getBinding().lottieLoading.playAnimation();
            }
        });
    }

    /**
     * Cancels the animation only while it is running, then hides it; skipped once the activity is
     * finishing.
     */
    final void hideLoadingAnimation() {
        runOnUiThread(() -> {
            if (!isFinishing() && getBinding() != null) {
                if (getBinding().lottieLoading.isAnimating()) {
                    getBinding().lottieLoading.cancelAnimation();
                }
                getBinding().lottieLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 递归拼接大纲 Markdown 文本
     */
    private void appendOutlineMarkdown(PptOutlineItemBean node, StringBuilder builder) {
        // Depth-first walk that appends each titled descendant with outlinePrefix; a child with an
        // empty title is skipped together with its whole subtree. For example chapter "A" (level
        // 2) with sections "a1" and "" (level 3) yields "## A" then "### a1".
        if (node == null || node.getChildren() == null || node.getChildren().isEmpty()) {
            return;
        }

        List<PptOutlineItemBean> children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            PptOutlineItemBean child = children.get(i);
            if (StringUtil.isNotEmpty(child.getTitle())) {
                builder.append(outlinePrefix(child));
                builder.append(child.getTitle()).append("\n");
                appendOutlineMarkdown(child, builder);
            }
        }
    }

    /**
     * Posted to the scroll view so it runs after the new text is laid out; skipped when the
     * activity is finishing or the view is detached from its window.
     */
    final void scrollToBottom() {
        final ActivityPptOutlineStreamBinding binding = getBinding();
        if (binding == null || binding.scrollView == null) {
            return;
        }
        binding.scrollView.post(() -> {
            if (!isFinishing() && binding.getRoot().getWindowToken() != null) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Raised by each user or lifecycle cancel and reset only by startGeneration; onFailed reads
     * it.
     */
    boolean cancelled = false;

    /**
     * One dialog is created and reused, and later calls only change its title. Its confirm button
     * acts as a user cancel: it raises cancelled and aborts streamTask before closing.
     */
    @Override
    public void showLoadingDialog(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PPTOutlineStreamActivity.this, msg, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 用户主动取消
                            cancelled = true;
                            if (streamTask != null) {
                                streamTask.cancel();
                                streamTask = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(msg);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * In state 3 nothing is running, so back leaves at once. In any other state the user must
     * confirm, and confirming cancels the request before finish; super.onBackPressed is not
     * called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if (uiState == 3) {
            finish();
        }else {
            AiuiDialogs.showTipDialog(this, "提示", "退出后会导致PPT生成失败，已扣除的积分不予返还。", "取消", "确定", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        cancelled = true;
                        if (streamTask != null) {
                            streamTask.cancel();
                            streamTask = null;
                        }
                        finish();
                    }
                }
            });
        }
    }
}
