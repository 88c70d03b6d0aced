/*
 * Base IntentService that injects itself in onCreate, after the framework's own setup, so injected
 * fields are filled before any intent is handled.
 */
package com.minonia.android.common.injection;

import android.app.IntentService;

import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

public abstract class InjectedIntentService extends IntentService {

    public InjectedIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SolutionSdkInjector.inject(this);
    }
}
