/*
 * Defers a subclass's first data load until its view exists, the fragment is resumed and it is
 * attached, then runs onLazyLoad once per view lifetime. onViewCreated and onResume each set their
 * flag and try the load, so whichever of the two comes second fires it. onPause clears the resumed
 * flag, and onDestroyView clears every flag so that a recreated view loads again.
 */
package com.dalvilia.inppt.aiui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.utils.GravityEngineHelper;
import com.dalvilia.inppt.utils.SPUtils;

import androidx.viewbinding.ViewBinding;

public abstract class BaseLazyFragment<VB extends ViewBinding> extends BaseVBFragment<VB> {
    /**
     * 视图是否已销毁
     */
    boolean viewDestroyed;
    private boolean viewCreated = false;

    /**
     * Fragment是否处于前台
     */
    private boolean resumed = false;
    private boolean loaded = false;

   private void tryLazyLoad() {
        if (viewCreated && resumed && !loaded && isAdded()) {
            onLazyLoad();
            // Set only after onLazyLoad returns, so an exception leaves the fragment able to load
            // again on the next attempt.
            loaded = true;
        }
    }

    /** 重置加载状态并尝试重新懒加载 */
    public void reload() {
        loaded = false;
        tryLazyLoad();
    }

    @Override
    public boolean isUnavailable() {
        // A narrower check than the base: a fragment that is hidden or not yet added still counts
        // as available here.
        return isDetached() || viewDestroyed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void forceLoad() {
        // Unlike reload, this ignores the resumed flag, so it can load while paused as long as the
        // view exists and the fragment is added.
        loaded = false;
        if (viewCreated && isAdded()) {
            onLazyLoad();
            loaded = true;
        }
    }
    /**
     * 懒加载回调方法
     * 在 onResume + onViewCreated 后自动调用
     */
    protected abstract void onLazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁，状态重置
        viewCreated = false;
        resumed = false;
        loaded = false;
        viewDestroyed = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // 清除模板选择记录
        SPUtils.remove("TemplateCheck_Scene");
        SPUtils.remove("TemplateCheck_Style");
        SPUtils.remove("TemplateCheck_Color");
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        tryLazyLoad();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        viewDestroyed = false;
        tryLazyLoad();
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackViewScreen(BaseLazyFragment.this);

    }
}
