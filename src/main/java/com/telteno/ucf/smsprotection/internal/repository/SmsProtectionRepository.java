package com.telteno.ucf.smsprotection.internal.repository;

import com.telteno.ucf.pedestal.interfaces.result.Outcome;
import com.telteno.ucf.smsprotection.model.FeatureSetting;
import com.telteno.ucf.smsprotection.model.FeatureState;
import com.telteno.ucf.smsprotection.model.FeatureStatus;
import com.telteno.ucf.smsprotection.model.SmsProtectionError;
import com.telteno.ucf.smsprotection.model.StateRequest;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * An interface whose purpose is to handle and persist feature data.
 */
public interface SmsProtectionRepository {
    /**
     * Function creates observer object to observe feature configuration.
     *
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<FeatureSetting, SmsProtectionError>> observeConfigurations();

    /**
     * Function creates observer object to observe feature state.
     *
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<FeatureStatus, SmsProtectionError>> observeStatus();

    /**
     * Function creates observer object to observe feature updates.
     *
     * @param state identifies a state of the feature for which updates should be received.
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<FeatureState, SmsProtectionError>> observeStates(@NotNull StateRequest state);

    /**
     * Function creates observer object to observe any changes in the related settings
     *
     * @param featureCode identifies the feature configuration code which should be observed
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<Boolean, SmsProtectionError>> observeSetting(@NotNull String featureCode, boolean isUnsupported);

    /**
     * Function creates observer object to observe any changes in the related settings state.
     *
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<FeatureState, SmsProtectionError>> observeUpdates();

    /**
     * Function creates observer object to observe all registered in the repository settings
     *
     * @return result of the observer subscription.
     */
    @NotNull
    Flow<Outcome<List<FeatureSetting>, SmsProtectionError>> observeAll();
}
