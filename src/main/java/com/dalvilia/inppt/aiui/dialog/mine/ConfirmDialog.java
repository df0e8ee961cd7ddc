/*
 * Builds a confirmation dialog whose chained setters only store text, colors and listeners.
 * onCreate reads these values once, so every setter must run before the dialog is first shown for
 * its value to appear. A null or empty title hides the title row and pads the message instead, and
 * an empty message hides the message block. Each button appears only if its setter was called, and
 * either button runs its optional listener and then dismisses the dialog. The divider between the
 * buttons stays visible only when both buttons are set and the negative text is non-empty.
 */
package com.dalvilia.inppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.utils.Utils;

public class ConfirmDialog extends Dialog {

    private Context context;
    private TextView messageText;
    private CharSequence message;//显示的消息
    private CharSequence title;//显示的标题
    private CharSequence positiveButtonText;//确定按钮的文字
    private CharSequence negativeButtonText;//取消按钮的文字
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private TextView negativeText;//取消的文字
    private TextView positiveText;//确认的文字
    private TextView titleText;//标题的文字
    RelativeLayout msgLayout;//主体对话框的布局
    private RelativeLayout titleLayout;//标题的布局
    private View divider;//线

    /**
     * Set only by the button setters; onCreate hides a button whose flag is still false, even if
     * text was stored for it.
     */
    private boolean hasNegative;//设置是否有取消按钮
    private boolean hasPositive;//设置是否有确定按钮

    /**
     * These are resource ids, not raw colors: positiveBackColor goes to setBackgroundResource and
     * positiveTextColor goes to ContextCompat.getColor. A value of 0 selects the default.
     */
    int positiveBackColor;
    int positiveTextColor;
    int messageGravity = Gravity.CENTER;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, int backColor, int textColor, View.OnClickListener listener) {
        hasPositive = true;
        positiveButtonText = text;
        positiveBackColor = backColor;
        positiveTextColor = textColor;
        positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        hasNegative = true;
        negativeButtonText = text;
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence str) {
        message = str;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained; it must be called before
     * onCreate to take effect.
     */
    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    public ConfirmDialog setDialogTitle(CharSequence str) {
        title = str;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Width is the screen width from Utils.getScreenW minus 30, so a width of 1080 becomes
        // 1050; height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context)-30, LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        //标题
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        msgLayout = (RelativeLayout) findViewById(R.id.msgLayout);
        titleText = (TextView) findViewById(R.id.title);

        if (title != null && !TextUtils.isEmpty(title.toString())) {
            titleText.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);

            // The cast requires msgLayout's parent to be a LinearLayout. The 30dp top and bottom
            // margins give the message vertical room while the title row is gone.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();

            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(context,30);
            params.bottomMargin = Utils.dip2px(context,30);

            msgLayout.setLayoutParams(params);
        }

        //提示内容
        messageText = (TextView) findViewById(R.id.message);
        if (message != null && !TextUtils.isEmpty(message.toString())) {
            // Gravity is applied to the message container, not the text view, and defaults to
            // CENTER.
            msgLayout.setGravity(messageGravity);
            messageText.setText(message);
        } else {
            msgLayout.setVisibility(View.GONE);
        }

        //线
        divider = findViewById(R.id.line);

        //取消按钮
        negativeText = (TextView) findViewById(R.id.negative);
        if (negativeButtonText != null && !TextUtils.isEmpty(negativeButtonText.toString())) {
            negativeText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeText.setText(negativeButtonText);
        } else {
            negativeText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The listener is optional; the dialog is dismissed whether or not a listener was given,
        // and after it runs.
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        //确定按钮
        positiveText = (TextView) findViewById(R.id.positive);
        // Passing 0 to setBackgroundResource removes any background from the view.
        positiveText.setBackgroundResource(positiveBackColor != 0 ? positiveBackColor : 0);
        if (positiveTextColor != 0){
            positiveText.setTextColor(ContextCompat.getColor(context,positiveTextColor));
        } else {
            positiveText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }
        // A null label shows as empty text rather than failing.
        positiveText.setText(positiveButtonText == null ? "" : positiveButtonText);

        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);

                }
                dismiss();
            }
        });
        // These checks run last, so they override the visibility set above; a missing button also
        // hides the divider.
        if (!hasPositive) {
            positiveText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (!hasNegative) {
            negativeText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }
}
