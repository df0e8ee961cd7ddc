/*
 * Callback contract for request results: onSuccess is required, and each of the three onFailed
 * overloads defaults to doing nothing.
 */
package com.dalvilia.inppt.network.interfaces;

import java.util.List;

public interface BizCallBackListener {
    void onSuccess(String content);
    default void onFailed(String msg){}
    default void onFailed(String errorCode, String errorMsg){}
    default void onFailed(String errorMsg, List<String> errorData){}
}
