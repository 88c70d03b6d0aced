/*
 * Creates EulaOnRegistrationAction in two steps: the constructor takes an Application and an
 * Event, and then the eulaContextService field is set through
 * EulaOnRegistrationAction_MembersInjector. get() performs both steps. newInstance alone returns
 * an action whose eulaContextService has not been injected by this factory.
 */
package com.android.mcafee.activation.eula.action;

import android.app.Application;

import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextService;
import com.android.mcafee.eventsbus.Event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaOnRegistrationAction_Factory implements Factory<EulaOnRegistrationAction> {
  private final Provider<Application> applicationProvider;

  private final Provider<Event> eventProvider;

  private final Provider<EulaContextService> eulaContextServiceProvider;

  public EulaOnRegistrationAction_Factory(Provider<Application> applicationProvider,
      Provider<Event> eventProvider,
      Provider<EulaContextService> eulaContextServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.eventProvider = eventProvider;
    this.eulaContextServiceProvider = eulaContextServiceProvider;
  }

  @Override
  public EulaOnRegistrationAction get() {
    // The constructor runs first and the service is written afterwards, so the injected service is
    // not yet present while the constructor body executes.
    EulaOnRegistrationAction instance = newInstance(applicationProvider.get(), eventProvider.get());
    EulaOnRegistrationAction_MembersInjector.injectEulaContextService(instance, eulaContextServiceProvider.get());
    return instance;
  }

  public static EulaOnRegistrationAction_Factory create(Provider<Application> applicationProvider,
      Provider<Event> eventProvider,
      Provider<EulaContextService> eulaContextServiceProvider) {
    return new EulaOnRegistrationAction_Factory(applicationProvider, eventProvider, eulaContextServiceProvider);
  }

  public static EulaOnRegistrationAction newInstance(Application application, Event event) {
    return new EulaOnRegistrationAction(application, event);
  }
}
