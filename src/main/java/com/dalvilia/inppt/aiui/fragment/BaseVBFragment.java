/*
 * Base for fragments whose view comes from a ViewBinding inflated from the subclass's generic type
 * argument, with shared loading-dialog and status-bar helpers. In onViewCreated it registers with
 * RxBus only when a subclass declares @Subscribe methods, then calls the subclass's onInitData.
 * onDestroyView unregisters by the same test and drops the binding. onDestroy marks the fragment
 * destroyed and dismisses any dialog. The loading helpers post to the activity's UI thread and do
 * nothing once the fragment is destroyed or has no activity.
 */
package com.dalvilia.inppt.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.utils.GravityEngineHelper;

import logging.Logger;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;

import coinapi.ClipboardContract;
import coinapi.CoinOperations;
import coinapi.ActivityCallback;

import com.hwangjr.rxbus.annotation.Subscribe;

public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment implements ClipboardContract, CoinOperations, ActivityCallback{
    /**
     * Valid between onCreateView and onDestroyView and null afterwards, so callbacks that outlive
     * the view must check it.
     */
    protected VB binding;
    /**
     * Created on first use and reused afterwards; only its title and cancelable flag change
     * between calls.
     */
    protected LoadingDialog2 loadingDialog; // Loading提示框
    protected boolean destroyed = false;

    /**
     * 注销事件总线
     */
    private void unregisterBus() {
        // Uses the same reflective test as registerBus, so unregistering is attempted only for the
        // same classes that registered.
        if (hasSubscriber()) {
            RxBus.get().unregister(BaseVBFragment.this);
        }
    }

    /**
     * 注册事件总线
     */
    private void registerBus() {
        if (hasSubscriber()) {
            RxBus.get().register(BaseVBFragment.this);
        }
    }

    /**
     * 是否有订阅者
     *
     * @return 是否有订阅者
     */
    private boolean hasSubscriber() {
        Class<?> aClass = getClass();
        // Scans from the runtime class upward and stops before BaseVBFragment, so only subclass
        // methods count. getDeclaredMethods includes private methods but not inherited ones, which
        // is why each superclass is visited in turn. Example: a fragment extending
        // BaseLazyFragment with one @Subscribe method matches on the first class scanned. If only
        // BaseLazyFragment were scanned, nothing would match and false is returned.
        while (aClass != null && aClass != BaseVBFragment.class && aClass != Object.class) {
            Method[] methods = aClass.getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            aClass = aClass.getSuperclass();
        }

        return false;
    }

    public void showLoading(String formatString, boolean cancelable) {
        if (getActivity() == null || destroyed) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the dialog once with a no-op confirm listener; later calls only retitle
                // it.
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog2(getActivity(), formatString, new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                else
                    loadingDialog.setTitle(formatString);
                // Cancelable is set on every call, whereas showLoadingMessage leaves whatever
                // value the last call set.
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show();
            }
        });
    }

    public boolean isUnavailable() {
        return !isAdded() || getActivity() == null || !isVisible() || isDetached();
    }

    /**
     * 初始化沉浸式（软键盘可选）
     */
    protected void initImmersionBar(View v, boolean isDarkMode, boolean isKeyboardEnable) {
        ImmersionBar.with(this)
                .titleBar(v)
                .statusBarDarkFont(isDarkMode)
                .navigationBarDarkIcon(isDarkMode)
                .keyboardEnable(isKeyboardEnable)
                .keyboardMode(16)
                .init();
    }

    /**
     * 初始化沉浸式状态栏，带键盘弹出功能
     */
    protected void initImmersionBarWithKeyboard(View v, boolean isDarkMode) {
        initImmersionBar(v, isDarkMode, true);
    }

    /**
     * 初始化沉浸式状态栏，带键盘弹出功能
     */
    protected void initTitleImmersionBarWithKeyboard(View v, boolean isDarkMode) {
        initTitleImmersionBar(v, isDarkMode, true);
    }

    public void showLoadingMessage(String formatString) {
        if (getActivity() == null || destroyed) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog2(getActivity(),formatString,new LoadingDialog2.ConfirmListener(){
                        @Override
                        public void onConfirm() {

                        }
                    });
                else loadingDialog.setTitle(formatString);
                loadingDialog.show();
            }
        });
    }

    public void dismissLoading() {
        // Checked before posting, so if no dialog was ever created, nothing is queued.
        if (loadingDialog == null || destroyed || getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * 初始化标题栏
     */
    protected void initTitleBar(View v) {
        initTitleImmersionBarWithKeyboard(v, true);
    }

    /**
     * 初始化数据
     */
    protected abstract void onInitData();

    protected void initData() {
        onInitData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflates with attachToParent false, because the fragment manager adds the returned
            // root to the container.
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater,container, false);
            return binding.getRoot();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            // If inflation fails, the error is logged and Fragment's default view creation is
            // used, leaving binding unassigned.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the dismiss, so any loading helper called from now on returns early.
        destroyed = true;
        if (loadingDialog != null) loadingDialog.dismiss();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBus();
        // Dropped so the view hierarchy is not held after the view is destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerBus();
        initData();
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(BaseVBFragment.this);
    }
    public VB getBinding() {
        return binding;
    }
    /**
     * 初始化沉浸式
     *
     * @param rootView View
     */
    protected void initTitleImmersionBar(View rootView, boolean isDarkMode, boolean isKeyboardEnable) {
        ImmersionBar.with(this)
                .statusBarView(rootView)
                .statusBarDarkFont(isDarkMode)
                .navigationBarDarkIcon(isDarkMode)
                .keyboardEnable(isKeyboardEnable)
                .keyboardMode(16)
                .init();
    }
}
