/*
 * Collects a typed outline, an outline format, a language key and a model choice, checks them, and
 * starts PPTOutlineStreamActivity with the trimmed text and settings as extras. initView first
 * wires a character counter and a touch handler onto the editor. It then builds the model, outline
 * and language dialogs, and only after that binds the click listeners that open them. The two
 * ThemeChoiceDialog listeners write the shared fields isMultiLevel and language, which
 * onGenerateClick reads when it builds the Intent. The model dialog only updates the icon and name
 * views; the model code that is sent is read from SPUtils.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import binding.OutlineToPptBinding;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.ThemeChoiceDialog;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OutlineToPPTActivity extends BaseVBActivity<OutlineToPptBinding> {

    private ThemeChoiceDialog outlineDialog;
    /**
     * True accepts the outline in any shape. False is the Markdown choice, and onGenerateClick
     * then requires the trimmed text to start with '#'.
     */
    private boolean isMultiLevel = true; // 默认多级列表

    private ThemeChoiceDialog languageDialog;
    /**
     * Holds the key of the chosen language entry, not its display text. The default matches the
     * first entry in buildLanguageThemes.
     */
    private String language = "zh_hans";
    private ModelSelectDialog modelDialog;

    /**
     * Only element 0 is read, when it is sent as the HasContent extra. No code in this class
     * assigns it, so from here it goes out as false.
     */
    boolean[] hasContent = {false};

    /**
     * The text of the first entry is what setupOutlineDialog compares against, so renaming it
     * means changing both places.
     */
    private List<ThemeSetInfo> buildOutlineThemes() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("多级列表", "多级列表", true));
        list.add(new ThemeSetInfo("Markdown", "Markdown"));
        return list;
    }

    /**
     * The key is what gets stored in language and sent on; the text is only shown in tvLanguage.
     */
    private List<ThemeSetInfo> buildLanguageThemes() {
        List<ThemeSetInfo> list = new ArrayList<>();
        list.add(new ThemeSetInfo("中文", "zh_hans", true));
        list.add(new ThemeSetInfo("英文", "en"));
        return list;
    }

    private void setupOutlineDialog() {
        outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
        outlineDialog.setThemes(buildOutlineThemes());
        outlineDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSetInfo) {
                // Matches on display text, not key. Any entry other than the first sets
                // isMultiLevel to false.
                if ("多级列表".equals(themeSetInfo.getText())) {
                    isMultiLevel = true;
                } else {
                    isMultiLevel = false;
                }
                getBinding().tvOutlineStructure.setText(themeSetInfo.getText());
            }
        });
    }

    private void setupLanguageDialog() {
        languageDialog = new ThemeChoiceDialog(this, "语言");
        languageDialog.setThemes(buildLanguageThemes());
        languageDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSetInfo) {
                // Stores the key ("zh_hans" or "en") for the Intent while the label shows the
                // readable text.
                language = themeSetInfo.getKey();
                getBinding().tvLanguage.setText(themeSetInfo.getText());
            }
        });
    }

    private void bindClickListeners() {
        // Setting empty text fires the TextWatcher, so the counter drops back to 0/10000.
        getBinding().ivClear.setOnClickListener(v -> getBinding().etContent.setText(""));
        getBinding().llOutlineStructure.setOnClickListener(v -> showOutlineDialog());
        getBinding().llLanguage.setOnClickListener(v -> showLanguageDialog());
        getBinding().llModel.setOnClickListener(v -> showModelDialog());
        getBinding().tvGenerate.setOnClickListener(v -> onGenerateClick());
    }

    private void setupModelSelector() {
        modelDialog = new ModelSelectDialog(this, true);
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // The icon is loaded with a circle shape, and the name is set from the same
                // PPTModelInfo.
                ImageLoader.with(OutlineToPPTActivity.this)
                        .shape("circle")
                        .load(model.icon)
                        .into(getBinding().ivModelIcon);
                getBinding().tvModelName.setText(model.name);
            }
        });
    }

    /**
     * initView already creates the dialog, so normally the else branch runs; the isShowing check
     * avoids calling show on a dialog that is already visible.
     */
    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(this, true);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    private void showLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = new ThemeChoiceDialog(this, "语言");
            languageDialog.setThemes(buildLanguageThemes());
        } else {
            if (!languageDialog.isShowing()) {
                languageDialog.show();
            }
        }
    }

    private void showOutlineDialog() {
        if (outlineDialog == null) {
            outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
            outlineDialog.setThemes(buildOutlineThemes());
        } else {
            if (!outlineDialog.isShowing()) {
                outlineDialog.show();
            }
        }
    }

    /**
     * Checks run in a fixed order (login, VIP, non-empty text, TextValidator, Markdown prefix),
     * and the first failing check ends the click. For example, with Markdown chosen and text "  #
     * Plan", trimming gives "# Plan", whose first char is '#', so the Intent is sent.
     */
    private void onGenerateClick() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);//转到登录界面
        } else if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(this, "提示", "会员功能，请开通会员再使用",
                    "取消", "开通会员", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second button. It opens the VIP centre and closes
                            // this screen; position 0 only dismisses.
                            if (position == 1) {
                                Utils.goVipCenter(OutlineToPPTActivity.this, 0);
                                finish();
                            }
                        }
                    });
        } else if (getBinding().etContent.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
        } else if (!TextValidator.isValid(getBinding().etContent.getText().toString().trim())) {
            showToast("请输入正确的文本!");
        } else if (!isMultiLevel && (getBinding().etContent.getText().toString().trim().charAt(0) != '#' || getBinding().etContent.getText().toString().trim().isEmpty())) {
            showToast("大纲格式不正确！");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PPTOutlineStreamActivity.class);
            // The trimmed text is sent, so leading and trailing blank lines never reach the next
            // screen.
            intent.putExtra("CustomOutline", getBinding().etContent.getText().toString().trim());
            intent.putExtra("HasContent", hasContent[0]);
            intent.putExtra("Language", language);
            // The model code comes from SPUtils under "ModelCode" and falls back to "10002"; the
            // model chosen in this screen's dialog is not read here.
            intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().includeTitle.titleBar, true, true);
        setTitleText("大纲生成PPT");

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw length, including spaces and newlines, since trimming only
                // happens at generate time.
                getBinding().tvCount.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBinding().etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //the code would make it scroll automatically
                getBinding().etContent.getParent().requestDisallowInterceptTouchEvent(true);
                // When the finger lifts or the gesture is cancelled, interception goes back to the
                // parent. Every event returns false, so the EditText keeps normal editing.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    getBinding().etContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // The dialogs are created before the click listeners are bound, so a tap always finds a
        // non-null dialog with its selection listener attached.
        setupModelSelector();
        setupOutlineDialog();
        setupLanguageDialog();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
