/*
 * Copies text to and reads text from the system clipboard behind a consent dialog whose outcome is
 * remembered in two SPUtils flags, "first_request_clipboard" and "refuse_clipboard". Copies go
 * through copyWithPermission: once consent is given, it writes the clip, shows a toast and appends
 * an entry to the clip history kept by PersonalHistoryStore. Reads go through captureClipboard,
 * which stores the text in pendingContent instead of returning it, so callers fetch it afterwards
 * with getPendingContent. One shared instance holds the ClipboardManager and pendingContent for
 * every caller.
 */
package com.dalvilia.inppt.manager.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import coinapi.ClipboardContract;
import com.dalvilia.baseutils.utils.DateTimeUtils;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.aiui.activity.personal.PersonalHistoryStore;
import com.dalvilia.inppt.network.bean.mine.PersonalInfo;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import java.util.List;

public class ClipboardHelper implements ClipboardContract {
    private static ClipboardHelper instance;
    ClipboardManager clipboard;


    /**
     * Last text stored by captureClipboard; null until the first capture, and "" when the
     * clipboard held no text at that time.
     */
    public String pendingContent;

    private ClipboardHelper() {
        // Obtained from the application rather than from a caller's context, so it does not depend
        // on any Activity passed to the methods below.
        clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void saveClipHistory(Context context, String cliptext){
        clipboard.setPrimaryClip(ClipData.newPlainText(null, cliptext));
        showToast("已复制到剪贴板");
        List<PersonalInfo> yunList = PersonalHistoryStore.getInstance().getList(PersonalHistoryStore.KEY_CLIP_HISTORY);
        PersonalInfo info = new PersonalInfo();
        // time is formatted from whole seconds while timestamp keeps milliseconds, e.g.
        // 1700000000123 ms formats 1700000000 and stores "1700000000123".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        info.time = DateTimeUtils.formatUnixTime(time, "yyyy年MM月dd日  HH:mm:ss");
        info.content = cliptext;
        info.timestamp = System.currentTimeMillis() + "";
        // The whole stored list is read, extended at its end and written back, so the newest entry
        // is last and the shown code sets no length limit.
        yunList.add(info);
        PersonalHistoryStore.getInstance().saveList(PersonalHistoryStore.KEY_CLIP_HISTORY, yunList);
    }

    /**
     * Lazily creates the single instance on first use, locking only while it is still null.
     */
    public static ClipboardHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    public String getPendingContent() {
        return pendingContent;
    }

    /**
     * Returns null without a toast when there is no clip or its first item has no text;
     * readClipboard handles the same cases with a toast and "".
     */
    public String getClipboardText() {
        String textString = null;
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        ClipData.Item item = clip.getItemAt(0);
        CharSequence text = item.getText();
        if (text != null) {
            textString = text.toString();
        }
        return textString;
    }

    public void setPendingContent(String content) {
        this.pendingContent = content;
    }

    /**
     * Every empty case (no clip, no items, or a first item without text) shows the same toast and
     * yields "", never null, so captureClipboard can store the result directly.
     */
    public String readClipboard() {
        if (!clipboard.hasPrimaryClip()) {
            showToast("剪切板内容为空");
            return "";
        }
        ClipData primaryClip = clipboard.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence text = primaryClip.getItemAt(0).getText();
            if (text == null) {
                showToast("剪切板内容为空");
                return "";
            }
            String content = text.toString();
            return content;
        } else {
            showToast("剪切板内容为空");
        }
        return "";
    }

    public void copyWithPermission(Context context, String clipText, OnResultListener listener) {
        boolean isFirstRequest = (boolean) SPUtils.get("first_request_clipboard", true);
        boolean isRefused = (boolean) SPUtils.get("refuse_clipboard", false);
        // Copies at once only when the dialog was already shown before and no refusal is stored; a
        // first call or a stored refusal both lead to the dialog.
        if (!isFirstRequest && !isRefused) {
            saveClipHistory(context, clipText);
            if (listener != null) listener.onResult(true);
        } else {
            // The first-request flag is cleared before the dialog is shown, so the next call
            // copies directly unless refuse_clipboard is set.
            if (isFirstRequest) SPUtils.put("first_request_clipboard", false);
            String tip = "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。";
            Utils.showRequestPermission(context, tip, "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    // Accepting clears the stored refusal so later calls copy without asking
                    // again.
                    SPUtils.put("refuse_clipboard", false);
                    saveClipHistory(context, clipText);
                    if (listener != null) listener.onResult(true);
                }

                @Override
                public void cancel() {
                    // Nothing is copied and the listener receives false.
                    if (listener != null) listener.onResult(false);
                }
            });
        }
    }

    /**
     * 复制内容到剪贴板
     *
     * @param context  上下文
     * @param clipText 要复制的文本
     */
    public void copyToClipboard(Context context, String clipText) {
        // Passes no listener, so the caller never learns whether the copy happened.
        copyWithPermission(context, clipText, null);
    }


    /**
     * Uses the same two flags as copyWithPermission, but delivers its result through
     * pendingContent; when a dialog is shown the method returns at once, and pendingContent
     * changes only if the user accepts.
     */
    public void captureClipboard(Context context) {
        boolean isFirstRequest = (boolean) SPUtils.get("first_request_clipboard", true);
        if (isFirstRequest) {
            SPUtils.put("first_request_clipboard", false);
            String tip = "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。";
            Utils.showRequestPermission(context, tip, "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    SPUtils.put("refuse_clipboard", false);
                    setPendingContent(readClipboard());
                }
            });
            return;
        }
        // Reached only after the first request has been made; a stored refusal shows the dialog
        // again.
        boolean isRefused = (boolean) SPUtils.get("refuse_clipboard", false);
        if (isRefused) {
            String tip = "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。";
            Utils.showRequestPermission(context, tip, "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    SPUtils.put("refuse_clipboard", false);
                    setPendingContent(readClipboard());
                }
            });
            return;
        }


        // Consent was already given, so the clipboard is read immediately.
        setPendingContent(readClipboard());
    }

    /**
     * Receives true after a copy and false when the consent dialog is cancelled.
     */
    public interface OnResultListener {
        void onResult(boolean success);
    }
}
