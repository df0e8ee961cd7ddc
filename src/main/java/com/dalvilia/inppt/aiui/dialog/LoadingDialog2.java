/*
 * Wraps a ZLoadingDialog as a loading overlay with a clock animation and a hint line. The
 * constructor makes it not cancelable. A click on the overlay dismisses it and then calls
 * ConfirmListener.onConfirm. show, dismiss, setTitle and setCancelable pass straight through.
 * updateProgress rewrites the hint from any thread by posting to the Activity's UI thread.
 */
package com.dalvilia.inppt.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class LoadingDialog2 {

    private com.zyao89.view.zloading.ZLoadingDialog loadingView;
    private Context context;
    private ConfirmListener listener;
    private Dialog dialog;

    public interface ConfirmListener {
        void onConfirm();

        default void onCancel2() {
        }
    }

    public LoadingDialog2(Context context, String content, ConfirmListener listener) {
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, since updateProgress casts it. The builder chain below
        // also sets a dark background with alpha 0xcc, about 80 percent opaque.
        loadingView = new com.zyao89.view.zloading.ZLoadingDialog(context);

        // 设置基本属性

        loadingView.setLoadingBuilder(com.zyao89.view.zloading.Z_TYPE.CIRCLE_CLOCK) // 加载动画类型
                .setLoadingColor(Color.parseColor("#34A855")) // 设置颜色
                .setHintText(content) // 设置文字
                .setHintTextSize(16)
                .setDurationTime(0.5)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss is called before onConfirm runs.
                        dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });

        // 设置其他属性
        loadingView.setCancelable(false); // 不可取消对话框
        loadingView.setCanceledOnTouchOutside(false); // 不可取消外部
        loadingView.setHintTextColor(Color.parseColor("#ffffff")); // 设置文字颜色
    }

    private void startProgressSimulation() {

        // Runs on a new thread: it waits 1.5 s, then steps from 0 to 100 every 65 ms, about 8.1 s
        // in all, sending each step through updateProgress.
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500); // 初始延迟
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65); // 控制进度速度
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(progressRunnable).start();
    }

    public void show() {
        loadingView.show();
    }

    public void setTitle(String content) {
        loadingView.setHintText(content);
    }

    public void setCancelable(boolean cancelable) {
        loadingView.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return loadingView.isShowing();
    }

    public void dismiss() {
        loadingView.dismiss();
    }

    public void updateProgress(int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values of 99 and above show a fixed finishing message instead of a percentage,
                // so the hint never reads 99% or 100%.
                if (progress < 99) {

                    loadingView.setHintText("处理中" + progress + "%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }

            }
        });
    }
}
