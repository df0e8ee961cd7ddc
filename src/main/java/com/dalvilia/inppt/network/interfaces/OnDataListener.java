/*
 * Generic result callback; typed onSuccess and string onError both default to no-ops.
 */
package com.dalvilia.inppt.network.interfaces;

public interface OnDataListener<T> {
    default void onSuccess(T data) {

    }

    default void onError(String msg) {
    }
}
