// Stand-in for ZLoading (com.zyao89.view.zloading, not served by the registry): the loading
// animation kinds a ZLoadingDialog can show.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
