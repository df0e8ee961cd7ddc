// Stand-in for Aliyun one-tap phone sign-in (com.mobile.auth.gatewayauth, not served by the
// registry): the look of the sign-in page. The stand-in shows no page, so the values are only kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private final Builder builder;

    private AuthUIConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        String logBtnText;
        int logBtnTextColor;
        boolean logoHidden;
        int navColor;
        int statusBarColor;
        String navText;
        int navTextColor;
        int numberColor;
        int numberSize;

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            logoHidden = hidden;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
