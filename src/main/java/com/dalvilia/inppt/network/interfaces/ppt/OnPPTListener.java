/*
 * Result callback whose EventSource overload by default drops source and id and forwards only
 * content to onSuccess(String).
 */
package com.dalvilia.inppt.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTListener {
    default void onSuccess(EventSource eventSource, String id, String content){
        onSuccess(content);
    }

    void onSuccess(String content);

    void onFailed();
}
