/*
 * Tells Dagger which concrete class to hand out for each authentication interface, with every
 * binding scoped as a singleton. Each method just returns the instance Dagger injects into it.
 */
package com.minonia.android.authentication.di;

import com.minonia.android.authentication.atp.AtpAuthConfigurableImpl;
import com.minonia.android.authentication.ssoauth.SsoConfigurableImpl;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.SsoCallbackImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AuthModule {
  @Singleton
  @Provides
  @Named("atp")
  public AtpConfiguration provideAtpAuthConfiguration(AtpAuthConfigurableImpl impl) {
    return impl;
  }

  @Singleton
  @Provides
  public AtpCallback provideAtpCallback(AtpCallbackImpl impl) {
    return impl;
  }

  @Singleton
  @Provides
  @Named("sso")
  public AtpConfiguration provideAtpConfigurationSSO(SsoConfigurableImpl impl) {
    return impl;
  }

  @Singleton
  @Provides
  public SsoCallback provideSsoCallback(SsoCallbackImpl impl) {
    return impl;
  }

  @Singleton
  @Provides
  public SsoConfigurable provideSsoConfigurable(SsoConfigurableImpl impl) {
    return impl;
  }
}
