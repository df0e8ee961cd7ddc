/*
 * Result callback whose EventSource overload by default forwards only content to
 * onSuccess(String); onClose is optional, onFailed required.
 */
package com.dalvilia.inppt.network.interfaces.tools;

import okhttp3.sse.EventSource;

public interface OnToolsListener {
    default void onSuccess(EventSource eventSource, String id, String content){
        onSuccess(content);
    }

    void onSuccess(String content);


    void onFailed();

    default void onClose(){}
}
