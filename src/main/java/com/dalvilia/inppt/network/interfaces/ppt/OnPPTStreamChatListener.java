/*
 * Streaming callbacks requiring onSuccess with EventSource, id and content, onFailed and onClose;
 * onClear is optional.
 */
package com.dalvilia.inppt.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTStreamChatListener {
    void onSuccess(EventSource eventSource, String id, String content);
    void onFailed();

    void onClose();

    default void onClear() {}
}
