/*
 * Generic base for a use case that takes a P input through execute and publishes R results,
 * wrapped in Resource, through one MediatorLiveData per instance.
 */
package com.telteno.ucf.pedestal.usecase;

import androidx.lifecycle.MediatorLiveData;

import com.telteno.ucf.pedestal.interfaces.result.Resource;

import org.jetbrains.annotations.NotNull;

public abstract class UseCase<P, R> {

    @NotNull
    private final MediatorLiveData<Resource<R>> liveData = new MediatorLiveData<>();

    /**
     * getLiveResult and getResult hand out the same object, so observers of either see identical
     * updates.
     */
    @NotNull
    public final MediatorLiveData<Resource<R>> getLiveResult() {
        return this.liveData;
    }

    @NotNull
    public final MediatorLiveData<Resource<R>> getResult() {
        return this.liveData;
    }

    public abstract void execute(P param);

    /**
     * Empty by default; subclasses may override it.
     */
    public void onCleared() {
    }
}
