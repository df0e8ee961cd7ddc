package toast;

//吐司拦截器
public interface ToastInterceptor {

    /**
     * 是否拦截 toast 的显示
     */
    boolean intercept(toast.params.ToastParams toast);
}
