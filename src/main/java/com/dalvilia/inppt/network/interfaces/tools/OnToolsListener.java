package com.dalvilia.inppt.network.interfaces.tools;

import eventsource.RequestTask;

public interface OnToolsListener {
    default void onSuccess(RequestTask eventSource, String id, String content){
        onSuccess(content);
    }

    void onSuccess(String content);


    void onFailed();

    default void onClose(){}
}
