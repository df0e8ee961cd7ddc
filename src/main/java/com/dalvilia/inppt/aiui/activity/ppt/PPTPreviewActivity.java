/*
 * Shows a presentation in a web-view fragment and runs the actions around it: generating speech
 * scripts, replacing the template, collecting, downloading and exporting through the WX share
 * path. loadIntent copies the launch extras into fields, builds the fragment from a ready URL or
 * from a streaming generation request, and then wires the buttons. A successful
 * template-replacement result runs loadIntent again with the returned extras. The bottom bar has
 * four layouts chosen by showBottomState, and initBottomBar and setTaskId are public so outside
 * code can pick a layout and set the task. A storage-permission request records its intended
 * action in pendingPermission, so onResume can carry it out once access is granted.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.ActivityPptPreviewBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.SpeechSetAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.aiui.fragment.ppt.PPTWebViewFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.ShareManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.RecordData;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.ppt.PPTRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import coinapi.Config;
import logging.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTPreviewActivity extends BaseVBActivity<ActivityPptPreviewBinding> {
    /**
     * Request code for ReplaceTemplateActivity; onActivityResult reloads the preview only when the
     * result carries this code.
     */
    private static final int REQUEST_REPLACE_TEMPLATE = 1;

    private ListPptTemplateItemBean template;
    private String templateId;
    private String templateCover;
    private String templateName;
    private String mainIdea;
    private String pptUrl;
    /**
     * Speech-script stage from the launch extras. loadIntent sets it to "0" when the extra is
     * missing. "0" means the outline button starts generation, "2" means it opens the speech-type
     * popup, and any other value makes that button do nothing.
     */
    private String remarkStage;
    /**
     * "0" means collected; any other value, null included, shows the uncollected state. It is
     * flipped locally only after the server accepts the change.
     */
    private String collectStatus;
    private PPTWebViewFragment pptFragment;
    private String reporter;
    private String sheet;
    private String audience;
    private String scene;
    private String language;
    private String taskId;
    private String traceId;
    private String outlineId;
    /**
     * When empty, download hands the export to the web page instead of fetching a file. When set,
     * initBottomBar shows the result layout.
     */
    private String downloadLink;
    private PopupWindow themePopup;
    private SpeechSetAdapter themeAdapter;
    /**
     * Action to run after storage permission is granted: -1 none, 1 download, 0 exportToWx.
     * download and exportToWx reset it to -1 on every path, so onResume runs the action at most
     * once.
     */
    private int pendingPermission = -1;


    /**
     * Left empty. The title-bar back button is wired in bindClicks to onBackPressed instead.
     */
    @Override
    protected void bindBackButton() {
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleRoot);
        loadIntent(getIntent());
    }

    @Override
    public void showLoadingDialog(String value) {
        // An empty message hides the inline loading view and stops its animation instead of
        // opening the base dialog.
        if (StringUtil.isEmpty(value)) {
            getBinding().loadingView.setVisibility(View.GONE);
            stopLoading();
        } else {
            super.showLoadingDialog(value);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Besides the base dismissal, this stops the inline animation and makes loadingView
        // visible again, undoing the empty-message branch of showLoadingDialog.
        super.dismissLoadingDialog();
        stopLoading();
        getBinding().loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK with data reloads; a cancelled replacement keeps the current preview. The old
     * fragment is removed before loadIntent, so the new one is the only one in the
     * container.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPLACE_TEMPLATE && resultCode == RESULT_OK && data != null) {
            if (pptFragment != null) {
                getSupportFragmentManager().beginTransaction().
                        remove(pptFragment).commit();
                pptFragment = null;
            }
            loadIntent(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first, so back steps through pages inside the fragment before it
        // ever leaves the screen.
        if (pptFragment != null && pptFragment.getWebView().canGoBack()) {
            pptFragment.getWebView().goBack();
        } else {
            // An export state of 0 asks for confirmation before finishing; the dialog text says
            // generation continues in the background and spent points are not refunded.
            if (pptFragment != null && pptFragment.getExportState() == 0) {
                AiuiDialogs.showExitDialog(this, "退出后仍会继续生成，可在作品页面查看，已扣除的积分不予返还。", (dialog, vi) -> {
                    finish();
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment's onDestroy is called directly here as well as being managed by the
        // fragment manager.
        stopLoading();
        if (pptFragment != null) {
            pptFragment.onDestroy();
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(EventPayload id) {
        // Only the SHOW_MY_WORK type is matched here, and the branch does nothing.
        if (id.type.equals("SHOW_MY_WORK")) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the permission screen. If access is
        // still missing, pendingPermission stays set and the next resume checks again.
        if (pendingPermission != -1) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                // Any value other than 1 (in practice 0) goes to exportToWx.
                if (pendingPermission == 1) {
                    download();
                } else {
                    exportToWx();
                }
            }
        }
    }

    /**
     * Every field is overwritten from the given intent, so extras missing from a replacement
     * result become null. RemarkStage is the one exception: it falls back to "0".
     */
    private void loadIntent(Intent intent) {
        template = (ListPptTemplateItemBean) intent.getSerializableExtra("key");
        pptUrl = intent.getStringExtra("PPTUrl");
        templateId = intent.getStringExtra("TemplateId");
        templateName = intent.getStringExtra("TemplateName");
        templateCover = intent.getStringExtra("TemplateCover");
        reporter = intent.getStringExtra("REPORTER");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        language = intent.getStringExtra("Language");
        mainIdea = intent.getStringExtra("MainIdea");
        outlineId = intent.getStringExtra("OutlineId");
        collectStatus = intent.getStringExtra("CollectStatus");
        taskId = intent.getStringExtra("TaskId");
        traceId = intent.getStringExtra("TraceId");
        // The "0" default keeps the equals calls in onOutlineButtonClick and showBottomState from
        // meeting a null.
        remarkStage = intent.getStringExtra("RemarkStage") == null ? "0" : intent.getStringExtra("RemarkStage");
        downloadLink = intent.getStringExtra("DownloadLink");
        // The fragment is built first; the collect button, the popup and the click listeners are
        // set up afterwards. Running this again replaces the popup and rebinds every listener.
        initWebFragment();
        updateCollectButton();
        initThemePopup();
        bindClicks();
    }

    private void bindClicks() {
        getBinding().titleBar.backBtn.setOnClickListener(v -> onBackPressed());
        getBinding().generateBtn.setOnClickListener(v -> generateOutline());
        getBinding().outlineBtn.setOnClickListener(v -> onOutlineButtonClick());
        getBinding().downloadBtn.setOnClickListener(v -> requestExportPermission());
        getBinding().collectBtn.setOnClickListener(v -> toggleCollect());
        getBinding().exportBtn.setOnClickListener(v -> onExportClick());
        getBinding().themeBtn.setOnClickListener(v -> showThemeDialogIfLogin());
    }

    private void showThemeDialogIfLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        showThemeInputDialog();
    }

    /**
     * Bottom-sheet dialog that asks for a new topic. A valid entry starts PPTOutlineStreamActivity
     * and finishes this screen.
     */
    private void showThemeInputDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder<>(this);
        builder.setContentView(R.layout.dialog_menu_theme_input)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(Config.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String theme = ((ClearEditText) builder.findViewById(R.id.input_cet)).getText().toString();
                    // Empty input and input rejected by TextValidator each get a toast and leave
                    // the dialog open.
                    if (StringUtil.isEmpty(theme)) {
                        showToast(R.string.请输入主题);
                        return;
                    }
                    if (!TextValidator.isValid(theme)) {
                        showToast("请输入正确的主题");
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                    intent.putExtra("key", template);
                    intent.putExtra("MainIdea", theme);
                    intent.putExtra("TemplateId", templateId);
                    intent.putExtra("TemplateCover", templateCover);
                    intent.putExtra("TemplateName", templateName);
                    // Generation settings come from stored preferences, not from this screen's
                    // fields, with defaults such as "standard", "zh_hans" and "InPPT" when nothing
                    // is stored.
                    intent.putExtra("Sheet", (String) SPUtils.get("Sheet", "standard"));
                    intent.putExtra("Language", (String) SPUtils.get("Language", "zh_hans"));
                    intent.putExtra("Audience", (String) SPUtils.get("Audience", "大众"));
                    intent.putExtra("Scene", (String) SPUtils.get("Scene", "通用"));
                    intent.putExtra("IsInputAll", ((Boolean) SPUtils.get("INPUT_ALL", Boolean.FALSE)).booleanValue());
                    intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "InPPT"));
                    startActivity(intent);
                    // Finishing here removes this preview from the back stack, so back from the
                    // outline screen does not return to it.
                    finish();
                });
        builder.show();
    }

    private void onOutlineButtonClick() {
        // Stage "0" first asks the server whether a script is already being generated.
        // requestGenerate runs only when the server reports it is not.
        if (remarkStage.equals("0")) {
            queryGenerateStatus(new BizCallBackListener() {
                @Override
                public void onSuccess(String msg) {
                    requestGenerate();
                }

                @Override
                public void onFailed(String reason) {
                    showToast(reason);
                    dismissLoadingDialog();
                }
            });
        } else if (remarkStage.equals("2")) {
            showThemePopup();
        }
    }

    /**
     * Checks run in order: login, then VIP status, then storage permission. Only when all three
     * pass does download run directly. Otherwise it runs later from onResume with
     * pendingPermission set to 1.
     */
    private void onExportClick() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showConfirmDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        Utils.goVipCenter(PPTPreviewActivity.this, 0);
                        // Choosing index 1 (open membership) also finishes this screen; index 0
                        // just closes the dialog.
                        finish();
                    }
                }
            });
            return;
        }
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            pendingPermission = 1; // 存储权限
            ArrayList<String> trims = new ArrayList<>();
            trims.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, trims, permission);
        } else {
            download();
        }
    }

    /**
     * Bound to downloadBtn, but it sets pendingPermission to 0 and leads to exportToWx, while
     * onExportClick leads to download.
     */
    private void requestExportPermission() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            pendingPermission = 0; // 需要执行导出PPT到微信
            ArrayList<String> trims = new ArrayList<>();
            trims.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, trims, permission);
        } else {
            exportToWx();
        }
    }

    private void initWebFragment() {
        // The title is set from mainIdea before the fragment choice.
        setTitleText(mainIdea);
        if (StringUtil.isNotEmpty(pptUrl)) {
            dismissLoadingDialog();
            if (!pptUrl.contains("http")) {
                pptUrl = ConfigManager.getInstance().getPptBaseUrl() + pptUrl;
            }
            // A ready URL opens directly with the task and template ids and no stream request JSON
            // (the third argument is null).
            pptFragment = PPTWebViewFragment.newInstance(pptUrl, mainIdea, null, templateId, taskId, outlineId);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, pptFragment).commit();
        } else {
            dismissLoadingDialog();
            // With neither a URL nor a template id, no fragment is created, and pptFragment keeps
            // its previous value or null.
            if(!StringUtil.isEmpty(templateId)){
                //直接接口请求生成流式大纲和演讲稿
                loadStreamWebView();
            }
        }
    }

    private void toggleCollect() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        requestCollect();
    }

    /**
     * The four bottom-bar layouts: 1 shows only the generate action with 10dp top padding; 2 shows
     * the action row and stage bar, labelled by remarkStage; 3 shows the download, collect, export
     * and template result row; 4 hides both rows while streaming. Any other value changes nothing.
     */
    private void showBottomState(int state) {
        switch (state) {
            case 1: //默认生成按钮
                getBinding().actionLayout.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().stageBar.setVisibility(View.GONE);
                setViewTopPadding(getBinding().actionLayout, 10);
                break;
            case 2: // 生成大纲和演讲稿
                // The outline button label and hint depend on remarkStage: "0" offers generation
                // with the hint shown. Any other stage offers settings and keeps the hint's space
                // but hides it.
                if (remarkStage.equals("0")) {
                    getBinding().outlineBtn.setText("生成演讲稿");
                    getBinding().outlineBtn.setTextColor(getResources().getColor(R.color.c_222222));
                    getBinding().outlineBtn.setBackgroundResource(R.drawable.stoke_white_9e9e9e_r33);
                    getBinding().hintText.setVisibility(View.VISIBLE);
                } else {
                    getBinding().outlineBtn.setText("演讲稿设置");
                    getBinding().outlineBtn.setTextColor(getResources().getColor(R.color.c_222222));
                    getBinding().outlineBtn.setBackgroundResource(R.drawable.stoke_white_9e9e9e_r33);
                    getBinding().hintText.setVisibility(View.INVISIBLE);
                }
                getBinding().actionLayout.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().stageBar.setVisibility(View.VISIBLE);
                setViewTopPadding(getBinding().actionLayout, 0);
                break;
            case 3: // 下载PPT 收藏 导出微信 更换模板
                getBinding().resultLayout.setVisibility(View.VISIBLE);
                getBinding().actionLayout.setVisibility(View.GONE);
                break;
            case 4: //加载流式生成状态按钮都隐藏
                getBinding().resultLayout.setVisibility(View.GONE);
                getBinding().actionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void generateOutline() {
        // Export state 3 blocks template replacement with a wait toast, before any server query is
        // made.
        if(pptFragment != null && pptFragment.getExportState() == 3){
            showToast("请耐心等待");
            return;
        }

        // The template screen opens only after queryGenerateStatus reports that no script is being
        // generated.
        queryGenerateStatus(new BizCallBackListener() {
            @Override
            public void onSuccess(String msg) {
                openReplaceTemplate();
            }

            @Override
            public void onFailed(String reason) {
                showToast(reason);
                dismissLoadingDialog();
            }
        });
    }

    private void openReplaceTemplate() {
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("RemarkStage", remarkStage);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("TraceId", traceId);
        startActivityForResult(intent, REQUEST_REPLACE_TEMPLATE);
    }

    private void requestGenerate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("traceId", traceId);
        // getInstance is called for its side effect before the static userId field is read; the
        // return value is not used.
        UserManager.getInstance();
        params.put("userId", UserManager.userId);
        params.put("taskId", taskId);
        PptManager.getInstance().generateRemark(params, generateListener);
    }

    /**
     * Handles the generate-remark reply in two passes. The raw JSON is checked for code and
     * message, and then, on 200, it is parsed again with Gson into BaseNetListBean, whose own code
     * must also be 200 before the success dialog appears.
     */
    private OnPPTListener generateListener = new OnPPTListener() {
        @Override
        public void onSuccess(String data) {
            Logger.d(GsonUtils.beanToJson(data));
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("message");
                if (code == 200) {
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, type);
                    if (bean != null && bean.getCode() == 200) {
                        AiuiDialogs.showSpeechSubmittedDialog(PPTPreviewActivity.this, new BaseDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // With a traceId, the refresh event is posted and the screen
                                // finishes. Without one, WorksActivity is opened and this screen
                                // stays on the stack.
                                if (!StringUtil.isEmpty(traceId)) {
                                    RxBus.get().post("refresh", new EventPayload("SHOW_MY_WORK"));
                                    finish();
                                } else {
                                    startActivity(new Intent(PPTPreviewActivity.this, WorksActivity.class));
                                }
                            }
                        });
                    } else {
                        if (bean != null) {
                            showToast(bean.getMessage());
                        }
                    }
                } else if (code == 420 || code == 421) {
                    if (!ChargeManager.getInstance().isVip()) {
                        AiuiDialogs.showConfirmDialog(PPTPreviewActivity.this, "提示", "剩余积分不足，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int index) {
                                if (index == 1) {
                                    Utils.goVipCenter(PPTPreviewActivity.this, 0);
                                    finish();
                                }
                            }
                        });
                    } else {
                        AiuiDialogs.showConfirmDialog(PPTPreviewActivity.this, "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int index) {
                                if (index == 1) {
                                    Utils.goVipCenter(PPTPreviewActivity.this, 1);
                                    finish();
                                }
                            }
                        });
                    }
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            dismissLoadingDialog();
            showToast("操作失败，请稍后重试");
        }
    };

    private void updateCollectButton() {
        // For example, collectStatus "0" shows the collected icon and theme colour; "1", null or
        // anything else shows the uncollected one.
        if ("0".equals(collectStatus)) {
            Utils.setTopDrawable(this, getBinding().collectBtn, R.mipmap.ic_temp_collect, -1, -1);
            getBinding().collectBtn.setText("已收藏");
            getBinding().collectBtn.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            Utils.setTopDrawable(this, getBinding().collectBtn, R.mipmap.ic_temp_uncollect, -1, -1);
            getBinding().collectBtn.setText("收藏");
            getBinding().collectBtn.setTextColor(getResources().getColor(R.color.second_color));
        }
    }

    private void requestCollect() {
        showLoadingDialog("请稍后...");
        // Sends the opposite of the current state: "0" becomes "1", anything else becomes "0". So
        // a null status asks the server to collect.
        String type = "0".equals(collectStatus) ? "1" : "0";
        HashMap<String, Object> params = new HashMap<>();
        params.put("templateId", templateId);
        params.put("status", type);
        PptManager.getInstance().updateCollectStatus(params, collectListener);
    }

    private final OnPPTListener collectListener = new OnPPTListener() {
        @Override
        public void onSuccess(String data) {
            dismissLoadingDialog();
            // Applies the same flip as requestCollect, so the local state matches what was sent. A
            // failed request leaves it unchanged.
            collectStatus = "0".equals(collectStatus) ? "1" : "0";
            updateCollectButton();
            if ("0".equals(collectStatus)) {
                showToast("收藏成功");
            }else if ("1".equals(collectStatus)) {
                showToast("取消收藏");
            }
            // Other screens get the template id and the new status (carried in tradeNo) so they
            // can update their own collect indicators.
            EventPayload payload = new EventPayload("refresh_collect_status");
            payload.setItemId(templateId);
            payload.setTradeNo(collectStatus);
            RxBus.get().post("refresh", payload);
        }

        @Override
        public void onFailed() {
            dismissLoadingDialog();
            showToast("操作失败，请稍后重试");
        }
    };

    private void download() {
        // The stored download count is compared with the configured limit. For example, limit 3
        // and count 3 block the download; limit 3 and count 2 allow it. The count only grows after
        // a file is actually downloaded.
        Integer downCount = (Integer) SPUtils.get("template_downloads_limit", 0);
        //模板下载
        int apply = ConfigManager.getInstance().getTemplateDownCount();
        if (apply <= downCount) {
            pendingPermission = -1;
            showToast("今日下载次数已达上限");
            return;
        }
        // Cleared before any of the following branches, so a later resume cannot start the
        // download a second time.
        pendingPermission = -1;
        // This branch does not touch the stored download count.
        if (StringUtil.isEmpty(downloadLink) && pptFragment != null) { // a generated work has no template link: the page exports it
            pptFragment.exportPpt("export_wx_ppt");
            return;
        }
        // The export chooser reports a destination index; index 2 shares the downloaded file
        // through ShareManager, and other indices only show the saved path.
        FileUtil.exportFile(this, new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                String fileName = mainIdea;
                // The title becomes the file name, with ".pptx" added once. For example, "Plan"
                // becomes "Plan.pptx", while "Plan.pptx" stays unchanged.
                if (!fileName.endsWith(".pptx")) {
                    fileName += ".pptx";
                }
                AiuiDialogs.downloadFile(PPTPreviewActivity.this, downloadLink, fileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // downCount is the value read when download began, so this stores that
                        // value plus one.
                        SPUtils.put("template_downloads_limit", downCount + 1);
                        String filePath = file.getAbsolutePath();

                        // 添加文件到系统媒体库
                        try {
                            // Registers the file in MediaStore's external files table with the
                            // pptx MIME type and second-based timestamps. A failure is printed and
                            // the flow continues.
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Files.FileColumns.DATA, filePath);
                            values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // 通知媒体扫描器更新文件显示
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The scan broadcast targets the works directory rather than the single
                        // downloaded file.
                        Uri contentUri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                        mediaScanIntent.setData(contentUri);
                        sendBroadcast(mediaScanIntent);

                        if (index == 2) {
                            RecordData data = new RecordData();
                            data.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                            ShareManager.getInstance(PPTPreviewActivity.this).share(ShareManager.ShareType.ExportToWX, data);
                        } else {
                            showLongToast("保存成功，路径：" + filePath);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        showToast("导出失败：" + error);
                    }
                });
            }
        });
    }

    private void exportToWx() {
        // Non-VIP users get the membership prompt and the pending action is cleared, so returning
        // from the permission screen will not retry.
        if (!ChargeManager.getInstance().isVip()) {
            pendingPermission = -1;
            AiuiDialogs.showConfirmDialog(this, "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        Utils.goVipCenter(PPTPreviewActivity.this,0);
                        finish();
                    }
                }
            });

            return;
        }
        pendingPermission = -1;
        if (pptFragment != null) {
            // Uses the same page export command as download's no-link branch. Without a fragment,
            // nothing happens.
            pptFragment.exportPpt("export_wx_ppt");
        }
    }


    /**
     * Builds the speech-type popup once per loadIntent. Keys "1", "3" and "4" map to setSpeechType
     * values 1, 3 and 4 on the fragment.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initThemePopup() {
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(this).inflate(R.layout.speech_set, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);

        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("隐藏", "1"));
        list.add(new ThemeSetInfo("展开", "3"));
        list.add(new ThemeSetInfo("收起", "4"));
        themeAdapter = new SpeechSetAdapter();
        themeAdapter.setOnItemClickListener((adater, v, pos) -> {
            ThemeSetInfo set = themeAdapter.getItem(pos);
            if (set.getKey().equals("1")) {
                selectThemeType(1);
            } else if (set.getKey().equals("3")) {
                selectThemeType(3);
            } else if (set.getKey().equals("4")) {
                selectThemeType(4);
            }
            // Single selection: the tapped entry is marked and every other entry is unmarked
            // before the list redraws.
            set.setSelect(true);
            for (int i = 0; i < themeAdapter.getData().size(); i++) {
                if (i != pos) {
                    themeAdapter.getItem(i).setSelect(false);
                }
            }
            themePopup.dismiss();
            themeAdapter.notifyDataSetChanged();
        });
        themeAdapter.setNewInstance(list);
        recyclerView.setAdapter(themeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Created focusable with wrap-content size; its position is computed each time in
        // showThemePopup.
        themePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        themePopup.setContentView(popupView);
        themePopup.setOutsideTouchable(false);  // 设置点击外部区域不消失
        themePopup.setFocusable(true);  // 可以获取焦点
    }

    private void showThemePopup() {
        // The content view is measured unconstrained because the popup has not been laid out
        // before it is first shown.
        if (themePopup != null && !themePopup.isShowing()) {
            // 获取PopupWindow的contentView的大小
            themePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = themePopup.getContentView().getMeasuredHeight();
            int popupWidth = themePopup.getContentView().getMeasuredWidth();
            int[] location = new int[2];
            getBinding().outlineBtn.getLocationOnScreen(location);
            int btnWidth = getBinding().outlineBtn.getWidth();
            int btnHeight = getBinding().outlineBtn.getHeight();
            float density = getResources().getDisplayMetrics().density;
            int offsetY = (int) (5 * density + 0.5f); // 向上偏移5dp

            // 计算水平居中位置
            int popupX = location[0] + (btnWidth - popupWidth) / 2;
            // 计算垂直位置（按钮上方）
            int popupY = location[1] - popupHeight - offsetY;
            themePopup.showAtLocation(getBinding().outlineBtn, Gravity.NO_GRAVITY, popupX, popupY);
        }
    }

    /**
     * Has no effect when no fragment exists.
     */
    public void selectThemeType(int type) {
        if (pptFragment != null) {
            pptFragment.setSpeechType(type);
        }
    }

    /**
     * Starts streaming generation. The bottom bar is hidden, the pptTaskStream request is built
     * and serialized, and the fragment is given the JSON to send.
     */
    private void loadStreamWebView() {
        showBottomState(4);
        Map<String, Object> params = new HashMap<>();
        params.put("outlineId", outlineId);
        params.put("isCustomCover", true);
        params.put("templateId", templateId);
        params.put("coverLink", templateCover);
        params.put("modelCode", (String) SPUtils.get("ModelCode","10002"));
        // An empty or missing reporter extra falls back to the stored REPORTER preference, then to
        // "InPPT".
        params.put("reporter", reporter != null && !reporter.isEmpty() ? reporter : (String) SPUtils.get("REPORTER", "InPPT"));
        params.put("sheet", sheet);
        params.put("audience", audience);
        params.put("scene", scene);
        params.put("language", language);
        EventCallRequest request = new EventCallRequest();
        request.setCmd("pptTaskStream");
        // Base fields are filled in before the custom params are merged into the request's param
        // map.
        PPTRequest.fillBaseParams(request.getBase());
        request.getParam().putAll(params);
        Gson gson = new Gson();
        String jsonString = gson.toJson(request);
        Logger.d(jsonString);
        // After this, pptUrl is non-empty, so initBottomBar chooses a layout for streamed works
        // too.
        if(pptUrl == null || !pptUrl.contains("http")){
            pptUrl = ConfigManager.getInstance().getPptPreviewUrl() + "2"; //加载流式预览页面，不带路径
        }
        // The template and task ids are passed as null here; the task id can be supplied later
        // through setTaskId.
        pptFragment = PPTWebViewFragment.newInstance(pptUrl, mainIdea, jsonString,null,null,outlineId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, pptFragment).commit();
    }

    public static void setViewTopPadding(View view, int dp) {
        if (view == null) return;

        float scale = view.getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to nearest. For example, 10dp at density 2.75 gives
        // (int)(27.5 + 0.5) = 28 px. Only the top padding is replaced.
        int pixels = (int) (dp * scale + 0.5f);

        int left = view.getPaddingLeft();
        int top = pixels;
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        view.setPadding(left, top, right, bottom);
    }

    /**
     * Asks the server whether a speech script is already being generated for this task and user.
     * The callback's onSuccess runs only when the data flag is false.
     */
    private void queryGenerateStatus(BizCallBackListener callback) {
        HashMap<String, Object> params = new HashMap<>();
        UserManager.getInstance();
        params.put("userId", UserManager.userId);
        params.put("taskId", taskId);
        PptManager.getInstance().queryRemarkStatus(params, new OnPPTListener() {
            @Override
            public void onSuccess(String data) {
                Logger.d(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean isGenerating = jsonObject.getBoolean("data");
                    // When generation is in progress, a tip is shown and the callback is not
                    // called. A reply without a boolean data field throws and is only printed, so
                    // neither callback nor dismissal runs.
                    if (isGenerating) {
                        Utils.showTip(PPTPreviewActivity.this, "正在生成演讲稿，请耐心等待!", "取消", "好的", null);
                    } else {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // Network failure goes to the callback with a fixed message. Only without a
                // callback does this method toast and dismiss the loading view itself.
                if (callback != null) {
                    callback.onFailed("请求失败");
                } else {
                    showToast("请求失败");
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Public setter; a later initBottomBar reads this value to choose layout 2 over layout 1.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
        Logger.d("setTaskId  ----------"+taskId);
    }

    public void initBottomBar(){
        Logger.d("initBottom  ----------");
        // Does nothing while pptUrl is empty. A download link selects layout 3. Without a link, a
        // set taskId selects layout 2 and a null one selects layout 1.
        if (StringUtil.isNotEmpty(pptUrl)){
            if(StringUtil.isEmpty(downloadLink)){
                if(this.taskId != null){
                    showBottomState(2);
                }else{
                    showBottomState(1);
                }
            }else{
                showBottomState(3);
            }
        }
    }
}
