/*
 * Hosts a WebView page that generates or previews a PPT and lets it be downloaded, connecting the
 * page and the app in both directions. onInitData reads the arguments, configures the WebView,
 * registers a download listener and two JavaScript objects ("Android" backed by DownloadJsBridge,
 * "trans_obj" backed by JsInterface), then loads the page. The page calls back through
 * JsInterface: loadJosn gets either signed user info, which starts generation, or a signed
 * preview/record request; endFlow reports the generation result; startDownload fetches the
 * finished file. exportState and downloadType are shared by all these paths. exportPpt sets
 * downloadType, and the completion handlers read it to choose between sharing the file and
 * reporting where it was saved.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import databinding.PptWebviewBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.utils.TimeUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.aiui.fragment.BaseVBFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.ShareManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.RecordData;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.ppt.PPTRequest;
import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.webview.DownloadJsBridge;

import logging.Logger;
import coinapi.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The host activity drives this fragment through editPpt, setSpeechType, exportPpt and the
 * exportState accessors. The page drives it through the JavascriptInterface methods of the inner
 * JsInterface class.
 */
public class PPTWebViewFragment extends BaseVBFragment<PptWebviewBinding> {
    private String url;
    /**
     * Used as the base name of downloaded files. onInitData cuts it to at most 18 characters.
     */
    private String mainIdea;
    /**
     * A non-empty value marks a generation run. loadJosn then sends signed user info instead of a
     * preview request, and endFlow posts the success event and the refresh event only in that
     * case.
     */
    private String params;
    private String templateId;
    private String taskId;
    private String outlineId;
    /**
     * Created lazily by the bridge's onDownloadStart. It is set to null again on completion, so
     * the next download builds a new dialog.
     */
    BaseDialog.Builder<BaseDialog.Builder<?>> downloadDialog;
    TextView progressText;
    ProgressBar progressBar;
    /**
     * Stays -1 until a generation or export starts. endFlow sets 1 or 2, error sets 2, exportPpt's
     * chooser sets 3, and both download completions set 4.
     */
    int exportState = -1; //0:生成中 1:生成成功 2:生成失败 3:正在导出 4:导出成功
    /**
     * While still -1 (a download not started from exportPpt), both completion handlers take the
     * "saved" branch.
     */
    int downloadType = -1; //0:分享到微信 1:保存到本地

    /**
     * The Bundle keys written here must match the ones read back in onInitData. Note that params
     * is stored under "key".
     */
    public static PPTWebViewFragment newInstance(String urlString, String mainIdea, String params,
                                                 String templateId, String taskId, String outlineId) {
        Bundle args = new Bundle();
        args.putString("PPTUrl", urlString);
        args.putString("MainIdea", mainIdea);
        args.putString("key", params);
        args.putString("TemplateId", templateId);
        args.putString("TaskId", taskId);
        args.putString("OutlineId", outlineId);
        PPTWebViewFragment fragment = new PPTWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 将加密后的用户信息传给网页并开始生成
     */
    private void sendUserInfo2(String params) {
        // Returns quietly once the fragment has lost its activity, because requireActivity() would
        // throw in that state.
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Generation is now running. endFlow later moves the state to 1 or 2.
            exportState = 0;
            String version = "15053";
            // The same millisecond key is passed to encrypt and sent to the page next to the sign,
            // so the page gets both values it needs from one call.
            long signKey = TimeUtils.currentMillis();
            String sign = CatEncryptionUtil.encrypt(params, version, "andinppt", String.valueOf(signKey));
            Logger.log(signKey + ":" + sign);
            // The sign goes in as a single-quoted JS string literal and the key as a bare number,
            // producing a call of the form sendUserInfo('<sign>', <key>).
            getBinding().webView.loadUrl("javascript:sendUserInfo('" + sign + "', " + signKey + ")");
            getBinding().generateTip.setVisibility(View.VISIBLE);
        } else {
            // When not logged in, the page is not told anything and exportState stays unchanged.
            Utils.goLogin(requireActivity());
        }
    }

    public void editPpt() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Only asks the page to run its executiveEdit function. Everything else happens in the
            // page.
            getBinding().webView.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }

    }

    public void setExportState(int state) {
        // Lets the host activity overwrite the state directly, bypassing the transitions made by
        // the page callbacks.
        exportState = state;
    }

    public void setSpeechType(int speechType) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // speechType is inserted as a numeric JS argument, e.g. 2 gives setSpeech(2).
            getBinding().webView.loadUrl("javascript:setSpeech(" + speechType + ")");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    public WebView getWebView() {
        return getBinding().webView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super runs. Any later loadUrl from a late bridge
        // callback would target a destroyed WebView, which is why the callbacks check attachment
        // first.
        getBinding().webView.destroy();
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("PPTUrl");
            mainIdea = bundle.getString("MainIdea");
            params = bundle.getString("key");
            templateId = bundle.getString("TemplateId");
            taskId = bundle.getString("TaskId");
            outlineId = bundle.getString("OutlineId");
            // Trims mainIdea to its first 18 characters, e.g. a 25-character idea keeps indices 0
            // to 17. Null, empty or short values pass through unchanged.
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                Logger.log("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }
        Logger.log("urlString = " + url + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = " + templateId);

        // Clears cache, form data and history. WebStorage.deleteAllData clears stored web data for
        // all origins, so each opening starts without state left by earlier pages.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();

        WebSettings webSettings = getBinding().webView.getSettings();
        // JavaScript must be on because every exchange with the page uses javascript: URLs and the
        // interfaces registered below.
        webSettings.setJavaScriptEnabled(true);//允许使用js
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置支持Http和Https混合加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Converts 1.5 dp to pixels for the bar thickness.
        getBinding().webProgressBar.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));

        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Skips UI updates once the fragment is detached.
                if (isDetached()) {
                    return;
                }
                // The loading overlay stays visible for every progress value below 100 and hides
                // only at exactly 100.
                if (100 == newProgress) {
                    getBinding().loadingLayout.setVisibility(View.GONE);
                } else {
                    getBinding().loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.log("onReceivedError " + error.getDescription().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.log("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true cancels every navigation the page tries and only logs it. The WebView
            // therefore stays on pages loaded through loadUrl from this class.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("url: " + url);

                return true;
            }
        });
        getBinding().webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Empty URLs are ignored, as are calls that arrive after the fragment has lost its
                // activity.
                if (TextUtils.isEmpty(url) || isDetached() || getActivity() == null) {
                    return;
                }
                Logger.log("url：" + url);
                // Without the storage permission the user is sent to the permission screen and
                // this download is dropped. They must start it again after granting.
                boolean isGranted = PermissionUtils.checkPermission(requireActivity(),
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                if (!isGranted) {
                    ArrayList<String> permissionTips = new ArrayList<>();
                    permissionTips.add(getString(R.string.存储权限用于保存ppt文件到本地sd));

                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(requireActivity(), permissionTips, permissions);
                    return;
                }
                // A blob URL only resolves inside the page, so a script built from the URL, MIME
                // type and mainIdea is run in the page instead of a native download.
                if (url.startsWith("blob")) {
                    Logger.log("filename：" + mainIdea);
                    getBinding().webView.loadUrl(DownloadJsBridge.buildBlobScript(url, mimetype, mainIdea));
                } else if (url.startsWith("http")) {
                    AiuiDialogs.downloadFile(requireActivity(), url, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                        }

                        @Override
                        public void onDownloadFailed(String error) {
                            showToast(getString(R.string.导出失败_) + error);
                        }
                    });
                }
            }
        });

        // These callbacks report downloads handled through the "Android" object. Each UI change
        // inside them is wrapped in post.
        DownloadJsBridge bridge = new DownloadJsBridge(requireContext());
        bridge.setCallback(new DownloadJsBridge.Callback() {
            @Override
            public void onDownloadStart() {
                Logger.log("downloadStart");
                post(() -> {
                    // The first start builds a non-cancelable progress dialog. If a dialog is
                    // still open from an earlier start, its bar is reset to 0 instead.
                    if (downloadDialog == null) {
                        downloadDialog = new BaseDialog.Builder<>(requireContext());
                        downloadDialog.setLayout(R.layout.dialog_download)
                                .setGravity(Gravity.CENTER)
                                .setStyle(Config.DEFAULT_ANIM)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false);
                        // progressBar and progressText are assigned together, so the null check in
                        // onDownloadProgress also covers progressText.
                        progressBar = downloadDialog.findViewById(R.id.progress_bar);
                        progressText = downloadDialog.findViewById(R.id.progress_tv);
                        downloadDialog.show();
                    } else {
                        progressBar.setProgress(0);
                    }

                });
            }

            @Override
            public void onDownloadProgress(int progress) {
                Logger.log("downloadProgress = " + progress);
                post(() -> {
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                        // Formats the value as a percentage, e.g. 42 becomes "42%".
                        progressText.setText(String.format("%d%%", progress));
                    }
                });
            }

            @Override
            public void onDownloadComplete(String filePath) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // Marks the export finished so exportPpt no longer shows the "please wait" toast.
                exportState = 4;
                dismissLoading();
                post(() -> {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                        // Setting the field to null makes the next onDownloadStart build a new
                        // dialog rather than reuse a dismissed one.
                        downloadDialog = null;
                    }
                });

                Logger.log("mDownloadType = " + downloadType);
                // Type 0 (share chosen in exportPpt) shares the file by its name with ExportToWX.
                // Types 1 and -1 only show the saved path.
                if (downloadType == 0) {
                    RecordData recordData = new RecordData();
                    recordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                    ShareManager.getInstance(requireActivity()).share(ShareManager.ShareType.ExportToWX, recordData);
                } else {
                    showMessage(getString(R.string.保存成功_路径_) + filePath);
                }

            }
        });
        // "Android" and "trans_obj" are the global names the page uses to reach these objects.
        getBinding().webView.addJavascriptInterface(bridge, "Android");
        getBinding().webView.addJavascriptInterface(new JsInterface(), "trans_obj");
        // Falls back to the preview URL from ConfigManager when no URL was passed in.
        if (StringUtil.isEmpty(url)) {
            url = ConfigManager.getInstance().getPptPreviewUrl();
        }
        Logger.log("mUrl = " + url);
        // The cast assumes the WebView sits in a ConstraintLayout. Margins are zeroed for every
        // URL except those with the checked prefix, which keep their layout margins.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().webView.getLayoutParams();
        if (!url.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            getBinding().webView.setLayoutParams(layoutParams);
        }
        getBinding().webView.loadUrl(url);
    }


    public int getExportState() {
        return exportState;
    }

    /**
     * The steps run in order: permission check, then the busy check, then the action. Only
     * "export_wx_ppt" is handled, and any other action string does nothing.
     */
    public void exportPpt(String action) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        boolean isGranted = PermissionUtils.checkPermission(requireActivity(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (!isGranted) {
            ArrayList<String> permissionTips = new ArrayList<>();
            permissionTips.add("存储权限用于导出文件，保存到SD卡!");

            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), permissionTips, permissions);
            return;
        }
        // State 3 means an export is already running, so a second request only gets a toast.
        if (exportState == 3) {
            showToast(R.string.请耐心等待);
            return;
        }
        switch (action) {
            case "export_wx_ppt":
                // Chooser position 2 selects sharing (downloadType 0) and any other position
                // selects saving (1). State 3 is set before the page is asked to start its
                // download, which blocks repeated taps.
                FileUtil.exportFile(requireActivity(), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // 导出课件
                        Logger.log("position = " + position);
                        exportState = 3;
                        if (position == 2) { // 分享到微信
                            downloadType = 0;
                        } else { // 保存到 本地
                            downloadType = 1;
                        }
                        Logger.log("startDownloading");
                        getBinding().webView.loadUrl("javascript:startDownload()");
                    }
                });
                break;
        }
    }

    /**
     * The page calls these methods through "trans_obj". WebView runs them on its own background
     * thread, so methods that touch views or the activity defer that work through post and check
     * attachment again inside it.
     */
    public class JsInterface {
        private PPTWebViewFragment getFragment() {
            return PPTWebViewFragment.this;
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            Logger.log("endFlow ::code " + code + ";message = " + message);
            post(() -> {
                JsInterface jsInterface = this;
                FragmentActivity activity = jsInterface.getFragment().getActivity();
                if (jsInterface.getFragment().isDetached() || activity == null) {
                    return;
                }

                if (200 == code) {
                    // Success lets the preview activity rebuild its bottom bar. The success event
                    // is recorded only for generation runs (non-empty params).
                    jsInterface.getFragment().exportState = 1;
                    FragmentActivity activity1 = requireActivity();
                    if (activity1 instanceof PPTPreviewActivity) {
                        ((PPTPreviewActivity) activity1).initBottomBar();
                    }
                    if (!StringUtil.isEmpty(jsInterface.getFragment().params)) { //开始生成了
                        UmengUtil.useEvent("", "PPT生成成功");
                    }
                } else {
                    jsInterface.getFragment().exportState = 2;
                    // A message containing the quota text opens a dialog whose wording and target
                    // depend on VIP status. Position 1 opens the VIP center with 0 for non-VIP or
                    // 1 for VIP users, then finishes the activity. Any other failure message is
                    // shown as a toast and recorded as a failure event.
                    if (message.contains("次数已用完")) {
                        if (!ChargeManager.getInstance().isVip()) {
                            AiuiDialogs.showTipDialog(activity, "提示"
                                    , "剩余积分不足，可选择开通会员生成完整作品"
                                    , "取消", "开通会员", new OnItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int position) {
                                            if (position == 1) {
                                                Utils.goVipCenter(activity, 0);
                                                activity.finish();
                                            }
                                        }
                                    });
                        } else {
                            AiuiDialogs.showTipDialog(activity, "提示"
                                    , "剩余积分不足，可选择购买加油包生成完整作品"
                                    , "取消", "购买加油包", new OnItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int position) {
                                            if (position == 1) {
                                                Utils.goVipCenter(activity, 1);
                                                activity.finish();
                                            }
                                        }
                                    });
                        }
                    } else {
                        jsInterface.getFragment().showToast(message);
                        UmengUtil.useEvent("", "PPT生成失败");
                    }
                }
                // Runs for both success and failure. The refresh event is sent on the "refresh"
                // tag only when this fragment started a generation.
                getBinding().generateTip.setVisibility(View.GONE);
                if (StringUtil.isNotEmpty(jsInterface.getFragment().params)) {
                    EventPayload<Object> eventPayload = new EventPayload<>("SHOW_MY_WORK");
                    RxBus.get().post("refresh", eventPayload);
                }

            });
        }

        @JavascriptInterface
        public void exportFile(int code, String message) {
            // Only logs. Nothing else in this class reacts to this call.
            Logger.log("exportFile ::code " + code + ";message = " + message);

        }

        @JavascriptInterface
        public void error(int code, String message) {
            Logger.log("error ::code " + code + ";message = " + message);
            // Sets the failure state directly on the bridge thread. No UI changes follow.
            getFragment().exportState = 2;
        }

        @JavascriptInterface
        public void startDownload(String downloadUrl) {
            // Downloads the URL passed by the page to mainIdea + ".pptx". The completion handling
            // matches the bridge's onDownloadComplete and adds media registration.
            post(() -> {
                JsInterface jsInterface = this;
                if (jsInterface.getFragment().isDetached() || jsInterface.getFragment().getActivity() == null) {
                    return;
                }
                FileUtil.getFileNameAndEx(downloadUrl);
                AiuiDialogs.downloadFile(requireActivity(), downloadUrl,
                        mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                if (isDetached() || getActivity() == null) {
                                    return;
                                }
                                // Marks the export finished, which releases the busy lock in
                                // exportPpt.
                                exportState = 4;
                                String filePath = file.getAbsolutePath();
                                showToast(getString(R.string.导出成功_) + filePath);

                                try {
                                    ContentResolver resolver = requireActivity().getContentResolver();

                                    // 创建ContentValues对象，用于设置文件的元数据
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put(MediaStore.MediaColumns.DATA, filePath);
                                    contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
                                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE,
                                            "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                    // The timestamp columns take seconds, hence the division of
                                    // the millisecond clock by 1000.
                                    contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                                    contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                                    // 将文件添加到系统的MediaStore中
                                    resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);

                                } catch (Exception e) {
                                    // A failed MediaStore insert is only printed. The scan
                                    // broadcast and the share or save message still run.
                                    e.printStackTrace();
                                }
                                // Asks the media scanner to index the file so it appears in file
                                // browsers.
                                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                scannerIntent.setData(Uri.fromFile(file));
                                requireActivity().sendBroadcast(scannerIntent);

                                Logger.log("mDownloadType = " + downloadType);
                                // Same branching as the bridge's completion: 0 shares the file,
                                // anything else reports the saved path.
                                if (downloadType == 0) {
                                    RecordData recordData = new RecordData();
                                    recordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                                    ShareManager.getInstance(requireActivity()).share(ShareManager.ShareType.ExportToWX, recordData);
                                } else {
                                    showMessage(getString(R.string.保存成功_路径_) + filePath);
                                }
                            }

                            @Override
                            public void onDownloadFailed(String error) {
                                // Download failures only show a toast. exportState stays at its
                                // current value (3 if this run came from exportPpt), so later
                                // exportPpt calls still hit the "please wait" toast.
                                showToast(getString(R.string.导出失败_) + error);
                            }
                        });
            });
        }

        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            Logger.log("loadSuccess code = " + code + ";message = " + message);
            post(() -> {
                // Rebuilds the preview activity's bottom bar once the page reports it has loaded,
                // provided the fragment is still attached.
                if (getBinding().webView != null && !isDetached() && getActivity() != null) {
                    FragmentActivity activity = requireActivity();
                    if (activity instanceof PPTPreviewActivity) {
                        ((PPTPreviewActivity) activity).initBottomBar();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getUserInfos() {
            // Only logs the request. No user info is sent from here.
            Logger.log("getUserInfos");
        }

        @JavascriptInterface
        @SuppressLint("DefaultLocale")
        public void onProgress(int progress, int totalSize) {
            // Checked twice: once before logging on the bridge thread, and again inside the posted
            // task, because the fragment can become unavailable in between.
            if (isUnavailable()) {
                return;
            }
            Logger.log("onProgress ::progress " + progress + ";totalSize = " + totalSize);
            post(() -> {
                if (isUnavailable()) {
                    return;
                }
                // Shows the page count, e.g. progress 3 and totalSize 12 give "...(3/12页)".
                getBinding().generateTip.setText("生成中,请勿退出...(" + String.format("%d/%d页", progress, totalSize) + ")");
            });
        }

        @JavascriptInterface
        public void loadJosn(String pageType) {
            Logger.log("loadJosn ::type =  " + pageType + " ::" + Thread.currentThread().getName());
            post(() -> {
                if (getFragment().isDetached() || getFragment().getActivity() == null) {
                    return;
                }
                // With empty params this is a preview or record request built from the three ids.
                // Otherwise the page receives signed user info and generation starts.
                if (StringUtil.isEmpty(params)) {
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("templateId", templateId);
                    paramMap.put("taskId", taskId);
                    paramMap.put("outlineId", outlineId);
                    EventCallRequest eventCallRequest = new EventCallRequest();
                    // pageType "0" selects previewTemplate and "2" selects pptRecordJson. Any
                    // other value leaves the command unset, and nothing is sent to the page.
                    if ("0".equals(pageType)) { //预览
                        eventCallRequest.setCmd("previewTemplate");
                    } else if ("2".equals(pageType)) {
                        eventCallRequest.setCmd("pptRecordJson");
                    }
                    // Base fields are filled first, then the three ids are merged into the param
                    // map before the request is serialized to JSON.
                    PPTRequest.fillBaseParams(eventCallRequest.getBase());
                    eventCallRequest.getParam().putAll(paramMap);
                    String json = new Gson().toJson(eventCallRequest);
                    // One key serves both the encryption and the JS call. Each page type uses its
                    // own version string and its own page function, getPreviewJSON or
                    // previewWorkID.
                    long signKey = TimeUtils.currentMillis();
                    if ("0".equals(pageType)) { //预览
                        String sign = CatEncryptionUtil.encrypt(json, "15059", "andinppt", String.valueOf(signKey));
                        Logger.log(sign);
                        getBinding().webView.loadUrl("javascript:getPreviewJSON('" + sign + "', " + signKey + ")");
                    } else if ("2".equals(pageType)) {
                        String sign = CatEncryptionUtil.encrypt(json, "15061", "andinppt", String.valueOf(signKey));
                        Logger.log(sign);
                        getBinding().webView.loadUrl("javascript:previewWorkID('" + sign + "', " + signKey + ")");
                    }
                } else {
                    getFragment().sendUserInfo2(params);
                }
            });
        }

        @JavascriptInterface
        public void speechDraft(String taskId) {
            Logger.log("speechDraft ::taskId " + taskId);
            post(() -> {
                if (getFragment().isDetached() || getFragment().getActivity() == null) {
                    return;
                }
                // Stores the task id from the page on the preview activity. The bottom bar is
                // rebuilt here only when generation has already succeeded (state 1).
                FragmentActivity activity = getFragment().requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) activity;
                    pptPreviewActivity.setTaskId(taskId);
                    if (getFragment().exportState == 1) {
                        pptPreviewActivity.initBottomBar();
                    }
                }
            });
        }
    }
}
