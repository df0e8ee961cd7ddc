/*
 * Collects a star rating and optional text and submits them as satisfaction feedback. initView
 * keeps score and content in step with the rating bar and text box, and the submit button runs
 * submit. submit requires a rating and a logged-in user before submitFeedback sends the request.
 * Success closes the screen, while failure only shows a toast.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.ActivityEvaBinding;

import android.text.Editable;
import android.text.TextWatcher;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizFeedBackRequest;
import com.dalvilia.inppt.utils.StringUtil;

/**
 *      满意度测评
 */

public class EvaActivity extends BaseVBActivity<ActivityEvaBinding> {
    // region 变量
    // 满意度
    String score;
    // 意见反馈内容
    String content = "";


    /**
     * The order of checks matters: a missing rating is rejected before the login check, and a user
     * who is not logged in goes to the login screen without anything being submitted.
     */
    private void submit(){
        if(StringUtil.isEmpty(score)){
            com.dalvilia.baseutils.utils.ToastUtils.show(this, getString(R.string.请给满意度打分));
            return;
        }
        if (!com.dalvilia.inppt.manager.mine.UserManager.getInstance().isLogin()) {
            PreLoginActivity.start(this);
            return;
        } else {
            showLoadingDialog(getString(R.string.提交中));
            submitFeedback();
        }
    }


    private void bindListeners() {
        getBinding().submitButton.setOnClickListener(v-> submit());
    }

    /**
     * @desc function  提交反馈
     */
    private void submitFeedback() {
        // Score and content go in one field joined by "|". For example, rating 4.5 with text "ok"
        // sends "4.5|ok". If nothing was typed, content is empty and the field becomes "4.5|".
        new BizFeedBackRequest(this).start(getString(R.string.满意度测评), getString(R.string.满意度), score+"|"+content, "",
                "", new BizCallBackListener() {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoadingDialog();
                        com.dalvilia.baseutils.utils.ToastUtils.show(EvaActivity.this, getString(R.string.满意度测评已提交));
                        finish();
                    }

                    @Override
                    public void onFailed(String message) {
                        // On failure the screen stays open with the entered rating and text, so
                        // the user can submit again.
                        com.dalvilia.baseutils.utils.ToastUtils.show(EvaActivity.this, getString(R.string.满意度提交失败));
                        dismissLoadingDialog();
                    }
                });
    }

    @Override

    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        setTitleText(getString(R.string.满意度测评));
        getBinding().contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole text on each change so that content mirrors the box. The counter
                // shows its length against 200; for example, 12 characters gives "12/200".
                content=getBinding().contentEdit.getText().toString();
                getBinding().counterText.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        getBinding().ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
                // Converts the float to a string, so a rating of 4 becomes "4.0" and 3.5 becomes
                // "3.5". score stays null until the bar first reports a change, and that null is
                // what submit rejects.
                score=""+v;
            }
        });
        bindListeners();
    }
    // endregion
}
