/*
 * Contract for a backend that is initialised with the app, builds toasts, and shows and cancels
 * them.
 */
package toast;

import android.app.Application;

public interface ToastDriver {

    //初始化
    void init(Application applicationContext);

    //借助具体的驱动,创建吐司的实体对象
    Toast createToast(ToastViewFactory<?> viewFactory);

    //具体实现吐司的显示
    void show(toast.params.ToastParams toast);

    //取消吐司
    void cancel();
}
