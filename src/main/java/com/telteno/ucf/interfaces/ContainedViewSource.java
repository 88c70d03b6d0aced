/*
 * Exposes containment state two ways: as LiveData of Unit events, and through an RxJava Observer
 * registered under a string key that receives Integer events.
 */
package com.telteno.ucf.interfaces;

import androidx.lifecycle.LiveData;

import com.telteno.ucf.pedestal.interfaces.model.Event;

import io.reactivex.Observer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface ContainedViewSource {
    @NotNull
    LiveData<Event<Unit>> containmentState();

    void observeContainment(
            @NotNull
                    String key,
            @NotNull
                    Observer<Event<Integer>> observer
    );
}
