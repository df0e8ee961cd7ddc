// Stand-in for the Umeng common SDK (com.umeng.commonsdk, not served by the registry): analytics is
// off in this build, so the privacy-policy answer is only remembered.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
