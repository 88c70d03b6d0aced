package com.android.mcafee.ngm.msging.providers;

/**
 * Remote-config values that this module reads (service URLs and ids); the app implements it with ConfigProviderImpl.
 */
public interface ConfigProvider {

    String getGetCardDetailListBaseUrl();
}
