/*
 * Shows scene topics as a horizontal strip of four categories above a vertical list of four slide
 * groups, and keeps the two in step by index. Tapping a category selects it and smoothly scrolls
 * the content list so the matching group sits at the top. While that scroll runs,
 * suppressScrollSync stops the content scroll listener from re-selecting categories. When the user
 * drags the content list, the first visible group's position decides which category is
 * highlighted. This works because buildCategories and buildSlides list the same topics in the same
 * order, so category index i pairs with content position i.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.SceneTopicBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.SceneTopicTopAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.SceneTopicAdapter;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class SceneTopicActivity extends BaseVBActivity<SceneTopicBinding> {
    /**
     * Its data list is changed in place by both the click path and the scroll path, and each path
     * then redraws the whole strip.
     */
    private SceneTopicTopAdapter categoryAdapter;
    private SceneTopicAdapter contentAdapter;
    // Set while a category tap scrolls the content list, so the scroll does not re-select categories
    private boolean suppressScrollSync = false;

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleLayout.titleBar, true, true);
        initCategoryList();
        initContentList();
    }

    private void initCategoryList() {
        categoryAdapter = new SceneTopicTopAdapter();
        categoryAdapter.setList(buildCategories());
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rewrites every selected flag so only the tapped entry is true: tapping position 2
            // leaves entries 0, 1 and 3 false and entry 2 true.
            List<TextBean> list = categoryAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).selected = true;
                } else {
                    list.get(i).selected = false;
                }
            }
            categoryAdapter.notifyDataSetChanged();
            // The flag is raised before the scroll starts so the animated scroll's onScrolled
            // calls are ignored; otherwise each group passed on the way would briefly take the
            // highlight.
            suppressScrollSync = true;
            smoothScrollToPosition(position);
        });
        getBinding().categoryRecyclerView.setAdapter(categoryAdapter);
        getBinding().categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initContentList() {
        contentAdapter = new SceneTopicAdapter(this);
        contentAdapter.setItems(buildSlides());
        getBinding().contentRecyclerView.setAdapter(contentAdapter);
        getBinding().contentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getBinding().contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle means any programmatic scroll is over, so syncing is turned back on here as
                // well as by the delayed reset in smoothScrollToPosition, whichever happens first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    suppressScrollSync = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The dy != 0 check skips callbacks with no vertical movement, such as the
                // zero-delta call RecyclerView makes after a layout pass.
                if (!suppressScrollSync && dy != 0) {
                    syncCategoryWithScroll();
                }
            }
        });
    }

    /**
     * Order must match the groups in buildSlides, because a category's list index is used directly
     * as a content position.
     */
    private List<TextBean> buildCategories() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean("职场\n办公", 0, true));
        list.add(new TextBean("学科\n教育", 1, false));
        list.add(new TextBean("医疗\n健康", 2, false));
        list.add(new TextBean("生活\n娱乐", 3, false));
        return list;
    }

    /**
     * Selects the category whose index equals the first visible content position. A partly
     * scrolled-off group still counts as visible, so the highlight moves only once the next group
     * is the topmost item.
     */
    private void syncCategoryWithScroll() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().contentRecyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // NO_POSITION is returned when no items are laid out; in that case the current selection
        // is left unchanged.
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            List<TextBean> list = categoryAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (i == firstVisiblePosition) {
                    list.get(i).selected = true;
                } else {
                    list.get(i).selected = false;
                }
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses a scroller that snaps the target's top to the list's top, so the tapped group becomes
     * the first visible item, which is the same item syncCategoryWithScroll would pick.
     */
    private void smoothScrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = getBinding().contentRecyclerView.getLayoutManager();
        // With a non-linear layout manager no scroll starts, but the delayed reset below still
        // clears the flag.
        if (layoutManager instanceof LinearLayoutManager) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }

        // Re-enable scroll syncing once the programmatic scroll has had time to finish
        getBinding().contentRecyclerView.postDelayed(() -> {
            suppressScrollSync = false;
        }, 500);
    }

    /**
     * Builds four groups of four slides. Slide ids run from 0 to 15 across the groups, while each
     * group wrapper takes its group index 0 to 3, which is the position a category tap scrolls to.
     */
    private List<TextBean> buildSlides() {
        List<TextBean> contentList = new ArrayList<>();

        List<TextBean> zhichang = new ArrayList<>();
        zhichang.add(new TextBean(0, "工作总结", R.mipmap.icon_scene_topic_pic_00));
        zhichang.add(new TextBean(1, "项目提案", R.mipmap.icon_scene_topic_pic_01));
        zhichang.add(new TextBean(2, "项目汇报", R.mipmap.icon_scene_topic_pic_02));
        zhichang.add(new TextBean(3, "政策宣讲", R.mipmap.icon_scene_topic_pic_03));

        List<TextBean> jiaoyu = new ArrayList<>();
        jiaoyu.add(new TextBean(4, "幼儿园课件", R.mipmap.icon_scene_topic_pic_10));
        jiaoyu.add(new TextBean(5, "小学课件", R.mipmap.icon_scene_topic_pic_11));
        jiaoyu.add(new TextBean(6, "初高中课件", R.mipmap.icon_scene_topic_pic_12));
        jiaoyu.add(new TextBean(7, "大学课件", R.mipmap.icon_scene_topic_pic_13));

        List<TextBean> yiliao = new ArrayList<>();
        yiliao.add(new TextBean(8, "护理培训", R.mipmap.icon_scene_topic_pic_20));
        yiliao.add(new TextBean(9, "疾病诊疗", R.mipmap.icon_scene_topic_pic_21));
        yiliao.add(new TextBean(10, "健康宣教", R.mipmap.icon_scene_topic_pic_22));
        yiliao.add(new TextBean(11, "医疗汇报", R.mipmap.icon_scene_topic_pic_23));

        List<TextBean> shenghuo = new ArrayList<>();
        shenghuo.add(new TextBean(12, "宠物养护", R.mipmap.icon_scene_topic_pic_30));
        shenghuo.add(new TextBean(13, "读书分享", R.mipmap.icon_scene_topic_pic_31));
        shenghuo.add(new TextBean(14, "假期生活", R.mipmap.icon_scene_topic_pic_32));
        shenghuo.add(new TextBean(15, "传统节日", R.mipmap.icon_scene_topic_pic_33));

        contentList.add(new TextBean(0, "职场办公PPT", zhichang));
        contentList.add(new TextBean(1, "学科教育PPT", jiaoyu));
        contentList.add(new TextBean(2, "医疗健康PPT", yiliao));
        contentList.add(new TextBean(3, "生活娱乐PPT", shenghuo));

        return contentList;
    }
}
