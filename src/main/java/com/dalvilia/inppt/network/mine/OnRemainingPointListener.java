/*
 * Receives the result of a point query: a total, another amount with its sum, or a failure.
 */
package com.dalvilia.inppt.network.mine;

import org.jetbrains.annotations.Nullable;

public interface OnRemainingPointListener {
    void totalPoint(double totalPoint);

    void otherPoint(double otherPoint, double otherSumPoint);

    void onFailed(@Nullable String errorCode);
}
