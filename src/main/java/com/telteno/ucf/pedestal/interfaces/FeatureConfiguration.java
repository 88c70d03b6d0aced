/*
 * Getter-only product settings made of boolean feature switches, names and URLs as strings, a
 * ProductType and a map of included features. Every member takes no argument except
 * isFeatureEnabled, and partnerId is the only value that may be null.
 */
package com.telteno.ucf.pedestal.interfaces;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureConfiguration {

    boolean isOnboardingEnabled();

    boolean isAccountCreationEnabled();

    boolean isLoginEnabled();

    boolean isLicenseKeyEntryEnabled();

    @NotNull String productName();

    boolean isPurchaseEnabled();

    @NotNull String brandName();

    boolean isTrialEnabled();

    boolean isRenewalEnabled();

    @NotNull ProductType productType();

    boolean isUpgradeEnabled();

    boolean isConsentRequired();

    boolean isEulaRequired();

    @NotNull String supportUrl();

    @NotNull String privacyPolicyUrl();

    boolean isAnalyticsEnabled();

    boolean isCrashReportingEnabled();

    boolean isPushNotificationEnabled();

    boolean isRemoteConfigEnabled();

    boolean isFeatureEnabled(@NotNull Feature feature);

    @NotNull String eulaUrl();

    /**
     * Values wrap a boolean in FeatureIncluded, so callers must treat a feature missing from the
     * map and a feature mapped to included=false as separate cases.
     */
    @NotNull Map<Feature, FeatureIncluded> includedFeatures();

    boolean isFeedbackEnabled();

    @Nullable String partnerId();

    boolean isDebugMenuEnabled();

    boolean isLearnMoreEnabled();

    boolean isSupportEnabled();

    @NotNull String storeUrl();

    boolean isPartnerBranded();
}
