/*
 * Streaming chat callbacks: onSuccess with EventSource, id and content, onFailed and onClose are
 * required, while onClear, onRegenerate and onFavoriteChanged default to no-ops.
 */
package com.dalvilia.inppt.network.interfaces.chat;

import okhttp3.sse.EventSource;

import com.dalvilia.inppt.network.bean.create.StreamInfo;

public interface OnStreamChatListener {
    void onSuccess(EventSource eventSource, String id, String content);
    void onFailed();

    void onClose();

    default void onClear() {}
    default void onRegenerate(StreamInfo streamInfo) {};
    default void onFavoriteChanged(StreamInfo streamInfo, boolean isFavorite) {};
}
