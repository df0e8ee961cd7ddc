package com.dalvilia.inppt.network.interfaces.ppt;

import eventsource.RequestTask;

public interface OnPPTStreamChatListener {
    void onSuccess(RequestTask eventSource, String id, String content);
    void onFailed();

    void onClose();

    default void onClear() {}
}
