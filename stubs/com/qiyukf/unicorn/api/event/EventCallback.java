// Stands in for the Qiyu customer-service SDK (not served): how a handler tells the SDK that it
// processed an event.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T event);
}
