/*
 * Builds the privacy statement dialog on top of BaseDialog.DialogBuilder. The constructor inflates
 * the layout and turns the privacy-policy and user-agreement titles inside the agreement text into
 * coloured links that open HelpActivity. It also joins five statement strings into the body. The
 * confirm and cancel views share one click handler that forwards to an optional StatementListener,
 * passing the built dialog so the caller decides whether to close it.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.utils.Utils;

public  final class StatementDialogs {

    /**
     * Callback for the two buttons; onCancel has an empty default, so callers only need to
     * implement onConfirm.
     */
    public interface StatementListener {
        /**
         * 确认
         *
         * @param dialog dialog
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 取消
         * Cancel.
         *
         * @param dialog the dialog
         */
        default void onCancel(BaseDialog dialog) {
        }
    }


    public static final class StatementDialog extends BaseDialog.DialogBuilder<StatementDialog> {

        private final TextView titleTv;
        private final TextView agreementTv;
        private final TextView cancelTv;
        private final TextView sureTv;
        private final TextView contentTv;

        /**
         * Optional; while null, both buttons do nothing.
         */
        @Nullable
        private StatementListener listener;

        public StatementDialog(Context context) {
            super(context);
            //自定义布局
            setContentView(R.layout.dialog_statement2);
            titleTv = (TextView) findViewById(R.id.title_tv);
            agreementTv = (TextView) findViewById(R.id.m_xieyi_tv);
            cancelTv = (TextView) findViewById(R.id.m_cancle_tv);
            sureTv = (TextView) findViewById(R.id.m_sure_tv);
            contentTv = (TextView) findViewById(R.id.m_content_tv);
            //自定义UI
            titleTv.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));
            //隐私
            String agreementStr = new String(getString(R.string.您可通过阅读完整的_));
            SpannableStringBuilder builderTip = new SpannableStringBuilder(agreementStr);
            String privacyStr = getString(R.string.隐私政策);
            // indexOf must find the privacy title inside the agreement text; a result of -1 gives
            // the setSpan calls below a negative start and they fail. The click span and the
            // colour span cover the same range, e.g. a title starting at 10 with length 4 spans 10
            // to 14.
            int privacyIndex = agreementStr.indexOf(privacyStr);
            ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            // privacySpan is a field initializer, so it is already assigned when the constructor
            // body runs after super().
            builderTip.setSpan(privacySpan, privacyIndex, privacyIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builderTip.setSpan(privacyColorSpan, privacyIndex, privacyIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String agreementXieyiStr = getString(R.string.用户协议);
            int agreementindex = agreementStr.indexOf(agreementXieyiStr);
            ForegroundColorSpan methodColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            builderTip.setSpan(userAgreementSpan, agreementindex, agreementindex + agreementXieyiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builderTip.setSpan(methodColorSpan, agreementindex, agreementindex + agreementXieyiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(builderTip);

            //类容
            String contentStr = new String(getString(R.string.statement_1) +
                    getString(R.string.statement_2) +
                    getString(R.string.statement_3) +
                    getString(R.string.statement_4) +
                    getString(R.string.statement_5));

            SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(builder);

            // Both buttons route to this builder's onClick, which tells them apart by view id.
            sureTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
        }

        public StatementDialog setListener(StatementListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Only the two button ids are handled, and the dialog is not dismissed here; closing
            // is left to the listener through getDialog().
            int id = v.getId();
            if (id == R.id.m_sure_tv) {
                if (listener != null)
                    listener.onConfirm(getDialog());
            } else if (id == R.id.m_cancle_tv) {
                if (listener != null)
                    listener.onCancel(getDialog());
            }
        }

        /**
         * Opens HelpActivity titled with the app name plus the privacy title, at the privacy URL
         * from Utils.
         */
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HelpActivity.startWithTitle(getActivity(), getString(R.string.app_name)+getString(R.string.隐私政策), Utils.getPrivacyUrl());
            }
        };
        /**
         * Same as privacySpan, but with the terms-of-service title and the user statement URL.
         */
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HelpActivity.startWithTitle(getActivity(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
            }
        };
    }

}
