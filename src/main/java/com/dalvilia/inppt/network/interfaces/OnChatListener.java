/*
 * Chat callbacks, all with empty defaults: one onSuccess carries the okhttp EventSource with
 * question, id and content, another an id, alias and checked content.
 */
package com.dalvilia.inppt.network.interfaces;

import okhttp3.sse.EventSource;

import java.util.List;

public interface OnChatListener {
    default void onSuccess(EventSource eventSource, String question, String id, String content) {}
    default void onClose() {}
    default void onSuccess(String id, String alias, String checkedContent) {}
    default void onFailed() {}
    default void onFailed(String errorCode, List<String> errorData, String errorMsg) {}
}
