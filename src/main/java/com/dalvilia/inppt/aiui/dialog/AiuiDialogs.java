/*
 * Static helpers that build and show the app's modal dialogs. Most of them configure a
 * BaseDialog.DialogBuilder with a layout, gravity, animation and cancel flags, attach click
 * handlers by view id, and then call show. Those handlers usually forward the tap to a listener
 * the caller supplies and then dismiss. A few helpers wrap CommonTipsDialog instead. downloadFile
 * also checks storage permission and VIP status before it opens a non-cancelable progress dialog,
 * which the download callbacks keep updated.
 */
package com.dalvilia.inppt.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import coinapi.Config;
import coinapi.MainThread;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.DownloadUtil;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import logging.Logger;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class AiuiDialogs {


    /**
     * 内容太少弹框
     */
    public static void showTooFewWordsDialog(Activity activity, final BaseDialog.ConfirmListener listener) {
        // The close icon and the close row only dismiss. Only the submit row calls onConfirm, and
        // it does so before the dialog is dismissed, so the listener runs while the dialog is
        // still up.
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_too_few_words)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }

    /**
     * PPT大纲生成引导
     */
    public static void showOutlineGuidanceDialog(Activity activity) {
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_outline_guidance)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_submit_tv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                });

        // These views are looked up on the builder before show, and their text comes from the
        // layout. Each label gets its first five characters made bold.
        TextView m_original_tv = baseDialog.findViewById(R.id.m_original_tv);
        TextView m_summarize_tv = baseDialog.findViewById(R.id.m_summarize_tv);
        TextView m_input_all_tv = baseDialog.findViewById(R.id.m_input_all_tv);
        applyBoldSpan(m_original_tv, 5);
        applyBoldSpan(m_summarize_tv, 5);
        applyBoldSpan(m_input_all_tv, 5);
        baseDialog.show();
    }

    /**
     * 内容文字过多弹框
     */
    public static void showTooManyWordsDialog(Activity activity, final BaseDialog.LongTextChoiceListener listener) {
        // Each of the three choice rows calls its own listener method and then dismisses. The
        // close icon, the back key and an outside tap all close the dialog without any callback.
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_too_many_words)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_long_text_to_ppt_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onLongTextToPpt();
                    }
                    dialog.dismiss();
                }).setClickListener(R.id.m_outline_to_ppt_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onOutlineToPpt();
                    }
                    dialog.dismiss();
                }).setClickListener(R.id.m_continue_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onContinue();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }

    /**
     * 选择长文转换PPT方式弹框
     */
    public static void showLongTextToPptWayDialog(Activity activity, final BaseDialog.WayChoiceListener listener) {
        // Same pattern as the dialog above, with two choices: the original row calls onOriginal
        // and the summarize row calls onSummarize, and each then dismisses.
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_select_long_text_to_ppt_way)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_original_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onOriginal();
                    }
                    dialog.dismiss();
                }).setClickListener(R.id.m_summarize_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onSummarize();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }

    /**
     * 演讲稿生成进度弹框
     */
    public static void showSpeechProgressDialog(Activity activity, final BaseDialog.ConfirmListener listener) {
        // Only the submit row reaches the listener. The close row just dismisses.
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_speech_progress)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }

    /**
     * 演讲稿已提交弹框
     */
    public static void showSpeechSubmittedDialog(Activity activity, final BaseDialog.ConfirmListener listener) {
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_speech_submitted)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_ll, (dialog, view) -> {
                    // Closing posts an EventPayload carrying "SHOW_MY_WORK" under the RxBus tag
                    // "refresh", so subscribers to that tag hear about it even though the caller's
                    // listener is not called. Confirming skips this post and calls the listener
                    // instead.
                    EventPayload eventPayload2 = new EventPayload("SHOW_MY_WORK");
                    RxBus.get().post("refresh", eventPayload2);
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }

    /**
     * Gates are checked in a fixed order before any network work starts. An empty URL or file name
     * fails through the callback. If MANAGE_EXTERNAL_STORAGE is not granted, the permission flow
     * opens; if the user is not a VIP, the VIP center opens. In these last two cases the method
     * returns without calling the callback at all.
     */
    public static void downloadFile(Activity activity, String downUrl, String fileName, final DownloadUtil.OnDownloadListener callback) {
        Logger.check(downUrl);
        Logger.check(fileName);
        if (StringUtil.isEmpty(downUrl) || StringUtil.isEmpty(fileName)) {
            if (callback != null) {
                callback.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }

        // The sanitized name, not the raw one, is passed to the download and names the file saved
        // under the works path.
        final String finalFileName = FileUtil.sanitizeFileName(fileName);
        if (!PermissionUtils.checkPermission(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> msg = new ArrayList<>();
            msg.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> per = new ArrayList<>();
            per.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(activity, msg, per);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            Utils.goVipCenter(activity, 0);
            return;
        }
        // The back key and outside taps are turned off, so the user cannot close this dialog while
        // the download runs. The success and failure callbacks below call hideProgress on the
        // builder.
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_download)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(false) //是否按系统返回键返回
                .setCanceledOnTouchOutside(false); //是否点击外部进行返回
        // Looked up before the download starts so that the progress callback below can capture
        // them.
        final ProgressBar progressBar = baseDialog.findViewById(R.id.progress_bar);
        final TextView progressText = baseDialog.findViewById(R.id.progress_tv);
        try {
            // The download starts before show is called. If building the URL or starting the
            // download throws, the catch reports the failure through the callback and returns, and
            // the dialog is never shown.
            DownloadUtil.get().download(new URL(downUrl), CommonConfig.getWorksPath(), finalFileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Success is passed to the caller before hideProgress runs. The failure path
                    // below keeps the same order.
                    if (callback != null) {
                        callback.onDownloadSuccess(file);
                    }
                    baseDialog.hideProgress();
                }

                // The caller's callback gets each progress value first, and then the view update
                // is posted to the main thread. For example, progress 42 sets the bar to 42 and
                // the text to "42%".
                @Override
                @SuppressLint("DefaultLocale")
                public void onDownloading(int progress) {
                    if (callback != null) {
                        callback.onDownloading(progress);
                    }
                    // progress views must be updated on the main thread
                    MainThread.handler.post(() -> {
                        if (progressText != null) {
                            progressBar.setProgress(progress);
                            progressText.setText(String.format("%d%%", progress));
                        }
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (callback != null) {
                        callback.onDownloadFailed(e);
                    }
                    baseDialog.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onDownloadFailed(e);
            }
            return;
        }
        baseDialog.show();
    }

    /**
     * Rebuilds the view's current text as a SpannableString with a bold span over the first length
     * characters, clamped to the text length. With length 5, "Original text" bolds "Origi", and
     * "abc" bolds all three characters. Spans already on the text are lost through toString. A
     * null view or empty text leaves the view unchanged.
     */
    private static void applyBoldSpan(TextView textView, int length) {
        if (textView == null) return;

        String text = textView.getText().toString();
        if (text.length() > 0) {
            SpannableString spannableString = new SpannableString(text);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int endIndex = Math.min(length, text.length());
            spannableString.setSpan(boldSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /** Same dialog as showTipDialog, under the names some screens call. */
    public static void showConfirmDialog(Activity activity, String title, String content, String cancelStr, String okStr, OnItemsClickListener itemClickListener) {
        showTipDialog(activity, title, content, cancelStr, okStr, itemClickListener);
    }

    /**
     * Another pass-through to showTipDialog with identical arguments.
     */
    public static void showConfirm(Activity activity, String title, String content, String cancelStr, String okStr, OnItemsClickListener itemClickListener) {
        showTipDialog(activity, title, content, cancelStr, okStr, itemClickListener);
    }

    /**
     * Returns without building anything when the activity is null or finishing. A null title,
     * content or ok text keeps the layout's own text, but a null cancelStr hides the cancel button
     * entirely.
     */
    public static void showTipDialog(Activity activity, String title, String content, String cancelStr, String okStr, OnItemsClickListener itemClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true); //是否点击外部进行返回
        TextView tv_title = baseDialog.findViewById(R.id.tv_title);
        TextView tv_content = baseDialog.findViewById(R.id.tv_content);
        TextView ok_btn = baseDialog.findViewById(R.id.m_submit_tv);
        TextView cancel_btn = baseDialog.findViewById(R.id.m_close_tv);
        if (title != null && tv_title != null) {
            tv_title.setText(title);
        }
        if (content != null && tv_content != null) {
            tv_content.setText(content);
        }
        if (okStr != null && ok_btn != null) {
            ok_btn.setText(okStr);
        }
        if (cancelStr != null) {
            if (cancel_btn != null) {
                cancel_btn.setText(cancelStr);
                cancel_btn.setVisibility(View.VISIBLE);
            }
        } else {
            if (cancel_btn != null) {
                cancel_btn.setVisibility(View.GONE);
            }
        }

        // The close icon and the cancel button only dismiss. The listener hears only the confirm
        // tap, and always with index 1.
        baseDialog.setClickListener(R.id.m_close_iv, (dialog, v) -> {
            if (dialog != null)
                dialog.dismiss();
        });

        baseDialog.setClickListener(R.id.m_close_tv, (dialog, v) -> {
            if (dialog != null)
                dialog.dismiss();
        });

        baseDialog.setClickListener(R.id.m_submit_tv, (dialog, v) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemsClick(1);
            }
            if (dialog != null)
                dialog.dismiss();
        });
        baseDialog.show();
    }

    /**
     * Shows msg with a single "我知道了" button. Both listener methods are empty, so how the dialog
     * ends is ignored. showMessageDialog does the same with a listener the caller supplies.
     */
    public static void showSimpleMessage(Context ctx, String msg) {
        CommonTipsDialog.DialogListener dialogListener = new CommonTipsDialog.DialogListener() {
            @Override
            public void onDialogConfirm() {

            }

            @Override
            public void onCancel() {

            }
        };
        CommonTipsDialog mTipsDialog = new CommonTipsDialog(ctx, dialogListener);
        mTipsDialog.setCancelable(true);
        mTipsDialog.showWithConfirm(msg, "我知道了");
    }

    /**
     * Slides up from the bottom. The two link rows open HelpActivity with a title and a URL and
     * leave the dialog open. Only tv_ok reaches the listener, which runs before the dialog is
     * dismissed.
     */
    public static void showPrivacyConsentDialog(Activity activity, final BaseDialog.ConfirmListener2 onClickListener) {
        BaseDialog.DialogBuilder mSelectSharedDeviceDialog = new BaseDialog.DialogBuilder(activity);
        mSelectSharedDeviceDialog.setLayout(R.layout.dialog_consent_privacy)
                .setGravity(Gravity.BOTTOM) //重力显示位置
                .setAnimation(Config.BOTTOM_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                })
                .setClickListener(R.id.user_statement, (dialog, view) -> {
                    HelpActivity.startWithTitle(activity, "用户服务条款", Utils.getUserStatementUrl());
                })
                .setClickListener(R.id.privacy, (dialog, view) -> {
                    HelpActivity.startWithTitle(activity, activity.getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
                })
                .setClickListener(R.id.tv_ok, new BaseDialog.ConfirmListener2<View>() {
                    @Override
                    public void onConfirm(BaseDialog mDialogFragment, View view) {
                        if (null != onClickListener) {
                            onClickListener.onClick(mDialogFragment, view);
                        }
                        mDialogFragment.dismiss();
                    }
                });
        mSelectSharedDeviceDialog.show();
    }

    /**
     * Returns a dialog that is already showing. With an empty msg, the title is shown as the body
     * and no separate title is set; otherwise the title is set and msg becomes the body. The show
     * calls take cancel before ok, the reverse of this method's parameter order.
     */
    public static CommonTipsDialog createConfirmDialog(final Context context, final String titile, String msg,
                                                       String ok, String cancel, final CommonTipsDialog.DialogListener callback) {
        CommonTipsDialog dialog = new CommonTipsDialog(context, callback);
        dialog.setCancelable(true);
        if (StringUtil.isEmpty(msg)) {
            dialog.show(titile, cancel, ok);
        } else {
            dialog.setTitle(titile); //设置标题
            dialog.show(msg, cancel, ok);
        }
        return dialog;
    }

    /**
     * Both close targets dismiss first and then pass the dialog and the tapped view to the
     * listener. tv_ok only dismisses and never notifies. Null or empty text keeps the layout's own
     * content.
     */
    public static void showExitDialog(Activity activity, String string, final BaseDialog.ConfirmListener2 onClickListener) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(activity);
        dialogBuilder.setLayout(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, view);
                    }
                })
                .setClickListener(R.id.tv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, view);
                    }
                })
                .setClickListener(R.id.tv_ok, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        if (StringUtil.isNotEmpty(string)) {
            TextView tv_content = dialogBuilder.findViewById(R.id.tv_content);
            tv_content.setText(string);
        }
        dialogBuilder.show();
    }

    /**
     * Passes null text, so the layout's default content is shown.
     */
    public static void showDefaultExitDialog(Activity activity, final BaseDialog.ConfirmListener2 onClickListener) {
        showExitDialog(activity, null, onClickListener);
    }

    public static void showMessageDialog(Context ctx, CommonTipsDialog.DialogListener dialogListener,
                                         String msg) {
        CommonTipsDialog mTipsDialog = new CommonTipsDialog(ctx, dialogListener);
        mTipsDialog.setCancelable(true);
        mTipsDialog.showWithConfirm(msg, "我知道了");
    }

    /**
     * Only the submit row reaches the listener. The close row just dismisses.
     */
    public static void showExternalFilesDialog(Activity activity, final BaseDialog.ConfirmListener listener) {
        BaseDialog.DialogBuilder baseDialog = new BaseDialog.DialogBuilder(activity);
        baseDialog.setLayout(R.layout.dialog_external_files)
                .setGravity(Gravity.CENTER) //重力显示位置
                .setAnimation(Config.DEFAULT_ANIM)
                .setCancelable(true) //是否按系统返回键返回
                .setCanceledOnTouchOutside(true) //是否点击外部进行返回
                .setClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                }).setClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                });
        baseDialog.show();
    }
}
