// Stand-in for the Xiaomi app-joint SDK (com.xiaomi.gamecenter.appjoint, not served by the
// registry): result of a Mi account sign-in.
package com.xiaomi.gamecenter.appjoint;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
