package com.telteno.ucf.interfaces;

import com.telteno.ucf.pedestal.interfaces.model.Outcome;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Both methods emit Outcome values whose failure side is a String.
 */
public interface AccountBehaviorAlertCategory extends com.telteno.ucf.pedestal.interfaces.Component, com.telteno.ucf.pedestal.interfaces.feature.Feature {
    /**
     * Emits only for the given account id.
     */
    @NotNull
    Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> hackedAccountsFor(@NotNull String accountId);

    @NotNull
    Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> alerts();

    /**
     * Registers the push token with the backend; the success value is the token.
     */
    @NotNull
    Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> register(@NotNull String token);

    /**
     * Removes the registration; the success value is the token that was registered.
     */
    @NotNull
    Flow<Outcome<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> unregister();
}
