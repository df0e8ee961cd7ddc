/*
 * Shows the policy consent as a full screen: a sentence with tappable privacy-policy and
 * user-agreement titles, a fixed statement text, and agree and refuse buttons. Every exit, whether
 * a button or Back, posts one EventPayload on the RxBus "refresh" tag ("agree_xieyi" or
 * "refuse_xieyi") and then finishes, so SplashActivity.onRefresh decides what happens next.
 */
package com.dalvilia.inppt.aiui.activity;

import databinding.ActivityStatementBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.Utils;

public class StatementActivity extends BaseVBActivity<ActivityStatementBinding> {

    /**
     * Opens the privacy policy URL in HelpActivity, titled with the app name followed by the
     * policy title.
     */
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
        }
    };
    /**
     * Opens the user statement URL in HelpActivity under the user terms title.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }
    };

    @Override
    protected void initView() {
        getBinding().titleText.setText( getString(R.string.感谢您使用) + getString(R.string.app_name));

        String privacy_string = new String(getString(R.string.您可通过阅读完整的_));
        SpannableStringBuilder privacy_spannable = new SpannableStringBuilder(privacy_string);
        String privacy = getString(R.string.隐私政策);
        // Both titles are located in the localised sentence by indexOf, so the sentence resource
        // has to contain the exact title strings. For example, a title of length 4 found at index
        // 10 gets its click and colour spans over [10, 14).
        int pos_privacy = privacy_string.indexOf(privacy);
        ForegroundColorSpan colorSpan_privacy = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The click span and the colour span cover the same range, so the tappable part is exactly
        // the coloured part.
        privacy_spannable.setSpan(privacyPolicySpan, pos_privacy, pos_privacy + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy_spannable.setSpan(colorSpan_privacy, pos_privacy, pos_privacy + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String protocol = getString(R.string.用户协议);
        int pos_protocol = privacy_string.indexOf(protocol);
        ForegroundColorSpan colorSpan_protocol = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        privacy_spannable.setSpan(userAgreementSpan, pos_protocol, pos_protocol + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy_spannable.setSpan(colorSpan_protocol, pos_protocol, pos_protocol + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().privacyText.setText(privacy_spannable);

        // The statement is five string resources joined in order, and it carries no spans.
        String statement_string = new String(getString(R.string.statement_1) + getString(R.string.statement_2)
                + getString(R.string.statement_3) + getString(R.string.statement_4) + getString(R.string.statement_5));
        SpannableStringBuilder statement_spannable = new SpannableStringBuilder(statement_string);
        getBinding().statementText.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().statementText.setText(statement_spannable);

        bindButtons();
    }

    /**
     * Back counts as refusal, and finish() is called directly instead of the default back
     * handling.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        RxBus.get().post("refresh", new EventPayload("refuse_xieyi"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindButtons() {
        getBinding().agreeButton.setOnClickListener(view -> {
            // Both buttons post their result before finishing, so the event is sent while this
            // screen is still open.
            RxBus.get().post("refresh", new EventPayload("agree_xieyi"));
            finish();
        });

        getBinding().refuseButton.setOnClickListener(view -> {
            RxBus.get().post("refresh", new EventPayload("refuse_xieyi"));
            finish();
        });
    }

}
