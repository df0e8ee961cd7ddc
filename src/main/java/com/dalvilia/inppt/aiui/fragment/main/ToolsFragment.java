/*
 * Builds the tools page: a horizontal row of writing tools, two fixed entry buttons for PPT
 * beautifying and speech scripts, and a bottom ViewPager of three tool categories. Click handlers
 * are bound on init, and the tool row and tab pager are built on lazy load through loadContent and
 * initAll. Each launch also records a Umeng usage event named after its entry. The row's click
 * handler picks its target by the clicked item's title, so the strings in createToolItems and in
 * the switch must stay identical.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import app.binding.ToolsFragmentBinding;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.create.AIOutlineActivity;
import com.dalvilia.inppt.aiui.activity.create.PromptToCreateActivity;
import com.dalvilia.inppt.aiui.activity.ppt.BeautifyPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SpeechPptActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.ToolsTabNavigatorAdapter;
import com.dalvilia.inppt.aiui.adapter.tools.SortAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.aiui.fragment.tools.ToolsBottomSubFragment;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ToolsFragment extends BaseLazyFragment<ToolsFragmentBinding> {

    private SortAdapter officeToolsAdapter;
    private SortAdapter formatToolsAdapter;
    private SortAdapter toolsAdapter;
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator navigator;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onInitData() {
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLazyLoad() {
        loadContent();
    }

    private void loadContent() {
        initAll();
    }

    private void initAll() {
        setupToolsGrid();
        setupTabs();
    }

    private void bindClickListeners() {

        // Each button starts its activity and then logs a usage event; the first argument to
        // useEvent is empty for every entry here.
        getBinding().beautifyPptView.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), BeautifyPptActivity.class));
            UmengUtil.useEvent("", "进入PPT美化");
        });
        getBinding().speechPptView.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), SpeechPptActivity.class));
            UmengUtil.useEvent("", "进入PPT演讲稿");
        });

    }

    private void setupToolsGrid() {
        toolsAdapter = new SortAdapter(requireContext());
        toolsAdapter.setData(createToolItems());
        toolsAdapter.setOnItemClickListener((view, itemView, position) -> {
            // Matches on title text, so an item whose title has no case here, e.g. a fifth item
            // added only to createToolItems, does nothing when tapped.
            switch (toolsAdapter.getItem(position).title) {
                case "PPT大纲":
                    startActivity(new Intent(requireActivity(), AIOutlineActivity.class));
                    UmengUtil.useEvent("", "进入PPT大纲");
                    break;
                case "发言稿":
                    // These three tools share one activity and differ only in the string passed to
                    // start2.
                    PromptToCreateActivity.start2(requireActivity(), "11028");
                    UmengUtil.useEvent("", "进入发言稿");
                    break;
                case "小说创作":
                    PromptToCreateActivity.start2(requireActivity(), "70");
                    UmengUtil.useEvent("", "进入小说创作");
                    break;
                case "心得体会":
                    PromptToCreateActivity.start2(requireActivity(), "271");
                    UmengUtil.useEvent("", "进入心得体会");
                    break;
            }
        });
        getBinding().toolsRecyclerView.setAdapter(toolsAdapter);
        getBinding().toolsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private List<String> tabTitles = Arrays.asList("全部", "办公工具", "格式转换");

    private void setupTabs() {
        // Creates one sub-fragment per tab title, passing its tab index, so index 1 is 办公工具 and
        // index 2 is 格式转换. The fragments list is appended to without being cleared, so this must
        // run only once per view.
        for (int i = 0; i < tabTitles.size(); i++)
            fragments.add(ToolsBottomSubFragment.newInstance(i));

        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Keeps all three category pages alive while switching tabs.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        ToolsTabNavigatorAdapter commonNavigatorAdapter = new ToolsTabNavigatorAdapter();
        commonNavigatorAdapter.setViewPager(getBinding().viewPager);
        // Titles come from tabTitles, the same list that sized the fragments, so tab count and
        // page count match.
        commonNavigatorAdapter.setTitles(tabTitles);
        navigator.setAdapter(commonNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        // Selected after the indicator is bound, so the indicator starts on 全部.
        getBinding().viewPager.setCurrentItem(0);
    }

    private List<TextBean> createToolItems() {
        List<TextBean> items = new ArrayList<>();
        // The int ids run 0 to 3 in display order; clicks in setupToolsGrid are routed by title,
        // not by this id.
        items.add(new TextBean(0, "PPT大纲", R.mipmap.icon_tools_top_pic_1));
        items.add(new TextBean(1, "发言稿", R.mipmap.icon_tools_top_pic_2));
        items.add(new TextBean(2, "小说创作", R.mipmap.icon_tools_top_pic_3));
        items.add(new TextBean(3, "心得体会", R.mipmap.icon_tools_top_pic_4));
        return items;
    }
}
