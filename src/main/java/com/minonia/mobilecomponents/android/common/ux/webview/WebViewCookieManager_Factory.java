/*
 * Supplies WebViewCookieManager objects through a Dagger Factory that has no dependencies, so
 * create() hands every caller one shared, stateless factory object.
 */
package com.minonia.mobilecomponents.android.common.ux.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebViewCookieManager_Factory implements Factory<WebViewCookieManager> {
  /**
   * Builds a new manager on each call, because the factory keeps no instance.
   */
  @Override
  public WebViewCookieManager get() {
    return newInstance();
  }

  public static WebViewCookieManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WebViewCookieManager newInstance() {
    return new WebViewCookieManager();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, which is the first getInstance()
   * call.
   */
  public static final class InstanceHolder {
    private static final WebViewCookieManager_Factory INSTANCE = new WebViewCookieManager_Factory();

    private InstanceHolder() {
    }

    public static WebViewCookieManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
