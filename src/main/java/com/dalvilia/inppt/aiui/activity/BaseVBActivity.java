package com.dalvilia.inppt.aiui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the screens: inflates the view binding named by VB, registers the screen on RxBus when
 * it has @Subscribe methods, binds the title bar's back button and title, and offers toasts, a
 * loading dialog and the immersive status bar.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected LoadingDialog2 loadingDialog;
    protected String title;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean busRegistered;

    protected abstract void initView();

    /** Screens keep to portrait unless they answer false. */
    protected boolean shouldLockPortrait() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldLockPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        if (hasSubscriber()) {
            RxBus.get().register(this);
            busRegistered = true;
        }
        bindBackButton();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        if (busRegistered) {
            RxBus.get().unregister(this);
            busRegistered = false;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != null && c != BaseVBActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public VB getBinding() {
        return binding;
    }

    public VB getViewBinding() {
        return binding;
    }

    /** The title bar's back arrow (m_back_iv), where the layout has one, goes back. */
    protected void bindBackButton() {
        View back = findViewById(R.id.m_back_iv);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    protected void setTitleText(String title) {
        this.title = title;
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void showLoadingDialog(String message) {
        if (isActivityGone()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, message, () -> {
            });
        } else {
            loadingDialog.setTitle(message);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && !isActivityGone()) {
            loadingDialog.dismiss();
        }
    }

    public void stopLoading() {
        if (loadingDialog != null && !isActivityGone()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    protected void initImmersionBar(View titleBar, boolean isDarkMode, boolean isKeyboardEnable) {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(isDarkMode)
                .navigationBarDarkIcon(isDarkMode)
                .keyboardEnable(isKeyboardEnable)
                .init();
    }

    protected void initImmersionBarDarkTitle(View titleBar) {
        initImmersionBar(titleBar, true, false);
    }

    protected void 初始化标题栏(View titleBar) {
        initImmersionBarDarkTitle(titleBar);
    }
}
