/*
 * Shows a modal notice whose content depends on type and violationCount. Both must be set before
 * the dialog is first shown, because onCreate reads them once while building the views. Type 1
 * shows the fixed platform notice with a plain confirm button. Any other value shows the violation
 * warning, with a contact-customer-service button; its text compares violationCount with the ban
 * threshold from ConfigManager.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.utils.Utils;

public class ViolationNoticeDialog  extends Dialog {
    Context context;
    int type;//类型  1公告 2警告
    int violationCount;//违规次数

    ImageView closeImageView,speakImageView,noticeImageView;
    LinearLayout sureLayout;
    TextView tipText,sureText;


    public ViolationNoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context=context;
    }
    public void setType(int type){
        this.type=type;
    }
    public void setViolationCount(int count){
        this.violationCount=count;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeImageView=findViewById(R.id.m_close_iv);
        speakImageView=findViewById(R.id.m_speak_iv);
        noticeImageView=findViewById(R.id.m_notice_iv);
        tipText=findViewById(R.id.m_tip_tv);
        sureText=findViewById(R.id.m_sure_tv);
        sureLayout=findViewById(R.id.m_sure_ll);
        if (type == 1) {
            speakImageView.setVisibility(View.GONE);
            noticeImageView.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureText.setText("确定");

        } else {
            speakImageView.setVisibility(View.VISIBLE);
            noticeImageView.setImageResource(R.mipmap.icon_speak_tip);
            // The count must be strictly below the threshold to keep the countdown wording. With a
            // ban number of 3, a count of 2 shows the warning that names 3, while a count of 3 or
            // more switches to the contact-service text.
            if(violationCount<ConfigManager.getInstance().getBanNum()) {
                tipText.setText("您的账号存在违规，请注意违规" + ConfigManager.getInstance().getBanNum() + "次后账号即将封禁。");
            }else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("联系客服");
        }

        // Only type 2 opens customer service, through Utils.goService with the dialog's context as
        // an Activity. Any other value, including a type left at its default of 0, just closes the
        // dialog.
        sureLayout.setOnClickListener(v -> {
            if (type == 2) {
                Utils.goService(0, (android.app.Activity) context);
            }
            dismiss();
        });

        closeImageView.setOnClickListener(v -> dismiss());

    }
}
