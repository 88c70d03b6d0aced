package com.elmetor.analytics.clientid.constant;

/**
 * Names of the client id providers, as reported with the id.
 */
public final class Constants {

    private Constants() {
    }

    public enum ClientIdProviders {
        PROVIDER_ADID("ADID"),
        PROVIDER_ANDROID_ID("ANDROID_ID"),
        PROVIDER_GUID("GUID");

        public final String value;

        ClientIdProviders(String value) {
            this.value = value;
        }
    }
}
