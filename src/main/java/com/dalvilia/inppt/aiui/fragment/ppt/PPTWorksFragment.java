/*
 * Shows the signed-in user's generated presentation works as a paged list and lets them preview,
 * rename, delete, export and request speech for each one. initData6 builds the adapter and the
 * refresh and load-more hooks, and loadPage fetches 20 records per page into workItems, which the
 * adapter displays directly. Row clicks and the bottom menu lead to PptManager requests whose
 * listeners update the row at selectedPosition, start a download or open dialogs. Rename and
 * delete share state through operationType and pendingName. Export is serialised by the busy flag,
 * and requestCall holds the most recent cancellable request.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import binding.FragmentPptWorksBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coinapi.Config;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PPTWorkAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.PPTWorkItemBean;
import com.dalvilia.inppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import okhttp3.sse.EventSource;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose list is filtered by the status passed to newInstance; a value of -1 means no
 * status filter is sent to the server.
 */
public class PPTWorksFragment extends BaseLazyFragment<FragmentPptWorksBinding> {
    /**
     * Backing list shared with worksAdapter. Code here adds to it, clears it and tests it for
     * emptiness, and then notifies the adapter by hand.
     */
    private List<PPTWorkItemBean> workItems = new ArrayList<>();
    private PPTWorkAdapter worksAdapter;
    /**
     * Set from the "key" argument; only values other than -1 are sent as the "status" request
     * parameter.
     */
    private int filterStatus = -1;
    /**
     * Page number of the last load-more request. It is reset to 1 on refresh and rolled back by
     * one when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Row last touched through an item child click. Both the rename and delete success paths and
     * the rename dialog read the row at this index.
     */
    private int selectedPosition = 0;
    /**
     * Either "rename" or "delete" while a modify request is pending. It is cleared on both success
     * and failure so that a stale value cannot affect the next result.
     */
    private String operationType;
    private String pendingName;
    /**
     * True from the moment a download link is requested until exportListener reports back. It
     * blocks a second export request in the meantime.
     */
    private boolean busy = false;
    private PPTWorkItemBean selectedItem;

    /**
     * Receives the result of updateWork. It applies the change locally only after the server
     * accepts it, so the list keeps its old state when the request fails.
     */
    private OnPPTListener operationListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            // If the view is already gone the loading dialog is left as it is, but the pending
            // operation fields are not reset on this path.
            if (getBinding() == null) return;
            showToastRes(R.string.操作失败);
            dismissLoading();
            operationType = null;
            pendingName = null;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(String data) {
            if (getBinding() == null) {
                dismissLoading();
                return;
            }
            Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
            }.getType();
            StreamPPTOutlineInfo info = GsonUtils.buildGson().fromJson(data, type);
            Logger.log(GsonUtils.beanToJson(info));
            // A 417 code that carries a message and chat info means the content failed the text
            // check. The sensitive-word tip is shown and the list is left unchanged.
            if (info.code == 417 && info.message != null && info.getChatInfo() != null) {
                showIllegalTextTip(info);
                dismissLoading();
                return;
            }

            if ("delete".equals(operationType)) {
                // removeAt on the adapter also shrinks workItems, because the adapter was given
                // that list. That is why the emptiness check below sees the removal.
                worksAdapter.removeAt(selectedPosition);
                if (workItems.isEmpty()) {
                    getBinding().emptyState.emptyRoot.setVisibility(View.VISIBLE);
                }
            } else if ("rename".equals(operationType)) {
                // The row is renamed to pendingName, which updateWork recorded only when a
                // non-empty name was sent.
                worksAdapter.getItem(selectedPosition).setPptName(pendingName);
                worksAdapter.notifyItemChanged(selectedPosition);
            }
            operationType = null;
            pendingName = null;
            dismissLoading();
        }
    };
    /**
     * Receives the download-link response that requestDownloadLink asked for. On success it
     * downloads the file, names it after the selected work, and registers it with the media store.
     */
    private OnPPTListener exportListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            // busy is cleared before any parsing is done, so a failure or an exception below still
            // allows another export.
            busy = false;
            showToastRes(R.string.操作失败);
            selectedItem = null;
        }

        @Override
        public void onSuccess(String data) {
            busy = false;
            Logger.log(data);
            try {
                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean baseNetListBean = GsonUtils.buildGson().fromJson(data, type);
                // A 400 code carries a server message that is shown as it is. A null response,
                // missing data or an empty url falls through to the generic failure toast.
                if (baseNetListBean != null && baseNetListBean.getCode() == 400) {
                    showToast(baseNetListBean.getMessage());
                    return;
                }
                if (baseNetListBean == null || baseNetListBean.getData() == null || StringUtil.isEmpty(baseNetListBean.getData().getUrl())) {
                    showToastRes(R.string.操作失败);
                    return;
                }
                String fileType = FileUtil.getExtensionName(baseNetListBean.getData().getUrl());
                // Example: if selectedItem is named "Report" and FileUtil returns "pptx" for the
                // url, the suggested name is "Report.pptx". A null selectedItem falls back to a
                // fixed default base name.
                String defaultFileName = (selectedItem != null ? selectedItem.getPptName() : "PPT文件") + "." + fileType;
                AiuiDialogs.downloadFile(requireActivity(), baseNetListBean.getData().getUrl(), defaultFileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(String message) {
                        showToast(getString(R.string.导出失败_) + message);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        saveToMediaStore(file);
                        showSuccessToast(getString(R.string.保存成功_路径_) + file.getAbsolutePath());
                    }
                });

            } catch (Exception e) {
                Logger.error("解析下载链接失败", e);
                showToastRes(R.string.操作失败);
            }
        }
    };
    /**
     * Most recent request started by requestDownloadLink or updateWork. It is cancelled by the
     * loading dialog's confirm button and in onDestroy.
     */
    private EventSource requestCall;


    /**
     * Downloads a ready file url directly, with no link request and no busy guard. It is used for
     * works whose pptSrc is "1". The VIP and storage checks still apply.
     */
    private void downloadFile(String url, String pptName) {
        if (!checkExportPermission()) {
            return;
        }
        String fileType = FileUtil.getExtensionName(url);
        String defaultFileName = pptName + "." + fileType;
        AiuiDialogs.downloadFile(requireActivity(), url, defaultFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed(String message) {
                showToast(getString(R.string.导出失败_) + message);
            }

            @Override
            public void onDownloadSuccess(File file) {
                saveToMediaStore(file);
                showSuccessToast(getString(R.string.保存成功_路径_) + file.getAbsolutePath());
            }
        });
    }

    /**
     * The permission check runs before the busy check, so a user without access is redirected even
     * while another export is running.
     */
    private void requestDownloadLink(PPTWorkItemBean item) {
        if (!checkExportPermission()) {
            return;
        }
        if (busy) {
            showToast("正在处理中，请稍候...");
            return;
        }
        busy = true;
        selectedItem = item;
        HashMap<String, Object> textParams = new HashMap<>();
        textParams.put("outlineId", item.getOutlineId());
        requestCall = PptManager.getInstance().getDownloadUrl(textParams, exportListener);
    }

    /**
     * Asks whether speech generation is available for this user. The boolean "data" field decides
     * the outcome: true shows a progress dialog whose confirm does nothing, and false goes on to
     * verifyTaskCredit.
     */
    private void checkVoiceAccess(PPTWorkItemBean workItem) {
        HashMap<String, Object> textParams = new HashMap<>();
        textParams.put("userId", UserManager.getInstance().userId);
        PptManager.getInstance().queryVoiceStatus(textParams, new OnPPTListener() {
            @Override
            public void onFailed() {
                showToast("请求失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                Logger.log(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt, getString and getBoolean throw when a key is missing, so a partial
                    // response ends in the catch block and nothing is shown.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    boolean isVoiceDisabled = jsonObject.getBoolean("data");
                    if (isVoiceDisabled) {
                        AiuiDialogs.showSpeechProgressDialog(requireActivity(), new BaseDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        verifyTaskCredit(workItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Wires the click handling, the single-column layout and the row spacing, and gives the
     * adapter the shared workItems list.
     */
    private void setupList() {
        worksAdapter = new PPTWorkAdapter();
        worksAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                // Works still generating are locked: stage "0" with status 0, or any work at stage
                // "1". For these only a toast is shown and the menu stays closed.
                if (Objects.equals(worksAdapter.getItem(position).getRemarkStage(), "0")) {
                    if (worksAdapter.getItem(position).getStatus() == 0) {
                        showToastRes(R.string.正在生成中);
                        return;
                    }
                } else if (Objects.equals(worksAdapter.getItem(position).getRemarkStage(), "1")) {
                    showToastRes(R.string.正在生成中);
                    return;
                }

                if (view.getId() == R.id.m_more_iv) {
                    showItemMenu(worksAdapter.getItem(position));
                }
            }
        });
        // Each remarkStage selects an action. At stage "0", status 0 toasts, status 1 previews and
        // status 2 shows the reason. Stage "1" toasts. Stage "2" previews, or offers a download
        // when pptSrc is "1". Stage "3" shows the reason.
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PPTWorkItemBean workItem = worksAdapter.getItem(position);
                if (Objects.equals(workItem.getRemarkStage(), "0")) {
                    if (workItem.getStatus() == 0) {
                        showToastRes(R.string.正在生成中);
                    } else if (workItem.getStatus() == 1) {
                        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", workItem.getPptName());
                        // The preview url is the configured prefix with "2" appended. The same
                        // extras are sent from both preview branches.
                        intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "2");
                        intent.putExtra("OutlineId", workItem.getOutlineId());
                        intent.putExtra("RecordId", workItem.getId());
                        intent.putExtra("TaskId", workItem.getTaskId());
                        intent.putExtra("TraceId", workItem.getTraceId());
                        intent.putExtra("RemarkStage", workItem.getRemarkStage());
                        startActivity(intent);
                    } else if (workItem.getStatus() == 2) {
                        showReasonDialog(workItem.getReason());
                    }
                } else if (Objects.equals(workItem.getRemarkStage(), "1")) {
                    showToastRes(R.string.正在生成中);
                } else if (Objects.equals(workItem.getRemarkStage(), "2")) {
                    if (workItem.getPptSrc().equals("1")) {
                        AiuiDialogs.showExternalFilesDialog(requireActivity(), new BaseDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                downloadFile(workItem.getFileUrl(), workItem.getPptName());
                            }
                        });
                    } else {
                        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", workItem.getPptName());
                        intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "2");
                        intent.putExtra("OutlineId", workItem.getOutlineId());
                        intent.putExtra("RecordId", workItem.getId());
                        intent.putExtra("TaskId", workItem.getTaskId());
                        intent.putExtra("TraceId", workItem.getTraceId());
                        intent.putExtra("RemarkStage", workItem.getRemarkStage());
                        startActivity(intent);
                    }
                } else if (Objects.equals(workItem.getRemarkStage(), "3")) {
                    showReasonDialog(workItem.getReason());
                }
            }
        });
        // The adapter works on workItems itself, which is why loadPage and the delete path can
        // change the list and then only send notifications.
        worksAdapter.setNewInstance(workItems);
        getBinding().recyclerView.setAdapter(worksAdapter);
        // A grid with a span count of 1 lays the works out as a single vertical column.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp of space below every row and none on the other sides.
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10));
            }
        });
    }

    private void handleLoadError(int page) {
        finishLoading(page, false);
        showToast("查询失败，请稍后重试");
        // The empty state is only forced on for a failed first page that has nothing to show. A
        // failed later page keeps the rows already loaded.
        if (page == 1 && workItems.isEmpty()) {
            getBinding().emptyState.emptyRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 1 is always driven by the refresh gesture and later pages by load-more, so the matching
     * indicator has to be stopped.
     */
    private void finishLoading(int page, boolean success) {
        if (page == 1) {
            getBinding().refreshLayout.finishRefresh(success);
        } else {
            getBinding().refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Exporting requires VIP status first. A non-VIP user is sent to the VIP centre and false is
     * returned.
     */
    private boolean checkExportPermission() {
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireContext(), VipCenterActivity.class));
            return false;
        }
        boolean hasPermission = PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Without all-files storage access the permission flow is started and false is returned,
        // so the user has to trigger the export again after granting access.
        if (!hasPermission) {
            ArrayList<String> messageList = new ArrayList<>();
            messageList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), messageList, permissions);
        }
        return hasPermission;
    }

    /**
     * Registers a downloaded file with the media store and then broadcasts a scan of that exact
     * file. Failures are only logged, so the success toast after the download is shown either way.
     */
    private void saveToMediaStore(File file) {
        try {
            ContentResolver resolver = requireActivity().getContentResolver();
            ContentValues values = new ContentValues();

            // 设置文件信息
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            // The presentation MIME type is written whatever extension the downloaded file has.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            // The media store date columns are in seconds, so the millisecond clock is divided by
            // 1000.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

            // 插入到媒体存储
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

            // 通知媒体扫描器扫描作品目录
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request points at the single saved file.
            Uri fileUri = Uri.fromFile(file);
            mediaScanIntent.setData(fileUri);
            requireActivity().sendBroadcast(mediaScanIntent);

        } catch (Exception e) {
            Logger.error("保存文件到媒体存储失败", e);
        }
    }

    /**
     * The generic data payload is converted back to JSON and read as an IllegalBean. Only the
     * first flagged word is named, and any parse failure falls back to the generic
     * sensitive-content message.
     */
    private void showIllegalTextTip(StreamPPTOutlineInfo<Object> info) {
        try {
            IllegalBean illegalBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(info.data), IllegalBean.class);
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                String msg = "";
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    msg = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                } else {
                    msg = "内容包含敏感词，文本检测不通过！";
                }
                showToast(msg);
            } else {
                showToast("内容包含敏感词，文本检测不通过！");
            }

        } catch (Exception e) {
            showToast("内容包含敏感词，文本检测不通过！");
        }
    }

    /**
     * Loads one page of works. Page 1 replaces the whole list, and later pages are appended to it.
     */
    private void loadPage(int page) {

        // A signed-out user gets no request. The spinner is stopped as failed, and a first-page
        // load also clears the list and shows the empty state.
        if (!UserManager.getInstance().isLoggedIn()) {
            finishLoading(page, false);
            if (page == 1) {
                workItems.clear();
                worksAdapter.notifyDataSetChanged();
                getBinding().emptyState.emptyRoot.setVisibility(View.VISIBLE);
            }
            return;
        }
        getBinding().emptyState.emptyRoot.setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("taskId", null);
        // The "time" parameter carries the current millisecond clock with every request.
        if (filterStatus != -1) params.put("status", filterStatus);
        params.put("time", System.currentTimeMillis());
        params.put("isCustomCover", true);

        PptManager.getInstance().fetchWorks(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                if (getBinding() == null) return;
                // A failed later page moves currentPage back one step, provided no newer load has
                // changed it. Example: currentPage 3 fails, becomes 2, and the next load-more asks
                // for page 3 again.
                if (page > 1 && currentPage == page) currentPage = page - 1;
                handleLoadError(page);
            }


            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String data) {
                if (getBinding() == null) return;
                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean<PPTWorkItemBean> baseNetListBean = GsonUtils.buildGson().fromJson(data, type);
                // On page 1 the old rows are cleared before the response is checked, so an empty
                // or unreadable first page leaves the list empty. The refresh is still reported as
                // successful.
                if (page == 1) {
                    workItems.clear();
                    worksAdapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                    if (baseNetListBean != null && baseNetListBean.getData() != null) {
                        // The response's prefix url is saved under "PPT_LINK" only on a first-page
                        // load.
                        SPUtils.put("PPT_LINK", baseNetListBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }

                if (baseNetListBean == null || baseNetListBean.getData() == null || baseNetListBean.getData().getRecord() == null || baseNetListBean.getData().getRecord().isEmpty()) {

                    // An empty later page ends load-more for good, so no more pages are requested
                    // until the next refresh resets the footer.
                    if (page != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (workItems.isEmpty()) {
                        getBinding().emptyState.emptyRoot.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyState.emptyRoot.setVisibility(View.GONE);
                    }
                    return;
                }
                // New rows are appended and only the inserted range is announced. Example: 20 rows
                // are already shown and 20 arrive, so the call is notifyItemRangeInserted(20, 20).
                int start = workItems.size();
                workItems.addAll(baseNetListBean.getData().getRecord());
                worksAdapter.notifyItemRangeInserted(start, workItems.size() - start);
            }
        });
    }

    // flag 为 "-1" 时只重命名，否则按 delFlag 删除
    private void updateWork(PPTWorkItemBean item, String name, String flag) {
        // The loading dialog is shown before the request is sent. Its confirm button cancels
        // requestCall, which is assigned below.
        showLoadingMessage(getString(R.string.请稍后));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        if (!StringUtil.isEmpty(name)) {
            params.put("pptName", name);
            pendingName = name;
        }
        if (!"-1".equals(flag)) {
            params.put("delFlag", flag);
        }
        // operationType has to be set before the request starts, because operationListener reads
        // it to decide how to update the row.
        operationType = "-1".equals(flag) ? "rename" : "delete";
        requestCall = PptManager.getInstance().modifyWork(params, operationListener);
    }

    /**
     * Runs once on lazy load. It reads the status filter, builds the list, installs the refresh
     * and load-more handlers and starts the first refresh.
     */
    private void initData6() {
        Bundle args = getArguments();
        if (null != args) {
            filterStatus = args.getInt("key", -1);
        }
        getBinding().emptyState.emptyRoot.setVisibility(View.GONE);
        setupList();

        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at page 1, so a later load-more continues from page 2.
            currentPage = 1;
            loadPage(currentPage);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With nothing loaded yet, load-more is closed off without a request instead of asking
            // for page 2 of an empty list.
            if (currentPage <= 1 && workItems.isEmpty()) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            loadPage(++currentPage);
        });
        // The list stays empty until this refresh runs the refresh handler set above.
        getBinding().refreshLayout.autoRefresh();
    }

    /**
     * Submits a speech-generation task for the work, identified by its trace and task ids. The
     * dialog shown depends on the response code.
     */
    private void verifyTaskCredit(PPTWorkItemBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("traceId", item.getTraceId());
        params.put("userId", UserManager.getInstance().userId);
        params.put("taskId", item.getTaskId());

        PptManager.getInstance().submitVoiceTask(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                showToast("请求失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                Logger.log(GsonUtils.beanToJson(data));
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A 200 code is parsed again as StreamPPTOutlineInfo, and a 200 there shows
                    // the submitted dialog. Confirming that dialog refreshes the list so the new
                    // task's state appears.
                    if (code == 200) {
                        Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                        }.getType();
                        StreamPPTOutlineInfo<Object> info = GsonUtils.buildGson().fromJson(data, type);
                        if (info != null && info.code == 200) {
                            AiuiDialogs.showSpeechSubmittedDialog(requireActivity(), new BaseDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    getBinding().refreshLayout.autoRefresh();
                                }
                            });
                        } else if (info != null) {
                            showToast(info.message);
                        }
                    } else if (code == 420 || code == 421) {
                        if (!ChargeManager.getInstance().isVip()) {
                            AiuiDialogs.showTipDialog(requireActivity(), "提示", "剩余积分不足，可选择开通会员生成完整作品", "取消", "开通会员", new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goVipCenter(requireActivity(), 0);
                                    }
                                }
                            });
                        } else {
                            AiuiDialogs.showTipDialog(requireActivity(), "提示", "剩余积分不足，可选择购买加油包生成完整作品", "取消", "购买加油包", new OnItemsClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    if (position == 1) {
                                        Utils.goVipCenter(requireActivity(), 1);
                                    }
                                }
                            });
                        }

                    } else {
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the server's reason for a failed work with a single confirm button, since the cancel
     * text is null.
     */
    private void showReasonDialog(String reason) {
        AiuiDialogs.showTipDialog(requireActivity(), "提示", reason, null, "确定", new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                if (position == 1) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * The input is prefilled with the current name of the row at selectedPosition. Blank input
     * after trimming keeps the dialog open and shows a toast.
     */
    private void showRenameDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(requireActivity());
        builder.setLayout(R.layout.dialog_rename).setGravity(Gravity.CENTER).setAnimStyle(Config.DEFAULT_ANIM)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (null != dialog) dialog.dismiss();
                })
                .addClickListener(R.id.submit_tv, (dialog, view) -> {
                    String text = ((ClearEditText) builder.findViewById(R.id.input_cet)).getText().toString().trim();
                    if (StringUtil.isEmpty(text)) {
                        showToast("请输入ppt名称");
                    } else {
                        if (null != dialog) dialog.dismiss();
                        // The "-1" flag makes updateWork send only the new name and treat the
                        // result as a rename.
                        updateWork(worksAdapter.getItem(selectedPosition), text, "-1");
                    }

                });

        ((ClearEditText) builder.findViewById(R.id.input_cet)).setText(worksAdapter.getItem(selectedPosition).getPptName());
        builder.show();
    }

    /**
     * Does nothing once the view binding or the list is gone.
     */
    private void scrollToTop() {
        if (getBinding() == null || getBinding().recyclerView == null) return;
        getBinding().recyclerView.smoothScrollToPosition(0);
    }

    // 创建带筛选状态参数的Fragment实例
    public static PPTWorksFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("key", status);
        PPTWorksFragment fragment = new PPTWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the bottom action menu. The rows shown depend on remarkStage and pptSrc, and delete
     * and cancel are never hidden here.
     */
    private void showItemMenu(PPTWorkItemBean item) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(requireActivity());
        builder.setLayout(R.layout.dialog_work_menu).setGravity(Gravity.BOTTOM)
                .setAnimStyle(Config.BOTTOM_ANIM).setCanceledOnTouchOutside(true)
                .setCancelable(true);
        LinearLayout m_rename_ll = (LinearLayout) builder.findViewById(R.id.m_rename_ll);
        LinearLayout m_do_speech_ll = (LinearLayout) builder.findViewById(R.id.m_do_speech_ll);
        LinearLayout m_download_ll = (LinearLayout) builder.findViewById(R.id.m_download_ll);
        // At stage "0" every action is shown. When pptSrc is "1" only download is shown, and it is
        // hidden at stage "3". Other sources show rename and download but not speech.
        if (Objects.equals(item.getRemarkStage(), "0")) {
            m_rename_ll.setVisibility(View.VISIBLE);
            m_do_speech_ll.setVisibility(View.VISIBLE);
            m_download_ll.setVisibility(View.VISIBLE);
        } else {
            if (item.getPptSrc().equals("1")) {
                if (Objects.equals(item.getRemarkStage(), "3")) {
                    m_download_ll.setVisibility(View.GONE);
                } else {
                    m_download_ll.setVisibility(View.VISIBLE);
                }
                m_rename_ll.setVisibility(View.GONE);
                m_do_speech_ll.setVisibility(View.GONE);
            } else {
                m_rename_ll.setVisibility(View.VISIBLE);
                m_do_speech_ll.setVisibility(View.GONE);
                m_download_ll.setVisibility(View.VISIBLE);
            }
        }
        builder.addClickListener(R.id.m_cancel_tv, (dialog, view) -> {
            if (null != dialog) dialog.dismiss();
        }).addClickListener(R.id.m_delete_tv, (dialog, view) -> {
            if (null != dialog) dialog.dismiss();
            // A delete flag of "1" is sent. operationListener removes the row at selectedPosition,
            // which was set by the same click that opened this menu.
            updateWork(item, null, "1");
        }).addClickListener(R.id.m_rename_tv, (dialog, view) -> {
            if (null != dialog) dialog.dismiss();
            showRenameDialog();

        }).addClickListener(R.id.m_download_tv, (dialog, view) -> {
            if (null != dialog) dialog.dismiss();
            // An external file that is ready (stage "2", pptSrc "1") already has a file url and is
            // downloaded directly. Every other case first asks the server for a link.
            if (Objects.equals(item.getRemarkStage(), "2") && item.getPptSrc().equals("1")) {
                downloadFile(item.getFileUrl(), item.getPptName());
            } else {
                requestDownloadLink(item);
            }

        }).addClickListener(R.id.m_do_speech_tv, (dialog, view) -> {
            if (null != dialog) dialog.dismiss();
            checkVoiceAccess(item);
        });

        builder.show();
    }

    /**
     * Reuses a single dialog and only changes its title when it already exists. The work is posted
     * to the UI thread before any dialog is touched.
     */
    @Override
    public void showLoadingMessage(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(requireContext(), message, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming in the loading dialog cancels the outstanding request.
                            // Its listener will then not update the list.
                            if (requestCall != null) {
                                requestCall.cancel();
                                requestCall = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoading();
                        }
                    });
                } else {
                    loadingDialog.setTitle(message);
                }
                loadingDialog.show();

            }
        });
    }

    @Override
    public void onDestroy() {
        // The pending request is cancelled and the dialog closed before super.onDestroy, so no
        // callback or window outlives the fragment.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        LoadingDialog2 dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onInitData() {
        getBinding().emptyState.emptyText.setText("您还没有作品，快去生成吧~");
    }

    /**
     * All list setup waits until the fragment is first shown, so the list, the listeners and the
     * first load are created here rather than in onInitData.
     */
    @Override
    protected void onLazyLoad() {
        initData6();
    }

    /**
     * Listens on the "refresh" bus tag on the main thread. SHOW_MY_WORK also scrolls to the top,
     * while login and logout only reload, and loadPage clears the list after a logout.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload payload) {
        String type = payload.type;
        if ("SHOW_MY_WORK".equals(type)) {
            getBinding().refreshLayout.autoRefresh();
            scrollToTop();
        } else if ("login".equals(type)) {
            getBinding().refreshLayout.autoRefresh();
        } else if ("logout".equals(type)) {
            getBinding().refreshLayout.autoRefresh();
        }
    }
}
