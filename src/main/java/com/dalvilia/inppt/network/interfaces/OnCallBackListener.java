/*
 * Callback interface where every method has an empty default, so implementers override only the
 * events they need, including callBack with a flag, list, int array or ParamsInfos.
 */
package com.dalvilia.inppt.network.interfaces;

import com.dalvilia.inppt.network.bean.ParamsInfos;

import java.util.List;

public interface OnCallBackListener {
    default void onNext() {
    }

    default void onAiText() {
    }

    default void callBack() {
    }

    default void callBack(boolean enable) {
    }

    default void callBack(List<String> data) {
    }

    default void callBack(int[] rect) {
    }

    default void callBack(ParamsInfos infos) {
    }

    default void cancel() {
    }
}
