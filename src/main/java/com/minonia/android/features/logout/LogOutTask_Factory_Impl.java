/*
 * Implements LogOutTask.Factory by forwarding create to LogOutTask_Factory.get. Code that depends
 * on the interface therefore gets a new LogOutTask on each call, with its dependencies resolved by
 * the wrapped factory.
 */
package com.minonia.android.features.logout;

import android.os.ResultReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LogOutTask_Factory_Impl implements LogOutTask.Factory {
    private final LogOutTask_Factory delegateFactory;

    public LogOutTask_Factory_Impl(LogOutTask_Factory logOutTask_Factory) {
        this.delegateFactory = logOutTask_Factory;
    }

    @Override
    public LogOutTask create(LogOutCallBack logOutCallBack, boolean logOutFlag, ResultReceiver resultReceiver, boolean resultFlag) {
        return this.delegateFactory.get(logOutCallBack, logOutFlag, resultReceiver, resultFlag);
    }

    /**
     * Both static methods wrap one new Impl in an InstanceFactory, which returns that same
     * instance from every get. They differ only in the Provider type they declare.
     */
    public static Provider<LogOutTask.Factory> create(LogOutTask_Factory logOutTask_Factory) {
        return InstanceFactory.create(new LogOutTask_Factory_Impl(logOutTask_Factory));
    }

    public static dagger.internal.Provider<LogOutTask.Factory> createFactoryProvider(LogOutTask_Factory logOutTask_Factory) {
        return InstanceFactory.create(new LogOutTask_Factory_Impl(logOutTask_Factory));
    }
}
