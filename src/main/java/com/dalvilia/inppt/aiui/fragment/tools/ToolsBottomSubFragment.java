/*
 * Builds a vertical list of tool entries inside a fragment and turns each tap into a screen
 * launch. newInstance stores a list type in the arguments. When the base fragment calls
 * onInitData, readArguments reads that type back, and setupList fills beans from AppConfig, wraps
 * them in a BottomAdapter and attaches it to the binding's RecyclerView. The click listener looks
 * up the tapped TextBean and switches on its title. Writing tools open PromptToCreateActivity with
 * a string id and log an event through UmengUtil, while file tools start a converter activity,
 * some with an int "key" extra that picks a mode.
 */
package com.dalvilia.inppt.aiui.fragment.tools;

import app.binding.ToolsBottomBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.create.PromptToCreateActivity;
import com.dalvilia.inppt.aiui.activity.tools.ImageCompressActivity;
import com.dalvilia.inppt.aiui.activity.tools.ImageFormatConvertActivity;
import com.dalvilia.inppt.aiui.activity.tools.ImgToWordActivity;
import com.dalvilia.inppt.aiui.activity.tools.PDFToOtherActivity;
import com.dalvilia.inppt.aiui.activity.tools.PPTToOtherActivity;
import com.dalvilia.inppt.aiui.activity.tools.WordToOtherActivity;
import com.dalvilia.inppt.aiui.adapter.tools.BottomAdapter;
import com.dalvilia.inppt.aiui.fragment.BaseVBFragment;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.UmengUtil;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ToolsBottomSubFragment extends BaseVBFragment<ToolsBottomBinding> {

    /**
     * Recreated on every setupList call; the click listener reads items back from this same
     * instance by position.
     */
    private BottomAdapter adapter;
    /**
     * List type: 0 shows primary then secondary tools, 1 only primary and 2 only secondary; any
     * other value leaves the list empty.
     */
    private int type = 0;
    private List<TextBean> beans = new ArrayList<>();

    /**
     * Use this instead of the constructor so the type survives fragment re-creation, since the
     * system restores arguments but not fields set directly.
     */
    public static ToolsBottomSubFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key", type);
        ToolsBottomSubFragment fragment = new ToolsBottomSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments, or no "key" entry, the type stays 0 and the combined list is shown.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("key", 0);
        }
        setupList(type);
    }

    @Override
    protected void onInitData() {
        readArguments();
    }

    private void setupList(int type) {
        // Clearing first keeps a second call from appending to entries left by an earlier one.
        beans.clear();
        // For type 0 both groups are appended into this fragment's own list, primary first; types
        // 1 and 2 instead point beans at the list the AppConfig getter returns.
        if (type == 0) {
            beans.addAll(AppConfig.getInstance().getPrimaryTools());
            beans.addAll(AppConfig.getInstance().getSecondaryTools());
        } else if (type == 1) {
            beans = AppConfig.getInstance().getPrimaryTools();
        } else if (type == 2) {
            beans = AppConfig.getInstance().getSecondaryTools();
        }
        adapter = new BottomAdapter(getContext());
        adapter.setData(beans);
        // position indexes the adapter's data, which is beans as set just above.
        adapter.setOnItemClickListener((view, itemView, position) -> {
            TextBean item = adapter.getItem(position);
            Intent intent = new Intent();
            // Matching is by exact title string, so a tap on a title with no case here does
            // nothing. The Intent built above is only used by the file-tool cases.
            switch (item.title) {
                case "会议纪要"://会议纪要
                    // The second argument is a string id; each writing case passes its own id and
                    // logs a matching event label.
                    PromptToCreateActivity.start2(requireActivity(), "303");
                    UmengUtil.useEvent("", "进入会议纪要");
                    break;
                case "短视频文案"://短视频文案
                    PromptToCreateActivity.start2(requireActivity(), "316");
                    UmengUtil.useEvent("", "进入短视频文案");
                    break;
                // PDFToOtherActivity takes its mode from the "key" extra: 0 here, 1 for Word, 2
                // for Excel and 3 for images, as the titles of the four cases pair them.
                case "PDF转PPT"://pdf转ppt
                    intent.setClass(requireActivity(), PDFToOtherActivity.class);
                    intent.putExtra("key", 0);
                    startActivity(intent);
                    break;
                // The Word and PPT converters are always given mode 0 from this list.
                case "Word转PDF"://word转pdf
                    intent.setClass(requireActivity(), WordToOtherActivity.class);
                    intent.putExtra("key", 0);
                    startActivity(intent);
                    break;
                case "PPT转PDF"://ppt转pdf
                    intent.setClass(requireActivity(), PPTToOtherActivity.class);
                    intent.putExtra("key", 0);
                    startActivity(intent);
                    break;
                case "PDF转Word":
                    intent.setClass(requireActivity(), PDFToOtherActivity.class);
                    intent.putExtra("key", 1);
                    startActivity(intent);
                    break;
                case "PDF转Excel":
                    intent.setClass(requireActivity(), PDFToOtherActivity.class);
                    intent.putExtra("key", 2);
                    startActivity(intent);
                    break;
                case "PDF转图片":
                    intent.setClass(requireActivity(), PDFToOtherActivity.class);
                    intent.putExtra("key", 3);
                    startActivity(intent);
                    break;
                // The three image tools are started without any extra.
                case "图片转文字":
                    intent.setClass(requireActivity(), ImgToWordActivity.class);
                    startActivity(intent);
                    break;
                case "图片格式转换":
                    intent.setClass(requireActivity(), ImageFormatConvertActivity.class);
                    startActivity(intent);
                    break;
                case "图片压缩":
                    intent.setClass(requireActivity(), ImageCompressActivity.class);
                    startActivity(intent);
                    break;
                case "广告描述"://广告描述
                    PromptToCreateActivity.start2(requireActivity(), "40");
                    UmengUtil.useEvent("", "进入广告描述");
                    break;
                case "小说创作"://小说创作
                    PromptToCreateActivity.start2(requireActivity(), "70");
                    UmengUtil.useEvent("", "进入小说创作");
                    break;
                case "学习计划"://学习计划
                    PromptToCreateActivity.start2(requireActivity(), "11161");
                    UmengUtil.useEvent("", "进入学习计划");
                    break;
                case "种草文案"://种草文案
                    PromptToCreateActivity.start2(requireActivity(), "11364");
                    UmengUtil.useEvent("", "进入种草文案");
                    break;
                case "邮件撰写"://邮件撰写
                    PromptToCreateActivity.start2(requireActivity(), "11147");
                    UmengUtil.useEvent("", "进入邮件撰写");
                    break;
                case "旅游攻略"://旅游攻略
                    PromptToCreateActivity.start2(requireActivity(), "92");
                    UmengUtil.useEvent("", "进入旅游攻略");
                    break;
                case "文本翻译"://文本翻译
                    PromptToCreateActivity.start2(requireActivity(), "11045");
                    UmengUtil.useEvent("", "进入文本翻译");
                    break;
            }

        });
        // The adapter and a vertical, non-reversed LinearLayoutManager are set again each time the
        // list is rebuilt.
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

}
