/*
 * Empty module whose only job is to pull in the fragment injector binding from
 * AuthVzComponentsInjectors.
 */
package com.minonia.android.auth;

import dagger.Module;

@Module(includes = AuthVzComponentsInjectors.class)
public class VzAuthModule {
}
