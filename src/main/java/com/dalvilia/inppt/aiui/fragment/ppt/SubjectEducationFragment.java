/*
 * Collects course details for a subject-education courseware request and opens the streaming
 * outline screen with them. onInitData reads the course type from the arguments, shows or hides
 * the grade controls, and wires up the scrollable inputs, the two picker dialogs and the buttons.
 * The grade picker's options depend on the course type, and the model picker writes the chosen
 * model's name to modelInput and its code to modelCode. submit gates on login and VIP status, then
 * checks the fields in a fixed order, and on success passes a parameter map plus modelCode to
 * PPTOutlineStreamActivity.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.FragmentSubjectEducationBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.dialog.ppt.ThemeChoiceDialog;
import com.dalvilia.inppt.aiui.fragment.BaseVBFragment;
import com.dalvilia.inppt.manager.mine.DataManager;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectEducationFragment extends BaseVBFragment<FragmentSubjectEducationBinding> {
    /**
     * Starts as an empty string so the equals checks in onInitData have a value when no arguments
     * are set; a present argument replaces it.
     */
    private String courseType = "";
    private ThemeChoiceDialog gradeDialog;
    private ModelSelectDialog modelDialog;
    /**
     * Set only by the model picker's listener; submit rejects the request while this is null or
     * empty, even if modelInput shows text.
     */
    private String modelCode;

    /**
     * Stores the course type under "key", which onInitData reads back; it also selects the grade
     * list and the "period" value sent on submit.
     */
    public static SubjectEducationFragment newInstance(String courseType) {
        SubjectEducationFragment fragment = new SubjectEducationFragment();
        Bundle args = new Bundle();
        args.putString("key", courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitData() {

        if (getArguments() != null) {
            courseType = getArguments().getString("key");
        }
        // The university course type has no grade step, so its grade row and button are hidden;
        // every other type, including an unset one, shows them.
        if ("大学课件".equals(courseType)) {
            getBinding().gradeLayout.setVisibility(View.GONE);
            getBinding().gradeButton.setVisibility(View.GONE);
        } else {
            getBinding().gradeLayout.setVisibility(View.VISIBLE);
            getBinding().gradeButton.setVisibility(View.VISIBLE);
        }
        // Each multi-line input follows the same pattern: while the field can scroll vertically,
        // the parent is told not to intercept, so a drag scrolls the field rather than the page.
        // Interception is allowed again on ACTION_UP.
        getBinding().courseInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(getBinding().courseInput)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the input still handles focus,
                // cursor and scrolling itself.
                return false;
            }
        });
        getBinding().contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(getBinding().contentInput)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().purposeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(getBinding().purposeInput)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Both pickers are built before the click listeners are attached, so the first button tap
        // finds an existing dialog.
        initGradePicker();
        initModelPicker();
        bindClickListeners();
    }

    // region 下拉选择相关函数
    private void initModelPicker() {
        modelDialog = new ModelSelectDialog(requireActivity(), true);
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                // Guards against a selection arriving when the binding is null, which is checked
                // before writing the model name.
                if (getBinding() == null) return;
                getBinding().modelInput.setText(model.name);
                modelCode = model.code;
            }
        });
    }

    private void showModelPicker() {
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(requireActivity(), true);
            return;
        }
        // Only shows the dialog when it is not already visible, so repeated taps do not stack it.
        if (!modelDialog.isShowing()) {
            modelDialog.show();
        }
    }

    private void initGradePicker() {
        gradeDialog = new ThemeChoiceDialog(requireActivity(), "年级");
        // The grade options are fixed when the dialog is built, from the course type read just
        // before in onInitData.
        gradeDialog.setThemes(getThemeList(courseType));
        gradeDialog.setOnThemeSelectedListener(new ThemeChoiceDialog.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo themeSet) {
                getBinding().gradeInput.setText(themeSet.getText());
            }
        });
    }

    private void bindClickListeners() {
        getBinding().modelButton.setOnClickListener(v -> showModelPicker());
        getBinding().gradeButton.setOnClickListener(v -> showGradePicker());
        getBinding().submitButton.setOnClickListener(v -> submit());
    }


    /**
     * Maps the kindergarten, primary and middle/high school course types to their DataManager
     * lists; any other type, such as the university one, gets an empty list.
     */
    private List<ThemeSetInfo> getThemeList(String type) {
        List<ThemeSetInfo> list = new ArrayList<>();
        if ("幼儿园课件".equals(type)) {
            return DataManager.getInstance().getKindergartenClasses();
        }
        if ("小学课件".equals(type)) {
            return DataManager.getInstance().getPrimaryGrades();
        }
        if ("初高中课件".equals(type)) {
            return DataManager.getInstance().getSchoolGrades();
        }
        return list;
    }

    private void showGradePicker() {
        if (gradeDialog == null) {
            gradeDialog = new ThemeChoiceDialog(requireActivity(), "年级");
            return;
        }
        if (!gradeDialog.isShowing()) {
            gradeDialog.show();
        }
    }
    // endregion

    private void submit() {
        // Checks run in order: login, then VIP, then field contents. The first failure shows a
        // prompt and stops, so later checks never run.
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, which opens the VIP center and finishes the
                    // host activity; any other position does nothing here.
                    switch (position) {
                        case 1:
                            Utils.goVipCenter(requireActivity(), 0);
                            requireActivity().finish();
                            break;
                        default:
                            break;
                    }
                }
            });
            return;
        }

        // 年级在大学课件时可为空
        if (!"大学课件".equals(courseType) && (getBinding().gradeInput.getText() == null ||
                getBinding().gradeInput.getText().toString().isEmpty())) {
            // The grade is required for every course type except the university one.
            showToast("请选择年级");
            return;
        }
        // Emptiness is checked for all fields before TextValidator runs, so an empty field always
        // gets the "please enter" prompt rather than the "please enter a valid" one.
        if (getBinding().courseInput.getText() == null ||
                getBinding().courseInput.getText().toString().isEmpty()) {
            showToast("请输入学科名称");
            return;
        }
        if (getBinding().purposeInput.getText() == null ||
                getBinding().purposeInput.getText().toString().isEmpty()) {
            showToast("请输入教学目的");
            return;
        }
        if (getBinding().contentInput.getText() == null ||
                getBinding().contentInput.getText().toString().isEmpty()) {
            showToast("请输入课程内容");
            return;
        }
        if (getBinding().modelInput.getText() == null ||
                getBinding().modelInput.getText().toString().isEmpty()) {
            showToast("请选择模型");
            return;
        }
        // 学科名称
        if (!TextValidator.isValid(getBinding().courseInput.getText().toString())) {
            showToast("请输入正确的学科名称!");
            return;
        }
        // 教学目的
        if (!TextValidator.isValid(getBinding().purposeInput.getText().toString())) {
            showToast("请输入正确的教学目的!");
            return;
        }
        // 课程内容
        if (!TextValidator.isValid(getBinding().contentInput.getText().toString())) {
            showToast("请输入正确的课程内容!");
            return;
        }

        // Catches the case where modelInput has text but no model was chosen through the picker's
        // listener.
        if (modelCode == null || modelCode.isEmpty()) {
            showToast("请选择模型");
            return;
        }
        // "period" comes from the course type. For the middle/high school type it comes from the
        // grade text instead: a grade containing 初 gives 初中, otherwise one containing 高 gives 高中.
        // If it contains neither, no period key is added.
        HashMap<String, Object> map = new HashMap<>();
        if (courseType.contains("幼儿园")) {
            map.put("period", "幼儿园");
        } else if (courseType.contains("小学")) {
            map.put("period", "小学");
        } else if (courseType.contains("初高中")) {
            if (getBinding().gradeInput.getText().toString().contains("初")) {
                map.put("period", "初中");
            } else if (getBinding().gradeInput.getText().toString().contains("高")) {
                map.put("period", "高中");
            }
        } else if (courseType.contains("大学")) {
            map.put("period", "大学");
        }

        map.put("course", getBinding().courseInput.getText().toString());
        // The grade is sent even when empty, which only the university type allows.
        map.put("grade", getBinding().gradeInput.getText().toString());
        map.put("teachingPurpose", getBinding().purposeInput.getText().toString());
        map.put("teachingContent", getBinding().contentInput.getText().toString());
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // The HashMap goes in as a Serializable extra. IsInputAll and ModelCode travel alongside
        // it for the outline screen.
        intent.putExtra("CoursewareToPpt", map);
        intent.putExtra("IsInputAll", true);
        intent.putExtra("ModelCode", modelCode);
        startActivity(intent);
        // Logs a usage event whose name ends with the course type, after the activity has been
        // started.
        UmengUtil.useEvent("", "课件PPT-使用" + courseType);
    }
}
