// Stand-in for Aliyun one-tap phone sign-in (com.mobile.auth.gatewayauth, not served by the
// registry): receives the JSON result of a token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
