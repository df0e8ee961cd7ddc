/*
 * Mutable holder for one toast's settings, read and written through final getters and setters that
 * do no checks. The flags visible, cancelable, clickable and focusable start true and animated
 * starts false, while the view and both animations start null, so consumers must handle a missing
 * view or animation.
 */
package toast.params;

import animation.EnterAnimation;
import animation.ExitAnimation;
import view.ToastView;

import org.jetbrains.annotations.Nullable;

//吐司参数统一收纳
public final class ToastParams {

    //是否显示
    private boolean visible = true;

    //是否可以取消
    private boolean cancelable = true;

    //是否能被点击
    private boolean clickable = true;

    //是否有焦点
    private boolean focusable = true;

    //是否有动画
    private boolean animated;

    //view
    @Nullable
    private ToastView view;

    //enter动画
    @Nullable
    private EnterAnimation enterAnimation;

    //exit动画
    @Nullable
    private ExitAnimation exitAnimation;

    /**
     * Null until setView is called, so callers must check the result before use.
     */
    @Nullable
    public final ToastView getView() {
        return view;
    }

    public final void setView(@Nullable ToastView view) {
        this.view = view;
    }

    @Nullable
    public final EnterAnimation getEnterAnimation() {
        return enterAnimation;
    }

    public final void setEnterAnimation(@Nullable EnterAnimation enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    @Nullable
    public final ExitAnimation getExitAnimation() {
        return exitAnimation;
    }

    public final void setExitAnimation(@Nullable ExitAnimation exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    /**
     * Stored apart from the two animation fields, so it can be true while both animations are
     * null.
     */
    public final boolean isAnimated() {
        return animated;
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public final boolean isCancelable() {
        return cancelable;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final boolean isFocusable() {
        return focusable;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Only stores the flag; nothing here shows or hides a view.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
