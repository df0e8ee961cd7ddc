/*
 * Supplies a toast's content view from a context plus placement defaults, centred gravity with
 * zero offsets and zero margins, which implementations may override.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

//实体view构造工厂
public interface ToastViewFactory<V extends View> {


    //通过上下文,创建吐司内容view
    V createView(Context context);

    //默认配置
    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0.0F;
    }

    default float getHorizontalMargin() {
        return 0.0F;
    }

}
