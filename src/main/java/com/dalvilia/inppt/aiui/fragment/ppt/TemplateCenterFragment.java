/*
 * Shows a paged two-column grid of PPT templates filtered by scene, style and color, and opens a
 * preview screen when a template is tapped. refreshData fetches the three filter option lists and
 * the first template page. The filter dialogs, pull-to-refresh, load-more and "refresh" bus events
 * each reset or advance pageNo and call loadTemplates with the current sceneCode, styleCode and
 * colorCode. Each loadTemplates call installs a new TemplateListener, and a reply is applied on
 * the UI thread only if its listener is still the installed one. Page 1 replaces the list; later
 * pages are appended to templateList, which the adapter shares after the first successful page.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import binding.TemplateCenterBinding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.inppt.aiui.dialog.mine.TemplateCheckDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.BaseNetListBean;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模板中心：按场景、风格、颜色筛选模板
 */
public class TemplateCenterFragment extends BaseLazyFragment<TemplateCenterBinding> {

    /**
     * Options for the scene filter dialog. A non-empty category reply rebuilds it with a leading
     * "全部场景" entry of code 0 marked selected, and a failed request empties it.
     */
    private List<TextBean> sceneList = new ArrayList<>(); // 场景数据
    /**
     * Options for the style dialog, with the first server record marked selected. A failed or
     * empty reply leaves it unchanged.
     */
    private List<TextBean> styleList = new ArrayList<>(); // 风格数据
    private List<TextBean> colorList = new ArrayList<>(); // 颜色数据
    /**
     * Created once by setupRecyclerView; the click handler and TemplateListener both read it.
     */
    PptTemplateAdapter adapter; // 模板适配器

    /**
     * Becomes the adapter's data once a page-1 reply passes it to setNewInstance, so later appends
     * here followed by notifyItemRangeInserted show up in the grid.
     */
    List<ListPptTemplateItemBean> templateList = new ArrayList<>(); // 模板适配器数据
    /**
     * 1-based page sent as pageNo. TemplateListener reads it when a reply arrives to choose
     * between replacing and appending.
     */
    int pageNo = 1; // 当前页码

    /**
     * Filter codes sent with every template request; 0 matches the "全部场景" entry. They start at 0
     * in each new fragment and change only through the filter dialog.
     */
    private int sceneCode = 0;
    private int styleCode = 0;
    private int colorCode = 0;


    @Override
    protected void onLazyLoad() {
        // 懒加载数据
        refreshData();
    }

    /**
     * Restores the three filter labels saved by showFilterDialog, falling back to the "all" text
     * when nothing is stored, then wires the click and refresh listeners.
     */
    @Override
    protected void onInitData() {
        // 设置初始值
        getBinding().sceneText.setText((String) SPUtils.get("TemplateCheck_Scene", "全部场景"));
        getBinding().styleText.setText((String) SPUtils.get("TemplateCheck_Style", "全部风格"));
        getBinding().colorText.setText((String) SPUtils.get("TemplateCheck_Color", "全部颜色"));
        bindClickListeners();
    }


    /**
     * Shows the loading view and starts three category requests and the first template request
     * without waiting between them. Only the scene category callbacks hide the loading view again.
     */
    private void refreshData(){
        if(getBinding() != null){
            getBinding().loadingView.setVisibility(View.VISIBLE);
        }
        loadSceneCategories();
        loadStyleCategories();
        loadColorCategories();
        setupRecyclerView();
        loadTemplates(sceneCode, styleCode,colorCode);
    }


    private void loadSceneCategories() {
        HashMap<String,Object> map = new HashMap<>();
        // The scene request sends an empty parameter map, while the style and color requests each
        // send a "flag".
        PPTResourceManager.getInstance().loadTemplateCategories(map, new PPTResourceManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> data) {
                // A null or empty list leaves the previous options in place but still hides the
                // loading view.
                if(data != null && data.size() > 0){
                    sceneList.clear();
                    sceneList.add(new TextBean(0,"全部场景",true));
                    data.forEach(record ->{
                        sceneList.add(new TextBean(record.getCode(),record.getName(),false));
                    });
                }
                if(getBinding() != null){
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                sceneList.clear();
                if(getBinding() != null){
                    getBinding().loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadStyleCategories() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("flag","style");
        PPTResourceManager.getInstance().loadTemplateStyles(map, new PPTResourceManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> templateCategoryBean) {
                if(templateCategoryBean != null && templateCategoryBean.size() > 0){
                    styleList.clear();
                    // Example: records [A, B, C] give options A (selected), B, C. Unlike the scene
                    // list, no "all" entry is added here.
                    for(int i=0; i<templateCategoryBean.size(); i++){
                        if( i == 0){
                            styleList.add(new TextBean(templateCategoryBean.get(i).getCode(),templateCategoryBean.get(i).getName(),true));
                        }else{
                            styleList.add(new TextBean(templateCategoryBean.get(i).getCode(),templateCategoryBean.get(i).getName(),false));
                        }
                    }
                }
            }

            // A failure keeps whatever style options were loaded before.
            @Override
            public void onFailed() {

            }
        });
    }

    private void loadColorCategories() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("flag","color");
        PPTResourceManager.getInstance().loadColorTemplates(map, new PPTResourceManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> templateCategoryBean) {
                if(templateCategoryBean != null && templateCategoryBean.size() > 0){
                    colorList.clear();
                    for(int i=0; i<templateCategoryBean.size(); i++){
                        if( i == 0){
                            colorList.add(new TextBean(templateCategoryBean.get(i).getCode(),templateCategoryBean.get(i).getName(),true));
                        }else{
                            colorList.add(new TextBean(templateCategoryBean.get(i).getCode(),templateCategoryBean.get(i).getName(),false));
                        }
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * The adapter == null guard lets refreshData run again without replacing the adapter or its
     * click listener.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new PptTemplateAdapter();
            adapter.setOnItemClickListener((adapter, view, position) -> {
                ListPptTemplateItemBean bean = null;
                // Out-of-range positions end the click without opening anything.
                if(position >= 0 && position < this.adapter.getData().size()){
                    bean = this.adapter.getItem(position);
                }else{
                    return;
                }
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("key", bean);
                // The preview URL is the configured base with "0" appended. The template's id,
                // cover, name, collect status and file link travel as separate extras, alongside
                // the whole bean under "key".
                intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
                intent.putExtra("MainIdea", bean.getFileName());
                intent.putExtra("TemplateId", bean.getId());
                intent.putExtra("TemplateCover", bean.getCover());
                intent.putExtra("TemplateName", bean.getFileName());
                intent.putExtra("CollectStatus", bean.getStatus());
                intent.putExtra("DownloadLink", bean.getFileLink());
                startActivity(intent);
            });
            getBinding().recyclerView.setAdapter(adapter);
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        }
    }

    private void bindClickListeners() {
        // The filter type 0, 1 or 2 given to the dialog comes back as type in the selection
        // callback and chooses which code and label showFilterDialog updates.
        getBinding().sceneFilter.setOnClickListener(v -> showFilterDialog(0, this.sceneList));
        getBinding().styleFilter.setOnClickListener(v -> showFilterDialog(1, this.styleList));
        getBinding().colorFilter.setOnClickListener(v -> showFilterDialog(2, this.colorList));
        // Load-more raises pageNo before the request, so the request's listener reads the new page
        // number when the response comes back.
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> { //刷新回调
            pageNo = 1;
            loadTemplates(this.sceneCode, this.styleCode,this.colorCode);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> { //加载更多回调
            pageNo += 1;
            loadTemplates(this.sceneCode, this.styleCode,this.colorCode);
        });
    }

    /**
     * 筛选弹框
     * @param filterType 0场景 1风格 2颜色
     * @param data 选项数据
     */
    private void showFilterDialog(int filterType, List<TextBean> data) {
        TemplateCheckDialog dialog = new TemplateCheckDialog(requireActivity(), filterType);
        dialog.setTemplates(data);
        dialog.setOnTemplateSelectedListener((type, value,code) -> {
            // Any selection restarts at page 1 so the reply replaces the grid instead of
            // appending. Labels are saved under the keys onInitData reads, but codes are kept only
            // in fields.
            pageNo = 1;
            if (type == 0) {
                this.sceneCode = code;
                SPUtils.put("TemplateCheck_Scene", value);
                getBinding().sceneText.setText(value);
            } else if (type == 1) {
                this.styleCode = code;
                SPUtils.put("TemplateCheck_Style", value);
                getBinding().styleText.setText(value);
            }else if (type == 2) {
                this.colorCode = code;
                SPUtils.put("TemplateCheck_Color", value);
                getBinding().colorText.setText(value);
            }
            loadTemplates(this.sceneCode, this.styleCode,this.colorCode);
        });
        dialog.show();
    }


    /**
     * 加载模板数据
     */
    private void loadTemplates(int sceneCode, int styleCode, int colorCode) {
        // Example: pageNo 2 with codes 0, 5, 0 sends pageNo 2, pageSize 20, classifyCode 0,
        // styleCodes [5] and colorCodes [0].
        List<Integer> styleCodes = new ArrayList<>();
        List<Integer> colorCodes = new ArrayList<>();
        styleCodes.add(styleCode);
        colorCodes.add(colorCode);
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNo",this.pageNo);
        map.put("pageSize",20);
        map.put("isCustomCover",true);
        map.put("classifyCode",sceneCode);
        map.put("styleCodes",styleCodes);
        map.put("colorCodes",colorCodes);

        // A page-1 request supersedes a pending load-more, whose reply is then dropped.
        if (this.pageNo == 1) getBinding().refreshLayout.finishLoadMore(false);
        // Replacing the field makes any reply to an earlier request fail the identity check in
        // TemplateListener, so only the newest request touches the list.
        listener = new TemplateListener(this);
        PptManager.getInstance().loadTemplates(map, listener);
    }

    /**
     * Each request gets a new listener, and only the latest one applies its response. It reads
     * fragment.pageNo when the response arrives.
     */
    private OnPPTListener listener = new TemplateListener(this);
    /**
     * Static, and holds the fragment explicitly. Each callback moves to the UI thread and rechecks
     * the binding, because the reply may arrive after the view is gone.
     */
    private static class TemplateListener implements OnPPTListener {
        private final TemplateCenterFragment fragment;
        TemplateListener(TemplateCenterFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onSuccess(String response) {
            // Without an activity there is no UI thread to post to, so the reply is dropped.
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (fragment.listener != this || fragment.getBinding() == null) {
                    return;
                }
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean =
                        GsonUtils.buildGson().fromJson(response, type);
                // On page 1 templateList is cleared before the payload is checked. An empty first
                // page therefore ends with an empty list, notifyDataSetChanged and the empty
                // layout.
                if (fragment.pageNo == 1) {
                    fragment.templateList.clear();
                    fragment.getBinding().refreshLayout.finishRefresh(true);
                    fragment.updateEmptyState();
                } else {
                    fragment.getBinding().refreshLayout.finishLoadMore(true);
                }
                // After the first page, an empty result keeps the loaded items and returns after
                // calling finishLoadMoreWithNoMoreData.
                if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {
                    if (fragment.pageNo != 1) {
                        fragment.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateEmptyState();
                    return;
                }
                // Every non-empty reply saves the server's prefix URL globally under "PPT_LINK".
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                if (fragment.pageNo == 1) {
                    // The records are copied, templateList is refilled and then given to the
                    // adapter with setNewInstance, so it is the adapter's data for later appends.
                    List<ListPptTemplateItemBean> beans = new ArrayList<>(bean.getData().getRecord());
                    fragment.templateList.clear();
                    fragment.templateList.addAll(beans);
                    fragment.adapter.setNewInstance(fragment.templateList);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // Example: with 20 items shown, a page 2 of 20 records notifies an insertion
                    // at 20 with count 20, growing the grid to 40.
                    int oldItemCount = fragment.templateList.size();
                    fragment.templateList.addAll(bean.getData().getRecord());
                    fragment.adapter.notifyItemRangeInserted(oldItemCount, bean.getData().getRecord().size());
                }
                fragment.updateEmptyState();
            });
        }
        @Override
        public void onFailed() {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (fragment.listener != this || fragment.getBinding() == null) {
                    return;
                }
                // A failure keeps the items already shown and finishes the refresh or
                // load-more as unsuccessful; a failed load-more steps pageNo back.
                if (fragment.pageNo == 1) {
                    fragment.getBinding().refreshLayout.finishRefresh(false);
                    fragment.updateEmptyState();
                } else {
                    // Example: a failed page 3 sets pageNo to 2, so the next load-more asks for
                    // page 3 again.
                    fragment.pageNo -= 1;
                    fragment.getBinding().refreshLayout.finishLoadMore(false);
                }
            });
        }
    }



    /**
     * Empty adapter data shows the empty layout and hides refreshLayout, and non-empty data does
     * the reverse. It runs after each reply that changes or clears the list.
     */
    private void updateEmptyState() {
        boolean empty = adapter.getData().isEmpty();
        getBinding().emptyLayout.emptyRoot.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }



    /**
     * onDestroy and onDestroyView add nothing beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Collect-status, login and user-info events reload with the current filters. pageNo is reset
     * to 1, so the first page replaces the list.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload event) {
        // Events of any other type are ignored.
        switch (event.type){
            case "refresh_collect_status":
            case "login":
            case "userinfo":
                pageNo = 1;
                loadTemplates(sceneCode, styleCode,colorCode);
                break;
        }
    }


}
