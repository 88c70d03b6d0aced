/*
 * Dagger factory that builds an OttRegistrationResponseHandler from one
 * OttRegistrationWebViewStatusListener. It keeps the listener as a Provider and resolves it only
 * when get is called. The static newInstance lets generated components build the handler directly
 * from a listener they already have.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OttRegistrationResponseHandler_Factory implements Factory<OttRegistrationResponseHandler> {
  /**
   * Resolved again on every get, so the handler may or may not share a listener with earlier ones,
   * depending on how the listener is bound.
   */
  private final Provider<OttRegistrationWebViewStatusListener> ottRegistrationWebViewStatusListenerProvider;

  public OttRegistrationResponseHandler_Factory(
      Provider<OttRegistrationWebViewStatusListener> ottRegistrationWebViewStatusListenerProvider) {
    this.ottRegistrationWebViewStatusListenerProvider = ottRegistrationWebViewStatusListenerProvider;
  }

  @Override
  public OttRegistrationResponseHandler get() {
    // Each call builds a new handler; this factory caches nothing.
    return newInstance(ottRegistrationWebViewStatusListenerProvider.get());
  }

  public static OttRegistrationResponseHandler_Factory create(
      Provider<OttRegistrationWebViewStatusListener> ottRegistrationWebViewStatusListenerProvider) {
    return new OttRegistrationResponseHandler_Factory(ottRegistrationWebViewStatusListenerProvider);
  }

  /**
   * Takes a ready listener, which skips the Provider indirection.
   */
  public static OttRegistrationResponseHandler newInstance(
      OttRegistrationWebViewStatusListener ottRegistrationWebViewStatusListener) {
    return new OttRegistrationResponseHandler(ottRegistrationWebViewStatusListener);
  }
}
