/*
 * Shows the consent notice with two tappable agreement titles that open HelpActivity at the
 * user-statement and privacy URLs from Utils. The agree and disagree buttons each post an
 * EventPayload under the RxBus tag "refresh" and then dismiss. The outcome therefore reaches
 * subscribers of that tag rather than a callback.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.Utils;

public class PrivacyDialog extends Dialog {
    Context context;
    TextView titleText;
    TextView contentText,agreementText,disagreementText;
    public PrivacyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }

        titleText = (TextView)findViewById(R.id.m_title_tv);
        contentText = (TextView)findViewById(R.id.content);
        agreementText = (TextView)findViewById(R.id.agreement);
        disagreementText = (TextView)findViewById(R.id.disagreement);

        // The title is the fixed prefix followed by the app_name string resource.
        titleText.setText("欢迎使用"+context.getString(R.string.app_name));

        String desc = "感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。";

        SpannableStringBuilder builder = new SpannableStringBuilder(desc);

        // 链接范围包含书名号
        final int userStart     = desc.indexOf("《用户协议》");
        // Each end is the start plus the title's 6 characters, so the span covers both brackets.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        final int userEnd       = userStart + "《用户协议》".length();

        final int privacyStart  = desc.indexOf("《隐私协议》");
        final int privacyEnd    = privacyStart + "《隐私协议》".length();

        // Two separate instances are needed because setting the same span object again on a
        // Spannable moves it instead of adding a second copy.
        ForegroundColorSpan yonghuForground = new ForegroundColorSpan(Color.parseColor("#34A855"));
        ForegroundColorSpan yinsiForground = new ForegroundColorSpan(Color.parseColor("#34A855"));

        builder.setSpan(userAgreementSpan,userStart,userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(yonghuForground,userStart,userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(yinsiForground, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the titles would not open.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(builder);


        agreementText.setOnClickListener(v->{
            // The payload "agree_xieyi" marks acceptance, and "refuse_xieyi" below marks refusal.
            RxBus.get().post("refresh", new EventPayload("agree_xieyi"));
            dismiss();
        });

        disagreementText.setOnClickListener(v->{
            RxBus.get().post("refresh", new EventPayload("refuse_xieyi"));
            dismiss();
        });

    }

    /**
     * Field initializers run during construction, so both spans exist before onCreate attaches
     * them. The cast requires the dialog's context to be an Activity.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity)context,"用户协议", Utils.getUserStatementUrl());
        }
    };

    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity)context,"隐私协议", Utils.getPrivacyUrl());
        }
    };
}
