/*
 * Offers the status as a StateFlow, which always holds a current value, and as a separate Flow of
 * String or StatusError outcomes.
 */
package com.telteno.ucf.pedestal.interfaces;

import com.telteno.ucf.pedestal.interfaces.result.Outcome;
import com.telteno.ucf.pedestal.interfaces.status.Status;
import com.telteno.ucf.pedestal.interfaces.status.StatusError;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface StatusProvider {

    @NotNull StateFlow<Status> state();

    @NotNull Flow<Outcome<String, StatusError>> results();
}
