/*
 * Dagger members injector that fills three fields of an OttRegistrationActivity instance after it
 * has been created: the web view client, the registration response handler and the view model
 * factory. A component calls create once with the three providers, then calls injectMembers on
 * each activity. That call resolves every provider and assigns the result straight into the
 * activity's field. The static inject methods can also be called one at a time with values already
 * in hand. The fields must stay non-private in OttRegistrationActivity, because they are written
 * directly from this class in the same package.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view;

import androidx.lifecycle.ViewModelProvider;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponseHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class OttRegistrationActivity_MembersInjector implements MembersInjector<OttRegistrationActivity> {
  /**
   * Each Provider is resolved on every injectMembers call, not when the injector is built.
   */
  private final Provider<OttRegistrationWebViewClient> ottRegistrationWebViewClientProvider;

  private final Provider<OttRegistrationResponseHandler> ottRegistrationResponseHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OttRegistrationActivity_MembersInjector(
      Provider<OttRegistrationWebViewClient> ottRegistrationWebViewClientProvider,
      Provider<OttRegistrationResponseHandler> ottRegistrationResponseHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.ottRegistrationWebViewClientProvider = ottRegistrationWebViewClientProvider;
    this.ottRegistrationResponseHandlerProvider = ottRegistrationResponseHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OttRegistrationActivity> create(
      Provider<OttRegistrationWebViewClient> ottRegistrationWebViewClientProvider,
      Provider<OttRegistrationResponseHandler> ottRegistrationResponseHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OttRegistrationActivity_MembersInjector(ottRegistrationWebViewClientProvider, ottRegistrationResponseHandlerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OttRegistrationActivity instance) {
    // Fields are set in a fixed order: client, then handler, then view model factory. Each value
    // comes from its own provider.
    injectOttRegistrationWebViewClient(instance, ottRegistrationWebViewClientProvider.get());
    injectOttRegistrationResponseHandler(instance, ottRegistrationResponseHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the exact field this method writes, so Dagger can check the field's
   * signature.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity.ottRegistrationResponseHandler")
  public static void injectOttRegistrationResponseHandler(OttRegistrationActivity instance,
      OttRegistrationResponseHandler ottRegistrationResponseHandler) {
    instance.ottRegistrationResponseHandler = ottRegistrationResponseHandler;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity.ottRegistrationWebViewClient")
  public static void injectOttRegistrationWebViewClient(OttRegistrationActivity instance,
      OttRegistrationWebViewClient ottRegistrationWebViewClient) {
    instance.ottRegistrationWebViewClient = ottRegistrationWebViewClient;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view.OttRegistrationActivity.viewModelFactory")
  public static void injectViewModelFactory(OttRegistrationActivity instance,
      @Named("ott-registration-view-model") ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
