package com.minonia.mobilecomponents.android.messageminder.model.network;

import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  private final Provider<MmConfigurable> mmConfigurableProvider;

  public RequestHeaderBuilder_Factory(Provider<MmConfigurable> mmConfigurableProvider) {
    this.mmConfigurableProvider = mmConfigurableProvider;
  }

  @Override
  public RequestHeaderBuilder get() {
    return newInstance(mmConfigurableProvider.get());
  }

  public static RequestHeaderBuilder_Factory create(
      Provider<MmConfigurable> mmConfigurableProvider) {
    return new RequestHeaderBuilder_Factory(mmConfigurableProvider);
  }

  public static RequestHeaderBuilder newInstance(MmConfigurable mmConfigurable) {
    return new RequestHeaderBuilder(mmConfigurable);
  }
}
