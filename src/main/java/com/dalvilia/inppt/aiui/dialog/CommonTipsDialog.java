/*
 * Builds a centred AlertDialog from a custom layout that shows a message with an optional title,
 * confirm and cancel buttons, and line, round or spinning progress indicators. The constructor
 * creates and shows the dialog, then initViews installs the layout and caches its views. Every
 * other method works on those cached views, and most return early when the dialog was never
 * created. Button clicks, and the back key when cancelable, go to the DialogListener and then
 * dismiss.
 */
package com.dalvilia.inppt.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.utils.Utils;

public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
	/**
	 * Used to check isFinishing and isDestroyed before showing or dismissing; the constructor
	 * casts the context to Activity, so the context must be one.
	 */
	private Activity activity;
	protected AlertDialog alertDialog;
	protected TextView titleView;
	protected View titleSpace;
	protected TextView contentView;
	protected ProgressBar roundProgress;
	protected TextView cancelButton;
	protected TextView confirmButton;
	protected ImageView leftDivider;
	protected ImageView leftDividerPressed;
	protected ProgressBar lineProgress;
	protected TextView progressText;
	protected ProgressBar indeterminateProgress;
	/**
	 * False by default, so back does not close the dialog until setCancelable(true). The value is
	 * applied in initViews and in setCancelable.
	 */
	protected boolean cancelable = false;
	protected DialogListener listener;

	/**
	 * Empty implementation used when the caller passes null, so onClick and onKey can call
	 * listener without checks.
	 */
	private DialogListener defaultListener = new DialogListener() {
		@Override
		public void onDialogConfirm() {
		}

		@Override
		public void onCancel() {
		}
	};

	public interface DialogListener {
		abstract void onDialogConfirm();

		abstract void onCancel();
	}

	public CommonTipsDialog(Context context, DialogListener listener) {
		this.listener = listener;
		if (null == listener) {
			this.listener = defaultListener;
		}

		this.activity = (Activity) context;
		alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
		if (null == context) {
			return;
		}
		// Showing comes first because AlertDialog installs its own content on first show, which
		// would replace a layout set earlier.
		alertDialog.show();
		initViews(context);
	}

	private void initViews(Context context) {
		if (context == null) {
			return;
		}
		Window window = alertDialog.getWindow();
		int[] values = Utils.getDeviceInfo(context);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = values[0];
		params.height = values[1];
		window.setAttributes(params);
		window.setContentView(R.layout.dialog_common_tips);
		titleView = (TextView) window.findViewById(R.id.dialog_common_tv_title);
		titleSpace = (View) window.findViewById(R.id.dialog_common_view_title_space);
		contentView = (TextView) window.findViewById(R.id.dialog_common_content);
		cancelButton = (TextView) window.findViewById(R.id.dialog_common_tv_left);
		confirmButton = (TextView) window.findViewById(R.id.dialog_common_tv_rigth);
		leftDivider = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line);
		leftDividerPressed = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line_click);
		lineProgress = window.findViewById(R.id.dialog_common_progress_line);
		progressText = window.findViewById(R.id.dialog_common_progress_txt);
		roundProgress = window.findViewById(R.id.dialog_common_progress_round);
		indeterminateProgress = (ProgressBar) window.findViewById(R.id.indeterminate_progress);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		alertDialog.setCancelable(cancelable);
		alertDialog.setOnKeyListener(this);
		// touchListener returns false, so both buttons still get their click after the divider
		// swap.
		cancelButton.setOnTouchListener(touchListener);
		confirmButton.setOnTouchListener(touchListener);
	}

	public void setContent(String logInMsg) {
		// Passes null for both button labels, which hides both buttons; the dialog then closes
		// only through dismiss or, when cancelable, back.
		show(logInMsg, null, null);
	}

	public void setTitle(String title) {
		if (null == alertDialog) {
			return;
		}
		// A null title hides the title text and shows titleSpace in its place.
		if (null == title) {
			titleView.setVisibility(View.GONE);
			titleSpace.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
			titleSpace.setVisibility(View.GONE);
		}
	}

	public void showRoundProgress() {
		if (null == alertDialog) {
			return;
		}
		roundProgress.setVisibility(View.VISIBLE);
	}

	public void showWithConfirm(String content, String comfirmBtnstr) {
		show(content, null, comfirmBtnstr);
	}

	public void showIndeterminateProgress() {
		if (null != alertDialog && null != lineProgress) {
			lineProgress.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
			indeterminateProgress.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (null == alertDialog) {
			return;
		}
		// Hides only the line bar and its percentage; the round and indeterminate indicators keep
		// whatever visibility they had.
		lineProgress.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
	}

	public void setCancelable(boolean cancel) {
		if (null == alertDialog) {
			return;
		}
		cancelable = cancel;
		alertDialog.setCancelable(cancelable);
	}

	public void initProgress(int total) {
		if (null != alertDialog && null != lineProgress) {
			// Resets to 0 and writes 0% so that a reused dialog does not show the previous run's
			// value.
			lineProgress.setProgress(0);
			lineProgress.setMax(total);
			lineProgress.setVisibility(View.VISIBLE);
			progressText.setVisibility(View.VISIBLE);
			indeterminateProgress.setVisibility(View.GONE);
			progressText.setText("0%");
		}
	}

	public void dismiss() {
		if (null == alertDialog) {
			return;
		}
		try {
			// Dismissing is skipped when the activity is finishing or destroyed, because a window
			// tied to a gone activity can throw; any other exception is printed.
			if (null != activity && !activity.isFinishing() && !activity.isDestroyed() && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		if (alertDialog != null && !activity.isFinishing()) {
			return alertDialog.isShowing();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			listener.onDialogConfirm();
			dismiss();
		}
		if (v == cancelButton) {
			listener.onCancel();
			dismiss();
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the first back event is handled. While not cancelable it returns false and leaves
		// the key to the dialog, which setCancelable(false) keeps open. When cancelable it
		// consumes the press after calling onCancel.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!cancelable) {
				return false;
			}
			listener.onCancel();
			dismiss();
			return true;
		}
		return false;
	}

	public void updateProgress(int total, int value) {
		if (null == alertDialog) {
			return;
		}
		lineProgress.setMax(total);
		boolean update = false;
		// The bar redraws when value reaches total or is more than total/100 past the current
		// progress, which is about a 1% step. With total 5000 the threshold is 50: from 100, a value of 150 is
		// skipped and 151 shows 151*100/5000 = 3%. A value below the current progress never
		// updates. With total below 100 the threshold is 0, so any increase updates.
		if (value - lineProgress.getProgress() > (total / 100) || value == total) {
			update = true;
		} else {
			update = false;
		}
		if (update) {
			// The percentage is computed in long: a value of 25,000,000 times 100 is 2.5 billion,
			// past the int maximum of about 2.1 billion.
			int progress = (int) ((long) value * 100 / total);
			lineProgress.setProgress(value);
			progressText.setText(progress + "%");
		}
	}

	public void show(String content, String cancelBtnStr, String comfirmBtnstr) {
		if (null == alertDialog || null == confirmButton) {
			return;
		}
		// A null label hides its button. Without a cancel button, the confirm button is given
		// dialog_btn_center_change as its background.
		if (null != comfirmBtnstr) {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(comfirmBtnstr);
		} else {
			confirmButton.setVisibility(View.GONE);
		}
		if (null != cancelBtnStr) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelBtnStr);
			leftDivider.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.GONE);
			leftDivider.setVisibility(View.GONE);
			confirmButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
		}
		contentView.setText(content);
		try {
			if (!activity.isFinishing() && !alertDialog.isShowing()) {
				alertDialog.show();
			}
		} catch (Exception e) {

		}
	}

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Divider images change only while the cancel button is visible; otherwise show() has
			// already hidden the divider.
			if (cancelButton.getVisibility() == View.VISIBLE) {
				if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
					leftDivider.setVisibility(View.GONE);
					leftDividerPressed.setVisibility(View.VISIBLE);
				}
				if ((event.getAction() == MotionEvent.ACTION_UP)) {
					leftDivider.setVisibility(View.VISIBLE);
					leftDividerPressed.setVisibility(View.GONE);
				}
			}
			return false;
		}
	};
}
