/*
 * Source of back-action results: one flow per package name and one status flow, both emitting
 * Outcome values.
 */
package com.telteno.ucf.interfaces;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import com.telteno.ucf.pedestal.interfaces.model.Outcome;

public interface BackActionSource {
    @NotNull
    Flow<Outcome<com.telteno.ucf.interfaces.action.ActionError, com.telteno.ucf.interfaces.result.ActionResult>> backActions(
        @NotNull
                String packageName
    );

    /**
     * Takes no package name, and its Outcome uses String rather than ActionError as the first
     * type.
     */
    @NotNull
    Flow<Outcome<String, com.telteno.ucf.interfaces.result.ActionResult>> backActionStatus();
}
