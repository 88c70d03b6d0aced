/*
 * Turns the current license state and device-admin status into the on/off state of each protection
 * feature and of device admin itself. execute attaches two sources, one for license status and one
 * for admin status, and every emission from either runs applyState with the latest license value
 * and the registry's feature map. For non-entitling license states, applyState switches everything
 * off and reports the admin as inactive. For entitling states, it enables each feature according
 * to platform support, the license's per-feature flag and, for several features, whether the admin
 * is active. It then derives web protection from browsing, banking and trusted shopping, enables
 * device admin, refreshes features and reports the admin as active.
 */
package com.telteno.ucf.domain.q

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.telteno.ucf.b.BreachNewsSetter
import com.telteno.ucf.deepfakedetection.b.DeepfakeSetter
import com.telteno.ucf.domain.app.FeatureRegistry
import com.telteno.ucf.e.a.AntivirusSetter
import com.telteno.ucf.h.a.IdpSetter
import com.telteno.ucf.instantmessageprotection.a.InstantMessageSetter
import com.telteno.ucf.interfaces.AdminStatus
import com.telteno.ucf.interfaces.BankingProtectionSetter
import com.telteno.ucf.interfaces.BrowsingProtectionSetter
import com.telteno.ucf.interfaces.FeatureRefresher
import com.telteno.ucf.interfaces.LicenseStatusSource
import com.telteno.ucf.interfaces.TrustedShoppingSetter
import com.telteno.ucf.interfaces.FentaRelSetter
import com.telteno.ucf.interfaces.o.LicenseStatus
import com.telteno.ucf.j.d.IdentityInsuranceSetter
import com.telteno.ucf.l.e.PrivacyAdvisorSetter
import com.telteno.ucf.m.b.PasscodeSetter
import com.telteno.ucf.n.b.SocialMediaSetter
import com.telteno.ucf.o.d.PersonalDataSetter
import com.telteno.ucf.pedestal.c.UseCase
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureKey
import com.telteno.ucf.pedestal.interfaces.SettingsStore
import com.telteno.ucf.pedestal.interfaces.a.StateCallback
import com.telteno.ucf.pedestal.interfaces.j.LicenseState
import com.telteno.ucf.q.h.VaultSetter
import com.telteno.ucf.smsprotection.SmsSetter
import com.telteno.ucf.utils.DeviceAdminUtils

/**
 * Nullable setters stand for optional features; a null setter means its feature is silently
 * skipped in both the disable and the enable paths.
 */
class DeviceAdminStateUseCase(
    private val context: Context,
    private val componentName: ComponentName,
    private val antivirusSetter: AntivirusSetter,
    private val idpSetter: IdpSetter?,
    private val identityInsuranceSetter: IdentityInsuranceSetter?,
    private val vaultSetter: VaultSetter?,
    private val licenseStatusSource: LicenseStatusSource,
    private val settings: SettingsStore,
    private val featureRefresher: FeatureRefresher,
    private val stateCallback: StateCallback,
    private val breachNewsSetter: BreachNewsSetter?,
    private val socialMediaSetter: SocialMediaSetter?,
    private val personalDataSetter: PersonalDataSetter?,
    private val browsingSetter: BrowsingProtectionSetter,
    private val webSetter: FentaRelSetter,
    private val bankingSetter: BankingProtectionSetter,
    private val trustedShoppingSetter: TrustedShoppingSetter,
    private val smsSetter: SmsSetter?,
    private val passcodeSetter: PasscodeSetter?,
    private val privacyAdvisorSetter: PrivacyAdvisorSetter?,
    private val adminStatus: AdminStatus,
    private val instantMessageSetter: InstantMessageSetter?,
    private val deepfakeSetter: DeepfakeSetter?
):UseCase() {
    override fun execute(from: Any) {
        // The argument must be a FeatureRegistry; any other type throws ClassCastException here,
        // before either subscription is made.
        val registry = from as FeatureRegistry
        // re-apply the feature states whenever the license status or the admin status changes
        createDefaultLiveData()
                .addSource(licenseStatusSource.flow().asLiveData(), Observer { returnedLicenseStatus ->
                    applyState(licenseStatusSource.flow().value, registry.features())
                })
        // The value emitted by the admin flow is not used; applyState reads admin activity itself
        // through isAdminActive, so this source only triggers a re-run with the current license
        // value.
        createDefaultLiveData()
                .addSource(adminStatus.flow().asLiveData(), Observer {
                    applyState(licenseStatusSource.flow().value, registry.features())
                })
    }
    /**
     * featureSnapshot supplies per-device support, while status.features() supplies what the
     * license grants; a feature is only switched on when both agree.
     */
    private fun applyState(status: LicenseStatus?, featureSnapshot: Map<FeatureKey, Feature>) {
        // A null status, or a status without a state, is treated as Undefined, which lands in the
        // disable branch below.
        val licenseState = status?.state() ?: LicenseState.Undefined
        // The key is the state name and the value is the expiry in epoch milliseconds as text, or
        // "-1" when status, details or expiry is missing; a null status, for example, stores
        // "Undefined" -> "-1", and a Valid status expiring at 5000 ms stores "Valid" -> "5000".
        settings.store(licenseState.name, (status?.details()?.expiry()?.time ?:  -1L).toString())
        when (status?.state() ?: LicenseState.Undefined) {
            LicenseState.Expired,
            LicenseState.Free,
            LicenseState.Invalid,
            LicenseState.Suspended,
            LicenseState.Terminated,
            LicenseState.Undefined -> {
                // Every feature is forced off regardless of device support or per-feature license
                // flags.
                antivirusSetter.setEnabled(false)
                idpSetter?.setEnabled(false)
                vaultSetter?.setEnabled(false)
                breachNewsSetter?.setEnabled(false)
                socialMediaSetter?.setEnabled(false)
                personalDataSetter?.setEnabled(false)
                browsingSetter.setEnabled(false)
                webSetter.setEnabled(false)
                bankingSetter.setEnabled(false)
                trustedShoppingSetter.setEnabled(false)
                smsSetter?.setEnabled(false)
                passcodeSetter?.setEnabled(false)
                privacyAdvisorSetter?.setEnabled(false)
                instantMessageSetter?.setEnabled(false)
                deepfakeSetter?.setEnabled(false)
                // Device admin is turned off only after all features are off, and the inactive
                // callback fires last.
                DeviceAdminUtils.setDeviceAdminEnabled(context, componentName, false)
                stateCallback.onAdminInactive()
            }
            LicenseState.Trial,
            LicenseState.Valid,
            LicenseState.Subscribed,
            LicenseState.Resigned -> {
                // If the license reports no feature set, this whole branch does nothing: no setter
                // call, no device-admin change, no refresh and no callback.
                status?.features()?.let {snapshot ->
                    featureSnapshot[FeatureKey.ANTIVIRUS]?.let {
                        // if this is supported and available and enabled
                        antivirusSetter.setEnabled(it.isSupported() && snapshot.antivirus().isEnabled())
                    }
                    // Each feature missing from the registry map leaves its setter untouched, so
                    // the setter keeps whatever state it had before.
                    featureSnapshot[FeatureKey.IDP]?.let {
                        idpSetter?.setEnabled(it.isSupported() && snapshot.idp().isEnabled())
                    }
                    featureSnapshot[FeatureKey.IDENTITY_INSURANCE]?.let {
                        identityInsuranceSetter?.setEnabled(it.isSupported() && snapshot.identityInsurance().isEnabled())
                    }
                    // From here down to privacy advisor, and for deepfake below, a third condition
                    // applies: the admin must be active, so an admin change alone can flip these
                    // features.
                    featureSnapshot[FeatureKey.VAULT]?.let {
                        // if vault is enabled and the admin is active
                        vaultSetter?.setEnabled(it.isSupported() && snapshot.vault().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.BREACH_NEWS]?.let {
                        // if breach is enabled
                        breachNewsSetter?.setEnabled(it.isSupported() && snapshot.breachNews().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.SOCIAL_MEDIA_MONITORING]?.let {
                        // if social media monitoring is enabled
                        socialMediaSetter?.setEnabled(it.isSupported() && snapshot.socialMediaMonitoring().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.SMS_PROTECTION]?.let {
                        // if sms protection is enabled
                        smsSetter?.setEnabled(it.isSupported() && snapshot.smsProtection().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.PERSONAL_DATA_CLEANUP]?.let {
                        // if personal data cleanup is enabled
                        personalDataSetter?.setEnabled(it.isSupported() && snapshot.personalDataCleanup().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.PASSCODE_CHECK]?.let {
                        // if passcode check is enabled
                        passcodeSetter?.setEnabled(it.isSupported() && snapshot.passcodeCheck().isEnabled() && adminStatus.isAdminActive())
                    }
                    featureSnapshot[FeatureKey.PRIVACY_ADVISOR]?.let {
                        privacyAdvisorSetter?.setEnabled(it.isSupported() && snapshot.privacyAdvisor().isEnabled() && adminStatus.isAdminActive())
                    }

                    // Each of these three blocks both applies its setter and returns the flag for
                    // the web protection decision; a key absent from the map counts as false.
                    val fentaRel = featureSnapshot[FeatureKey.BROWSING_PROTECTION]?.let {
                        val enabled = it.isSupported() && snapshot.browsingProtection().isEnabled()
                        browsingSetter.setEnabled(enabled)
                        enabled
                    } ?: false
                    val accessibilityEnabled = featureSnapshot[FeatureKey.BANKING_PROTECTION]?.let {
                        val enabled = it.isSupported() && snapshot.bankingProtection().isEnabled()
                        bankingSetter.setEnabled(enabled)
                        enabled
                    } ?: false
                    val trustedShoppingEnabled = featureSnapshot[FeatureKey.TRUSTED_SHOPPING]?.let {
                        val enabled = it.isSupported() && snapshot.trustedShopping().isEnabled()
                        trustedShoppingSetter.setEnabled(enabled)
                        enabled
                    } ?: false
                    // Instant messaging needs no active admin, and the license flag passes if the
                    // feature is either active or enabled, e.g. active=true with enabled=false
                    // still turns it on when supported.
                    featureSnapshot[FeatureKey.INSTANT_MESSAGE_PROTECTION]?.let {
                        val instantMessage = snapshot.instantMessageProtection()
                        instantMessageSetter?.setEnabled(
                            it.isSupported() &&
                                    (instantMessage.isActive() || instantMessage.isEnabled())
                        )
                    }

                    // Deepfake detection follows the same support, license and admin-active rule
                    // as the vault group.
                    featureSnapshot[FeatureKey.DEEPFAKE_DETECTION]?.let {
                        deepfakeSetter?.setEnabled(it.isSupported() && snapshot.deepfakeDetection().isEnabled() && adminStatus.isAdminActive())
                    }

                    // web protection is on when any of browsing, banking or trusted shopping is on
                    webSetter.setEnabled(accessibilityEnabled || fentaRel || trustedShoppingEnabled)
                    // Device admin is enabled only after every setter has been applied, and then
                    // refresh runs so it sees the new states. For example, browsing=false,
                    // banking=true and trusted shopping absent set web protection to true just
                    // above.
                    DeviceAdminUtils.setDeviceAdminEnabled(context, componentName, true)
                    featureRefresher.refresh()
                    // The active callback fires last, after refresh, mirroring the inactive path,
                    // where the callback also follows the device-admin change.
                    stateCallback.onAdminActive()

                }
            }
        }
    }

    companion object
}
