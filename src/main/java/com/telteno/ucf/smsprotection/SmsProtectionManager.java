package com.telteno.ucf.smsprotection;

import com.telteno.ucf.pedestal.interfaces.Feature;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * This interface gives access to SMS protection messages and state.
 */
public interface SmsProtectionManager extends Feature {

    /**
     * Observe SMS protection messages.
     *
     * @return The flow for collecting SMS protection messages.
     */
    @NotNull
    Flow<SmsProtectionMessage> observeMessages();

    /**
     * Check if the SMS protection is enabled.
     *
     * @return True if enabled.
     */
    boolean isEnabled();
}
