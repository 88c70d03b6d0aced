/*
 * Source contract with two streams and one snapshot, all wrapped in Outcome with Unit as the first
 * type argument.
 */
package com.telteno.ucf.instantmessageprotection.data.source;

import com.telteno.ucf.instantmessageprotection.model.FsAccessibilityService;
import com.telteno.ucf.pedestal.interfaces.model.Outcome;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ImProtectionSource {
    @NotNull
    Flow<Outcome<Unit, FsAccessibilityService>> incomingMessages();

    @NotNull
    Flow<Outcome<Unit, FsAccessibilityService>> outgoingMessages();

    /**
     * Unlike the two flows, summary returns its result directly, holding a list rather than one
     * item.
     */
    @NotNull
    Outcome<Unit, List<FsAccessibilityService>> summary();
}
