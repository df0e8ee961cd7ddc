/*
 * Builds a themed Dialog from a layout with a fluent builder. setLayout inflates the content and
 * binds any click listeners already stored. setClickListener stores a listener by view id and
 * binds it at once if that view exists, so layout and listeners can be set in either order.
 * getDialog creates one dialog lazily from the stored theme, gravity, animation and cancel
 * settings, and show, dismiss and hideProgress act on that instance. Many setters are aliases that
 * forward to a single method.
 */
package com.dalvilia.inppt.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.dalvilia.inppt.R;

/**
 * A dialog built from a layout by {@link DialogBuilder} (also reachable as {@link Builder}): the
 * builder inflates the layout, wires click handlers by view id and shows the dialog.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /** Click on a view of the dialog, with the dialog that holds it. */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    /** A click handler whose work is in onConfirm; onClick forwards to it. */
    public interface ConfirmListener2<V extends View> extends OnClickListener<V> {
        void onConfirm(BaseDialog dialog, View view);

        @Override
        default void onClick(BaseDialog dialog, V view) {
            onConfirm(dialog, view);
        }
    }

    public interface LongTextChoiceListener {
        void onLongTextToPpt();

        void onOutlineToPpt();

        void onContinue();
    }

    public interface WayChoiceListener {
        void onOriginal();

        void onSummarize();
    }

    /** Holds the inflated content; findViewById is declared here so raw builders keep its generic type. */
    public abstract static class ContentHolder {
        /**
         * Set by setLayout. Until then it is null, and findViewById returns null.
         */
        protected View contentView;

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return contentView == null ? null : (V) contentView.findViewById(id);
        }
    }

    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<?>> extends ContentHolder implements View.OnClickListener {
        private final Context context;
        /**
         * Listeners are keyed by view id, so a second listener for the same id replaces the first.
         */
        private final SparseArray<OnClickListener<? extends View>> clickListeners = new SparseArray<>();
        private int themeRes = R.style.DialogStyle;
        private int gravity = Gravity.CENTER;
        private int animStyle = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Null until getDialog first runs; after that the same instance is reused.
         */
        private BaseDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public B setLayout(int layoutId) {
            // Inflating against a throwaway FrameLayout with attachToRoot false resolves the
            // root's layout params without attaching the view.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            // Binds every stored id, so listeners registered before the layout now take effect.
            // Calling setLayout after getDialog changes contentView but not the content of the
            // existing dialog.
            for (int i = 0; i < clickListeners.size(); i++) {
                bindClick(clickListeners.keyAt(i));
            }
            return (B) this;
        }

        public B setContentView(int layoutId) {
            return setLayout(layoutId);
        }

        public B setLayoutRes(int layoutId) {
            return setLayout(layoutId);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimation(int animStyle) {
            this.animStyle = animStyle;
            // Applies the animation to a dialog that already exists; otherwise getDialog applies
            // it on creation.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(animStyle);
            }
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            return setAnimation(animStyle);
        }

        /** Theme of the dialog window; takes effect when the dialog is first created. */
        public B setStyle(int themeRes) {
            this.themeRes = themeRes;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setClickListener(int id, OnClickListener<? extends View> listener) {
            clickListeners.put(id, listener);
            // If the layout is not set yet, findViewById returns null and nothing is bound here;
            // setLayout binds the id later.
            bindClick(id);
            return (B) this;
        }

        public B setOnClickListener(int id, OnClickListener<? extends View> listener) {
            return setClickListener(id, listener);
        }

        public B addClickListener(int id, OnClickListener<? extends View> listener) {
            return setClickListener(id, listener);
        }

        public B addOnClickListener(int id, OnClickListener<? extends View> listener) {
            return setClickListener(id, listener);
        }

        public B setOnViewClickListener(int id, OnClickListener<? extends View> listener) {
            return setClickListener(id, listener);
        }

        public B setOnViewClick(int id, OnClickListener<? extends View> listener) {
            return setClickListener(id, listener);
        }

        private void bindClick(int id) {
            // The builder itself is the View.OnClickListener for every bound view, so one onClick
            // dispatches all ids.
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cast is unchecked, so the clicked view must be of the type the stored listener
            // was declared for.
            OnClickListener<View> listener = (OnClickListener<View>) clickListeners.get(v.getId());
            // getDialog creates the dialog if needed, so the listener never receives a null
            // dialog.
            if (listener != null) listener.onClick(getDialog(), v);
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            Context c = context;
            // Unwraps ContextWrapper layers until an Activity is found. An application context, or
            // any chain without an Activity, returns null.
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) return (Activity) c;
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        public String getString(int resId) {
            return context.getString(resId);
        }

        /** The dialog, created on first use from the settings made so far. */
        public BaseDialog getDialog() {
            if (dialog == null) {
                dialog = new BaseDialog(context, themeRes);
                if (contentView != null) {
                    // A view that already has a parent must be detached first, because adding it
                    // to the dialog would otherwise throw IllegalStateException.
                    if (contentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    dialog.setContentView(contentView);
                }
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent window background leaves the layout's own background as the
                    // only visible one.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(gravity);
                    if (animStyle != 0) window.setWindowAnimations(animStyle);
                    // Top or bottom gravity gives a full-width window. For example, BOTTOM |
                    // CENTER_HORIZONTAL masks to BOTTOM and gets MATCH_PARENT, while CENTER masks
                    // to CENTER_VERTICAL and wraps its content.
                    boolean fullWidth = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                            || (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
                    window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            return dialog;
        }

        public BaseDialog show() {
            Activity activity = getActivity();
            // Nothing is shown for a finishing or destroyed Activity, since a window cannot be
            // added to it. In that case the dialog field is returned, which is null if getDialog
            // never ran.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return dialog;
            BaseDialog d = getDialog();
            // Calling show again while the dialog is visible does not re-show it.
            if (!d.isShowing()) d.show();
            return d;
        }

        public boolean isShowing() {
            // Returns false before the dialog exists, and does not create it.
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }

        /** Closes the progress dialog; safe to call from a worker thread. */
        public void hideProgress() {
            // Posting to the main looper runs dismiss on the UI thread. Even when called from the
            // main thread, the dismiss happens later rather than immediately.
            new Handler(Looper.getMainLooper()).post(this::dismiss);
        }
    }

    /** The same builder under its other name. */
    public static class Builder<B extends DialogBuilder<?>> extends DialogBuilder<B> {
        public Builder(Context context) {
            super(context);
        }
    }
}
