/*
 * Collects a presentation topic and generation settings, then opens the streaming outline screen
 * with them. onInitData wires the generate button. onLazyLoad builds, in order, the input's touch
 * handling, the example topics that fill the input when tapped, the settings tag row, the settings
 * dialog, and finally the settings restored from SP. Four ThemeSetInfo fields hold the current
 * sheet, audience, scene and language choices. The dialog listener and restoreSelections update
 * these fields and the first two tags, and startOutlineActivity copies them into the Intent after
 * submitTheme validates the topic.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.ThemeFragmentBinding;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.ppt.ThemeSetAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.ThemeExamplesAdapter;
import com.dalvilia.inppt.aiui.dialog.ppt.PptThemeSetDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ThemeToPPTFragment extends BaseLazyFragment<ThemeFragmentBinding> {
    private ThemeSetAdapter themeSetAdapter;
    private PptThemeSetDialog themeDialog;
    private ThemeExamplesAdapter textAdapter;
    /**
     * Only titles starts as an empty list. tagList stays null until initTagList runs, and both the
     * dialog listener and restoreSelections write to tagList.get(0) and get(1), so they need it
     * filled with at least two items.
     */
    private List<TextBean> tagList, titles = new ArrayList<>();
    /**
     * restoreSelections rebuilds these same defaults when SP has no value for a setting or the
     * value fails to parse.
     */
    private ThemeSetInfo sheetInfo = new ThemeSetInfo(
            "15-20\u9875", "standard");
    private ThemeSetInfo audienceInfo = new ThemeSetInfo(
            "\u5927\u4f17", "\u5927\u4f17");
    private ThemeSetInfo sceneInfo = new ThemeSetInfo(
            "\u901a\u7528", "\u901a\u7528");
    private ThemeSetInfo languageInfo = new ThemeSetInfo(
            "\u4e2d\u6587", "zh_hans");

    @Override
    protected void onInitData() {
        // Only the button is wired here. List and dialog setup waits for the lazy load.
        bindClickListeners();
    }

    @Override
    protected void onLazyLoad() {
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog created in initDialog when the fragment is destroyed.
        if (themeDialog != null) {
            themeDialog.dismiss();
        }
    }

    /** 绑定点击事件 */
    private void bindClickListeners() {
        getBinding().btnGenerate.setOnClickListener(v -> submitTheme());
    }

    /** 初始化标题列表和主题示例 */
    private void initTitleList() {
        // Replaces the empty titles list with the topics from DataManager.
        titles = com.dalvilia.inppt.manager.mine.DataManager.getInstance().getTopics();
        textAdapter = new ThemeExamplesAdapter();
        textAdapter.setNewInstance(titles);

        textAdapter.setOnItemClickListener((a, view, position) -> {
            TextBean txt = textAdapter.getItem(position);
            getBinding().etTheme.setText(txt.title);
            // Moves the cursor to the end of the copied example title.
            getBinding().etTheme.setSelection(getBinding().etTheme.getText().length());
        });

        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        getBinding().rvExamples.setLayoutManager(staggeredManager);
        getBinding().rvExamples.setAdapter(textAdapter);
    }

    /** 初始化 PPT 主题设置弹窗 */
    @SuppressLint("NotifyDataSetChanged")
    private void initDialog() {
        themeDialog = new PptThemeSetDialog(requireContext());
        // Adopts the dialog's sheet, scene and language, and refreshes the sheet tag (index 0) and
        // the scene tag (index 1).
        themeDialog.setThemeSetListener((model, sheet, scene, language, valid) -> {
            sheetInfo = sheet;
            sceneInfo = scene;
            languageInfo = language;
            // 更新标签
            tagList.get(0).text = sheetInfo.getText();
            tagList.get(1).text = sceneInfo.getText();
            themeSetAdapter.notifyDataSetChanged();

            // 持久化选择
            SPUtils.put("SHEET_SELECTED_INFO", GsonUtils.beanToJson(sheetInfo));
            // The dialog never changes audienceInfo, but it is saved with the others so all four
            // keys are written together.
            SPUtils.put("AUDIENCE_SELECTED_INFO", GsonUtils.beanToJson(audienceInfo));
            SPUtils.put("SCENE_SELECTED_INFO", GsonUtils.beanToJson(sceneInfo));
            SPUtils.put("LANGUAGE_SELECTED_INFO", GsonUtils.beanToJson(languageInfo));
        });
    }

    /** 设置输入框 Touch 监听，防止父控件干扰 */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        getBinding().etTheme.setOnTouchListener((v, event) -> {
            // Returning false lets the input still handle the touch itself, for example to scroll
            // its own text.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /** 初始化主题标签列表 */
    @SuppressLint("NotifyDataSetChanged")
    private void initTagList() {
        tagList = PPTResourceManager.getInstance().getSettingItems();
        themeSetAdapter = new ThemeSetAdapter();
        themeSetAdapter.setNewInstance(tagList);

        // Items are spaced 13dp apart, converted to pixels for the current screen.
        getBinding().rvSettings.addItemDecoration(
                new SpaceItemDecoration(Utils.dip2px(requireContext(), 13f)));
        getBinding().rvSettings.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().rvSettings.setAdapter(themeSetAdapter);
        // Every tag position opens the same settings dialog.
        themeSetAdapter.setOnItemClickListener((a, view, position) -> showThemeDialog());
    }

    /** 从 SP 恢复所有用户上次选择的设置信息 */
    private void restoreSelections() {
        // SheetInfo
        String s = (String)SPUtils.get("SHEET_SELECTED_INFO", "");
        // Each saved setting is parsed back from JSON. An empty value or a parse exception falls
        // back to the field's default. Only sheet and scene also write their text into tags 0 and
        // 1.
        if (!StringUtil.isEmpty(s)) {
            try {
                sheetInfo = GsonUtils.jsonToBean(s, ThemeSetInfo.class);
                tagList.get(0).text = sheetInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                sheetInfo = new ThemeSetInfo(
                        "15-20\u9875", "standard");
            }
        } else {
            sheetInfo = new ThemeSetInfo(
                    "15-20\u9875", "standard");
        }

        // AudienceInfo
        s = (String)SPUtils.get("AUDIENCE_SELECTED_INFO", "");
        // Audience is restored but has no tag to update.
        if (!StringUtil.isEmpty(s)) {
            try {
                audienceInfo = GsonUtils.jsonToBean(s, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                audienceInfo = new ThemeSetInfo(
                        "\u5927\u4f17",
                        "\u5927\u4f17");
            }
        } else {
            audienceInfo = new ThemeSetInfo(
                    "\u5927\u4f17",
                    "\u5927\u4f17");
        }

        // SceneInfo
        s = (String)SPUtils.get("SCENE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(s)) {
            try {
                sceneInfo = GsonUtils.jsonToBean(s, ThemeSetInfo.class);
                tagList.get(1).text = sceneInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                sceneInfo = new ThemeSetInfo(
                        "\u901a\u7528", "\u901a\u7528");
            }
        } else {
            sceneInfo = new ThemeSetInfo(
                    "\u901a\u7528", "\u901a\u7528");
        }

        // LanguageInfo
        s = (String)SPUtils.get("LANGUAGE_SELECTED_INFO", "");
        // Language is restored into the field only. The dialog gets its own state through
        // restoreSettings when it is shown.
        if (!StringUtil.isEmpty(s)) {
            try {
                languageInfo = GsonUtils.jsonToBean(s, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                languageInfo = new ThemeSetInfo(
                        "\u4e2d\u6587", "zh_hans");
            }
        } else {
            languageInfo = new ThemeSetInfo(
                    "\u4e2d\u6587", "zh_hans");
        }
    }

    /** 初始化所有 Views */
    private void initViews() {
        // initTagList must run before restoreSelections and before the dialog listener can fire,
        // because both write into tagList.
        initTouchListener();
        initTitleList();
        initTagList();
        initDialog();
        restoreSelections();
    }

    /** 点击按钮后校验输入，若通过则跳转大纲页面 */
    private void submitTheme() {
        // Checks run in order and stop at the first failure: login, empty input, TextValidator,
        // then length. For example, a valid 3-character topic stops at the under-4 check and a
        // 51-character topic stops at the over-50 check.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        String theme = getBinding().etTheme.getText().toString();
        if (StringUtil.isEmpty(theme)) {
            showToast("\u8bf7\u8f93\u5165\u4e3b\u9898");
            return;
        }
        if (!TextValidator.isValidText(theme)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4e3b\u9898\uff01");
            return;
        }
        if (theme.length() > 50) {
            showToast("\u8bf7\u8f93\u516550\u5b57\u4ee5\u5185\u7684\u4e3b\u9898\uff01");
            return;
        }
        if (theme.length() < 4) {
            showToast("\u8bf7\u8f93\u51654\u5b57\u4ee5\u4e0a\u7684\u4e3b\u9898\uff01");
            return;
        }
        startOutlineActivity(theme);
    }

    /** 显示主题设置弹窗 */
    @SuppressLint("NotifyDataSetChanged")
    private void showThemeDialog() {
        // Builds the dialog if it does not exist yet, then calls restoreSettings once it is shown.
        if (themeDialog == null) {
            initDialog();
        }
        themeDialog.show();
        themeDialog.restoreSettings();
    }

    /** 组装 Intent，跳转到流式大纲界面 */
    private void startOutlineActivity(String mainIdea) {
        // Besides the topic and the four settings, REPORTER, ModelCode and INPUT_ALL are read from
        // SP, each with the default shown when it is unset.
        Intent intent = new Intent();
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("Sheet", sheetInfo.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Audience", audienceInfo.getAudience());
        intent.putExtra("Scene", sceneInfo.getScene());
        intent.putExtra("REPORTER", (String)SPUtils.get("REPORTER", "InPPT"));
        intent.putExtra("ModelCode", (String)SPUtils.get("ModelCode", "10002"));
        intent.putExtra("IsInputAll", (boolean)SPUtils.get("INPUT_ALL", false));
        intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }
}
