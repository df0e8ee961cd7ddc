// Stands in for the Qiyu customer-service SDK (not served): the event handler the SDK calls when
// it needs the app to act (here, to request permissions), with the members the app implements.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T event);
}
