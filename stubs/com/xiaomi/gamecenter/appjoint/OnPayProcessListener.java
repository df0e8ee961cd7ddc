// Stand-in for the Xiaomi app-joint SDK (com.xiaomi.gamecenter.appjoint, not served by the
// registry): result of a Mi payment.
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
