/*
 * Collects long text from the user and starts outline generation for a presentation. Two choice
 * dialogs set the outline structure and the output language. Each choice updates a field and a
 * label, and a model dialog updates the model icon and name. startGenerate checks the text,
 * requires a signed-in user, and forwards the text, the chosen options and a stored model code to
 * the outline streaming screen. initView builds the three dialogs before bindClicks so the click
 * handlers find them already set up.
 */
package com.dalvilia.inppt.aiui.activity.ppt;

import app.binding.LongTextToPPTBinding;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.ThemeChoiceDialog;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LongTextToPPTActivity extends BaseVBActivity<LongTextToPPTBinding> {

    private ModelSelectDialog modelDialog;

    //大纲结构  原文结构 -- 总结生成
    private ThemeChoiceDialog outlineDialog;
    /**
     * Built in setupLanguageDialog; its selection listener writes the language field.
     */
    private ThemeChoiceDialog languageDialog;
    /**
     * True means keep the source text's structure; false means a summarised outline. The default
     * matches the option marked true in buildOutlineOptions.
     */
    private boolean isOriginal = true;

    /**
     * Never changed in this class, so every generate request sends true.
     */
    boolean isInputAll = true;


    /**
     * Holds the key of the chosen language option, not its label; the default equals the key of
     * the pre-marked first option.
     */
    private String language = "zh_hans";


    /**
     * Only the first entry carries the extra true argument, matching the default value of
     * isOriginal.
     */
    private List<ThemeSetInfo> buildOutlineOptions() {
        List<ThemeSetInfo> outlineSettings = new ArrayList<>();
        outlineSettings.add(new ThemeSetInfo("原文结构", "原文结构", true));
        outlineSettings.add(new ThemeSetInfo("总结生成", "总结生成"));
        return outlineSettings;
    }


    /**
     * Labels and keys differ here: the label is shown to the user and the key is sent to the next
     * screen.
     */
    private List<ThemeSetInfo> buildLanguageOptions() {
        List<ThemeSetInfo> languageSettings = new ArrayList<>();
        languageSettings.add(new ThemeSetInfo("中文", "zh_hans", true));
        languageSettings.add(new ThemeSetInfo("英文", "en"));
        return languageSettings;
    }


    private void setupOutlineDialog() {
        outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
        outlineDialog.setThemes(buildOutlineOptions());
        outlineDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSetInfo) {
                // The structure flag comes from comparing the option text, so renaming the option
                // in buildOutlineOptions without changing this string would always yield false.
                if ("原文结构".equals(themeSetInfo.getText())) {
                    isOriginal = true;
                } else {
                    isOriginal = false;
                }
                getBinding().outlineText.setText(themeSetInfo.getText());
            }
        });
    }


    private void setupLanguageDialog() {
        languageDialog = new ThemeChoiceDialog(this, "语言");
        languageDialog.setThemes(buildLanguageOptions());
        languageDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSetInfo) {
                language = themeSetInfo.getKey();
                getBinding().languageText.setText(themeSetInfo.getText());
            }
        });
    }

    private void bindClicks() {
        getBinding().clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().contentEdit.setText("");
            }
        });

        getBinding().outlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOutlineDialog();
            }
        });

        getBinding().languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

        getBinding().modelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModelDialog();
            }
        });

        getBinding().generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGenerate();
            }
        });
    }

    private void setupModelDialog() {
        // The listener set here only updates the displayed icon and name. The model code sent on
        // generate comes from stored preferences, not from this selection.
        modelDialog = new ModelSelectDialog(this, true);
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // The icon is loaded with a circle transform so it shows as a round avatar next to
                // the model name.
                ImageLoader.with(LongTextToPPTActivity.this).transform("circle").load(model.icon).into(getBinding().modelIcon);
                getBinding().modelName.setText(model.name);
            }
        });
    }

    /**
     * The dialog built in setupModelDialog is shown only when it is not already visible, so
     * repeated taps do not stack it.
     */
    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(this, true);
        } else if (!modelDialog.isShowing()) {
            modelDialog.show();
        }
    }


    private void showLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = new ThemeChoiceDialog(this, "语言");
            languageDialog.setThemes(buildLanguageOptions());
        } else if (!languageDialog.isShowing()) {
            languageDialog.show();
        }
    }

    private void showOutlineDialog() {
        if (outlineDialog == null) {
            outlineDialog = new ThemeChoiceDialog(this, "大纲结构");
            outlineDialog.setThemes(buildOutlineOptions());
        } else if (!outlineDialog.isShowing()) {
            outlineDialog.show();
        }
    }

    private void startGenerate() {

        // The checks run in order: empty text first, then the validator, and only valid text
        // reaches the login check.
        if (getBinding().contentEdit.getText().toString().isEmpty()) {
            showToast("请输入文本!");
        } else if (!TextValidator.isValid(getBinding().contentEdit.getText().toString())) {
            showToast("请输入正确的文本!");
        } else {
            // A signed-out user is sent to login, and the text stays in the box for a later
            // attempt.
            if (UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                intent.putExtra("LongText", getBinding().contentEdit.getText().toString());
                intent.putExtra("IsInputAll", isInputAll);
                intent.putExtra("IsOriginal", isOriginal);
                intent.putExtra("Language", language);
                // Falls back to "10002" when no model code has been stored.
                intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
                startActivity(intent);
            } else {
                Utils.goLogin(this);
            }
        }
    }

    @Override
    protected void initView() {
        initImmersionBar(getBinding().titleBar.statusBarView, true, true);
        setTitleText("长文本生成PPT");
        getBinding().contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the current length is shown against the fixed limit of 10000. For example,
                // 250 characters displays as 250/10000.
                getBinding().countText.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBinding().contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //解决嵌套滚动控件问题
                getBinding().contentEdit.getParent().requestDisallowInterceptTouchEvent(true);
                // Claiming the gesture first lets the box scroll its own text inside a scrolling
                // parent. A move over a box whose text cannot scroll hands control back to the parent.
                // Returning false keeps normal cursor and selection handling.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // The parent gets the gesture back only when the box can scroll neither up nor
                    // down, that is, when its text fits without scrolling.
                    case MotionEvent.ACTION_MOVE:
                        if (!v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                            getBinding().contentEdit.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });


        // Dialogs are built before bindClicks so the show methods find existing instances with
        // their listeners attached.
        setupModelDialog();
        setupOutlineDialog();
        setupLanguageDialog();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
