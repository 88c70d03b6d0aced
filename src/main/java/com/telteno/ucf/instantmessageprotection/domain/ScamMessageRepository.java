/*
 * Exposes scam events as a Flow and a synchronous isEnabled flag, and also follows the
 * ActionCallback contract.
 */
package com.telteno.ucf.instantmessageprotection.domain;

import com.telteno.ucf.instantmessageprotection.event.ScamEvent;
import com.telteno.ucf.pedestal.interfaces.ActionCallback;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ScamMessageRepository extends ActionCallback {
    @NotNull
    Flow<ScamEvent> observeMessages();
    boolean isEnabled();
}
