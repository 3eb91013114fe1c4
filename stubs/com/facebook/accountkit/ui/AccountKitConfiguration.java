/*
 * Stand-in for Facebook's Account Kit (not rebuilt here): the phone-login screen's settings.
 */
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * The settings are kept but never read in this stub, so none of them changes the screen, unlike
 * Account Kit, whose screen follows them.
 */
public class AccountKitConfiguration implements Serializable {

    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private final boolean readPhoneStateEnabled;
    private final boolean receiveSMS;

    private AccountKitConfiguration(AccountKitConfigurationBuilder builder) {
        loginType = builder.loginType;
        responseType = builder.responseType;
        readPhoneStateEnabled = builder.readPhoneStateEnabled;
        receiveSMS = builder.receiveSMS;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private boolean readPhoneStateEnabled = true;
        private boolean receiveSMS = true;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean readPhoneStateEnabled) {
            this.readPhoneStateEnabled = readPhoneStateEnabled;
            return this;
        }

        public AccountKitConfigurationBuilder setReceiveSMS(boolean receiveSMS) {
            this.receiveSMS = receiveSMS;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(this);
        }
    }
}
