/*
 * Shows four two-column grids of scene items, each filled from a PPTResourceManager list. Tapping
 * an item opens HotSceneSortActivity with "key" naming the group and "key2" carrying the item's
 * id. The adapter's type argument and the key sent do not always match. For example, recyclerType0
 * uses adapter type 0 with medical items but sends key 1.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.HotSceneBinding;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.SceneSortAdapter;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * 热门场景页
 */
public class HotSceneActivity extends BaseVBActivity<HotSceneBinding> {

    private SceneSortAdapter sceneAdapterKey0;
    private SceneSortAdapter sceneAdapterKey1;
    private SceneSortAdapter sceneAdapterKey2;
    private SceneSortAdapter sceneAdapterKey3;

    /**
     * 初始化类型 0 布局
     */
    private void setupGridType0() {

        // Built with adapter type 0 but holds medical items, and its clicks send key 1.
        sceneAdapterKey1 = new SceneSortAdapter(this, 0);
        sceneAdapterKey1.setData(PPTResourceManager.getInstance().getMedicalItems());
        sceneAdapterKey1.setOnItemClickListener((ViewGroup, View, position) -> {
            TextBean item = sceneAdapterKey1.getItem(position);
            Intent intent = new Intent();
            intent.setClass(this, HotSceneSortActivity.class);
            // key is the group (1 here) and key2 is the tapped item's id.
            intent.putExtra("key", 1);
            intent.putExtra("key2", item.id);
            startActivity(intent);
        });

        getBinding().recyclerType0.setAdapter(sceneAdapterKey1);
        getBinding().recyclerType0.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * 初始化类型 1 布局
     */
    private void setupGridType1() {

        // Courseware items go into recyclerType1 with adapter type 1, and their clicks send key 0.
        sceneAdapterKey0 = new SceneSortAdapter(this, 1);
        sceneAdapterKey0.setData(PPTResourceManager.getInstance().getCoursewareItems());
        sceneAdapterKey0.setOnItemClickListener((ViewGroup, View, position) -> {
            TextBean item = sceneAdapterKey0.getItem(position);
            Intent intent = new Intent();
            intent.setClass(this, HotSceneSortActivity.class);
            intent.putExtra("key", 0);
            intent.putExtra("key2", item.id);
            startActivity(intent);
        });

        getBinding().recyclerType1.setAdapter(sceneAdapterKey0);
        getBinding().recyclerType1.setLayoutManager(new GridLayoutManager(this, 2));

    }

    /**
     * 初始化类型 2 布局
     */
    private void setupGridType2() {

        sceneAdapterKey2 = new SceneSortAdapter(this, 2);
        // Paper items use type 2 and key 2, shown in recyclerType2.
        sceneAdapterKey2.setData(PPTResourceManager.getInstance().getPaperItems());
        sceneAdapterKey2.setOnItemClickListener((ViewGroup, View, position) -> {
            TextBean item = sceneAdapterKey2.getItem(position);
            Intent intent = new Intent();
            intent.setClass(this, HotSceneSortActivity.class);
            intent.putExtra("key", 2);
            intent.putExtra("key2", item.id);
            startActivity(intent);
        });

        getBinding().recyclerType2.setAdapter(sceneAdapterKey2);
        getBinding().recyclerType2.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * 初始化类型 3布局
     */
    private void setupGridType3() {

        sceneAdapterKey3 = new SceneSortAdapter(this, 3);
        // Workplace items use type 3 and key 3, shown in recyclerType3.
        sceneAdapterKey3.setData(PPTResourceManager.getInstance().getWorkplaceItems());
        sceneAdapterKey3.setOnItemClickListener((ViewGroup, View, position) -> {
            TextBean item = sceneAdapterKey3.getItem(position);
            Intent intent = new Intent();
            intent.setClass(this, HotSceneSortActivity.class);
            intent.putExtra("key", 3);
            intent.putExtra("key2", item.id);
            startActivity(intent);
        });

        getBinding().recyclerType3.setAdapter(sceneAdapterKey3);
        getBinding().recyclerType3.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * 初始化所有布局
     */
    private void setupAllGrids() {

        // Each setup binds its own RecyclerView, so the four calls do not depend on each other's
        // order.
        setupGridType0();
        setupGridType1();
        setupGridType2();
        setupGridType3();
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.getRoot(), true, true);
        setTitleText("热门场景");
        // The title text and back icon switch to white versions for this screen's bar.
        getBinding().titleBar.titleText.setTextColor(getResources().getColor(R.color.white));
        getBinding().titleBar.backButton.setImageResource(R.mipmap.ic_back_white);
        setupAllGrids();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
