package com.dalvilia.inppt.network.interfaces.ppt;

import eventsource.RequestTask;

public interface OnPPTListener {
    default void onSuccess(RequestTask eventSource, String id, String content){
        onSuccess(content);
    }

    void onSuccess(String content);

    void onFailed();
}
