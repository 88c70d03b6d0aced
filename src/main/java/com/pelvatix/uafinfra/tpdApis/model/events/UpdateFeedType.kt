/*
 * Maps each update-feed event kind to a wire name and a function that flattens that event's model
 * object into a string-keyed map for a request body. Each constant stores its wire string in
 * `value` and overrides the abstract getBodyMap, which casts the untyped model to the one class
 * that constant expects and copies chosen fields into a map. Callers pick a constant, either
 * directly or from a wire string through fromValue, and then pass the matching model to
 * getBodyMap. A model of any other class fails at the cast with ClassCastException. Most maps end
 * with the model's own "type" field, and a few constants add a default, leave out a null key or
 * stamp the current time.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

import com.pelvatix.uafinfra.tpdApis.utils.Utils

/**
 * The constructor's `value` is the string that fromValue matches against, and it is not always
 * derived from the constant name: EVENT_SAFE_BROWSING_SUMMARY, for instance, carries
 * "eventSiteAdvisorSummary". Renaming a constant leaves lookups unchanged, but editing a `value`
 * string changes which input strings resolve to that constant.
 */
enum class UpdateFeedType(val value: String) {
    /**
     * Unlike most constants, this map has no "type" key, so it carries only the threat fields read
     * from the model.
     */
    AV_THREATS_INFO("aVThreatsInfo") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            // The `as` cast is the only type check on the input, so passing any object other than
            // an AVThreatsInfo throws ClassCastException before a map is built. The same pattern
            // holds in every constant below, each with its own model class.
            val avThreatsInfo = model as AVThreatsInfo
            // mapOf with pairs keeps insertion order when iterated, so keys come out in the order
            // written, and the blank lines group them for reading only. Because the map is typed
            // Map<String, Any?>, a null property still produces its key with a null value.
            return mapOf(
                "infectedObjName" to avThreatsInfo.infectedObjName,
                "threatInfectedItemName" to avThreatsInfo.threatInfectedItemName,
                "threatInfectedObjId" to avThreatsInfo.threatInfectedObjId,
                "infectedMsgAddress" to avThreatsInfo.infectedMsgAddress,
                "infectedObjType" to avThreatsInfo.infectedObjType,

                "name" to avThreatsInfo.name,

                "category" to avThreatsInfo.category,
                "malwareVariant" to avThreatsInfo.malwareVariant,
                "riskLevel" to avThreatsInfo.riskLevel,
                "weight" to avThreatsInfo.weight,
            )
        }
    },
    /**
     * The map holds only a count and a type. EVENT_DS_INSTALLATION_SUMMARY below puts a
     * desktopInstalls value into its own body directly and does not call this method.
     */
    DESKTOP_INSTALLS("desktopInstalls") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val desktopInstalls = model as DesktopInstalls
            return mapOf(
                "count" to desktopInstalls.count,
                "type" to desktopInstalls.type,
            )
        }
    },
    /**
     * Like AV_THREATS_INFO, this map has no "type" entry, and "unResolved" keeps the property's
     * own capitalisation as its key.
     */
    DWM_BREACH_STATUS("dwmBreachStatus") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val dwmBreachStatus = model as DwmBreachStatus
            return mapOf(
                "count" to dwmBreachStatus.count,
                "resolved" to dwmBreachStatus.resolved,
                "unResolved" to dwmBreachStatus.unResolved,
                )
        }
    },

    DWM_NUM_BREACH("dwmNumBreach") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val dwmNumBreach = model as DwmNumBreach
            return mapOf(
                "count" to dwmNumBreach.count,
                "type" to dwmNumBreach.type.value,
            )
        }
    },

    /**
     * This is the only constant whose map content depends on whether a collection is empty.
     */
    EVENT_ANTI_VIRUS_SUMMARY("eventAntiVirusSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val antivirusSummary = model as EventAntiVirusSummary
            // When the list is empty, a one-element placeholder list is sent, so the
            // "avThreatsInfo" entry is never an empty list. For example, an empty list yields
            // [{"appReputationScore": 0}], while a list of two entries is passed through as those
            // same two objects, not flattened through AV_THREATS_INFO.getBodyMap.
            return if (antivirusSummary.avThreatsInfo.isEmpty()) mapOf(
                "avThreatsInfo" to listOf(mapOf("appReputationScore" to 0)),
                "type" to antivirusSummary.type,
            ) else mapOf(
                "avThreatsInfo" to antivirusSummary.avThreatsInfo,
                "type" to antivirusSummary.type,
            )
        }
    },
    /**
     * Three keys come straight from the model, each with a key matching its property name.
     */
    EVENT_BIOMETRIC_LOGIN_SUMMARY("eventBiometricLoginSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventBiometricLoginSummary = model as EventBiometricLoginSummary
            return mapOf(
                "biometricLoggedInTime" to eventBiometricLoginSummary.biometricLoggedInTime,
                "biometricLogin" to eventBiometricLoginSummary.biometricLogin,
                "type" to eventBiometricLoginSummary.type,
            )
        }
    },

    /**
     * The wire name keeps the upper-case DBLR spelling, while the map keys below start with
     * lower-case "dblr".
     */
    EVENT_DBLR_APP_ACTIVATION_SUMMARY("eventDBLRAppActivationSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDBLRAppActivationSummary = model as EventDBLRAppActivationSummary
            return mapOf(
                "dblrActivatedInApp" to eventDBLRAppActivationSummary.dblrActivatedInApp,
                "dblrActivatedTime" to eventDBLRAppActivationSummary.dblrActivatedTimeval,
                "type" to eventDBLRAppActivationSummary.type
            )
        }
    },


    /**
     * dblrEvent and dblrDataList are placed in the map as the model holds them, without any
     * per-item conversion here.
     */
    EVENT_DBLR_OPENED_SUMMARY("eventDBLROpenedSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDBLROpenedSummary = model as EventDBLROpenedSummary
            return mapOf(
                "dblrOpenedTime" to eventDBLROpenedSummary.dblrOpenedTime,
                "dblrOpenedInApp" to eventDBLROpenedSummary.dblrOpenedInApp,
                "dblrEvent" to eventDBLROpenedSummary.dblrEvent,
                "dblrDataList" to eventDBLROpenedSummary.dblrDataList,
                "type" to eventDBLROpenedSummary.type
            )
        }
    },

    /**
     * The "deviceID" key keeps the upper-case ID of its property, and "osUptoDate" keeps that
     * property's casing as well.
     */
    EVENT_DEVICE_DETAILS("eventDeviceDetails") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDeviceDetails = model as EventDeviceDetails
            return mapOf(
                "deviceID" to eventDeviceDetails.deviceID,
                "osUptoDate" to eventDeviceDetails.osUptoDate,
                "osVersion" to eventDeviceDetails.osVersion,
                "type" to eventDeviceDetails.type,
            )
        }
    },
    /**
     * Two scan flags and the type are copied over unchanged.
     */
    EVENT_DEVICE_SCAN_SUMMARY("eventDeviceScanSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDeviceScanSummary = model as EventDeviceScanSummary
            return mapOf(
                "deviceScanCompleted" to eventDeviceScanSummary.deviceScanCompleted,
                "deviceScanPinSetup" to eventDeviceScanSummary.deviceScanPinSetup,
                "type" to eventDeviceScanSummary.type,
                )
        }
    },
    /**
     * The constant name says DEVICES in the plural, but its wire value is
     * "eventDeviceSpecificFeatureStatus", and only that string is matched by fromValue.
     */
    EVENT_DEVICES_SPECIFIC_FEATURE_STATUS("eventDeviceSpecificFeatureStatus") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDeviceSpecificFeatureStatus = model as EventDeviceSpecificFeatureStatus
            // Each of the five feature fields goes in unchanged alongside "type". Adding a feature
            // to the model does not add a key unless a pair is added here.
            return mapOf(
                "antiVirusScan" to eventDeviceSpecificFeatureStatus.antiVirusScan,
                "siteAdvisor" to eventDeviceSpecificFeatureStatus.siteAdvisor,
                "secureVPN" to eventDeviceSpecificFeatureStatus.secureVPN,
                "systemScan" to eventDeviceSpecificFeatureStatus.systemScan,
                "wifiScan" to eventDeviceSpecificFeatureStatus.wifiScan,
                "type" to eventDeviceSpecificFeatureStatus.type,
            )
        }
    },

    /**
     * The body has only a call time and the type.
     */
    EVENT_DS_CALL_UTILIZATION_SUMMARY("eventDSCallUtilizationSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDSCallUtilizationSummary = model as EventDSCallUtilizationSummary
            return mapOf(
                "calledTime" to eventDSCallUtilizationSummary.calledTime,
                "type" to eventDSCallUtilizationSummary.type,
            )
        }
    },

    /**
     * The wire value reads "eventDSInstallationsSummary", with an extra "s" that the constant name
     * lacks.
     */
    EVENT_DS_INSTALLATION_SUMMARY("eventDSInstallationsSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDSInstallationsSummary = model as EventDSInstallationsSummary
            return mapOf(
                "countOfMobileInstallations" to eventDSInstallationsSummary.countOfMobileInstallations,
                "desktopInstalls" to eventDSInstallationsSummary.desktopInstalls,
                "type" to eventDSInstallationsSummary.type,
            )
        }
    },

    /**
     * This is the only constant that leaves a key out rather than writing a null value for it.
     */
    EVENT_DS_STATUS_SUMMARY("eventDSStatusSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDSStatusSummary = model as EventDSStatusSummary
            // A null registration status drops the "dsRegistrationStatus" key altogether. For
            // example, a null status gives a two-key map of isDigitalSecureActive and type, while
            // a non-null one gives three keys with the status `value` first. isDigitalSecureActive
            // is unwrapped to its `value` in both branches.
            return if (eventDSStatusSummary.dsRegistrationStatus != null)
                mapOf(
                    "dsRegistrationStatus" to eventDSStatusSummary.dsRegistrationStatus!!.value,
                    "isDigitalSecureActive" to eventDSStatusSummary.isDigitalSecureActive.value,
                    "type" to eventDSStatusSummary.type,
                ) else mapOf(
                "isDigitalSecureActive" to eventDSStatusSummary.isDigitalSecureActive.value,
                "type" to eventDSStatusSummary.type,
            )
        }
    },

    /**
     * Asset type, event and count are copied unchanged along with "type".
     */
    EVENT_DWM_ASSET_MCAFEE_SUMMARY("eventDWMAssetMcAfeeSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMAssetMcAfeeSummary = model as EventDWMAssetMcAfeeSummary
            return mapOf(
                "dwmAssetType" to eventDWMAssetMcAfeeSummary.dwmAssetType,
                "event" to eventDWMAssetMcAfeeSummary.event,
                "assetCount" to eventDWMAssetMcAfeeSummary.assetCount,
                "type" to eventDWMAssetMcAfeeSummary.type,
            )
        }
    },

    /**
     * dwmNumBreaches is put in as the model holds it. DWM_NUM_BREACH's getBodyMap is not applied
     * to it here.
     */
    EVENT_DWM_BREACH_COUNT_MCAFEE_SUMMARY("eventDWMBreachCountMcAfeeSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMBreachCountMcAfeeSummary = model as EventDWMBreachCountMcAfeeSummary
            return mapOf(
                "dwmNumBreaches" to eventDWMBreachCountMcAfeeSummary.dwmNumBreaches,
                "type" to eventDWMBreachCountMcAfeeSummary.type,
            )
        }
    },

    /**
     * The remaining and resolved breach counts are copied under keys that match their property
     * names.
     */
    EVENT_DWM_BREACH_MCAFEE_SUMMARY("eventDWMBreachMcAfeeSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMBreachMcAfeeSummary = model as EventDWMBreachMcAfeeSummary
            return mapOf(
                "dwmNumBreachRemaining" to eventDWMBreachMcAfeeSummary.dwmNumBreachRemaining,
                "dwmNumBreachResolved" to eventDWMBreachMcAfeeSummary.dwmNumBreachResolved,
                "type" to eventDWMBreachMcAfeeSummary.type,
            )
        }
    },

    /**
     * dwmBreachStatus goes in as the model's object and is not converted through
     * DWM_BREACH_STATUS.getBodyMap.
     */
    EVENT_DWM_BREACH_STATUS_MCAFEE_SUMMARY("eventDWMBreachStatusMcAfeeSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMBreachStatusMcAfeeSummary = model as EventDWMBreachStatusMcAfeeSummary
            return mapOf(
                "dwmBreachStatus" to eventDWMBreachStatusMcAfeeSummary.dwmBreachStatus,
                "type" to eventDWMBreachStatusMcAfeeSummary.type,
            )
        }
    },

    /**
     * The enrollment status is copied unchanged. This constant does no `.value` unwrapping, unlike
     * EVENT_DS_STATUS_SUMMARY.
     */
    EVENT_DWM_ENROLLMENT_SUMMARY("eventDWMEnrollmentSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMEnrollmentSummary = model as EventDWMEnrollmentSummary
            return mapOf(
                "dwmEnrollmentStatus" to eventDWMEnrollmentSummary.dwmEnrollmentStatus,
                "type" to eventDWMEnrollmentSummary.type,
            )
        }
    },

    /**
     * A breach time and two found-data flags make up the body along with "type".
     */
    EVENT_DWM_FEATURE_USAGE_SUMMARY("eventDWMFeatureUsageSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDWMFeatureUsageSummary = model as EventDWMFeatureUsageSummary
            return mapOf(
                "dwmBreachTime" to eventDWMFeatureUsageSummary.dwmBreachTime,
                "dwmNewCredentialFound" to eventDWMFeatureUsageSummary.dwmNewCredentialFound,
                "dwmNewPersonalDataFound" to eventDWMFeatureUsageSummary.dwmNewPersonalDataFound,
                "type" to eventDWMFeatureUsageSummary.type,
            )
        }
    },

    /**
     * Creation flag and time are copied under keys that match their property names.
     */
    EVENT_KEYPHRASE_CREATION_SUMMARY("eventKeyphraseCreationSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventKeyphraseCreationSummary = model as EventKeyphraseCreationSummary
            return mapOf(
                "masterPasswordCreated" to eventKeyphraseCreationSummary.masterPasswordCreated,
                "masterPasswordCreatedTime" to eventKeyphraseCreationSummary.masterPasswordCreatedTime,
                "type" to eventKeyphraseCreationSummary.type,
            )
        }
    },
    /**
     * The key "masterPasswordloggedinTime" keeps the lower-case "loggedin" spelling of its
     * property. Changing the case of either one changes the sent key.
     */
    EVENT_KEYPHRASE_LOGIN_SUMMARY("eventKeyphraseLoginSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventKeyphraseLoginSummary = model as EventKeyphraseLoginSummary
            return mapOf(
                "masterPasswordloggedinTime" to eventKeyphraseLoginSummary.masterPasswordloggedinTime,
                "masterPasswordUsed" to eventKeyphraseLoginSummary.masterPasswordUsed,
                "type" to eventKeyphraseLoginSummary.type,
            )
        }
    },

    /**
     * This is the largest of the scan maps, with eight keys, and only one of them is unwrapped.
     */
    EVENT_MALWARE_SCAN_SUMMARY("eventMalwareScanSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventMalwareScanSummary = model as EventMalwareScanSummary
            return mapOf(
                "mwScanCompleted" to eventMalwareScanSummary.mwScanCompleted,
                "mwScanNumThreatsFound" to eventMalwareScanSummary.mwScanNumThreatsFound,
                "mwScanRiskLevel" to eventMalwareScanSummary.mwScanRiskLevel.value,
                "lastMalwareScanSignatureCheck" to eventMalwareScanSummary.lastMalwareScanSignatureCheck,
                "lastMalwareScanTime" to eventMalwareScanSummary.lastMalwareScanTime,
                "nextMalwareScanDate" to eventMalwareScanSummary.nextMalwareScanDate,
                "isScheduleScan" to eventMalwareScanSummary.isScheduleScan,
                "type" to eventMalwareScanSummary.type,
            )
        }
    },

    /**
     * Two access fields are copied, the second of which is the lifetime variant.
     */
    EVENT_IDRS_ACCESSED_SUMMARY("eventIDRSAccessedSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventIDRSAccessedSummary = model as EventIDRSAccessedSummary
            return mapOf(
                "idRestorePageAccessed" to eventIDRSAccessedSummary.idRestorePageAccessed,
                "idRestorePageAccessedLifeTime" to eventIDRSAccessedSummary.idRestorePageAccessedLifeTime,
                "type" to eventIDRSAccessedSummary.type,
            )
        }
    },

    /**
     * The keys do not match the properties they come from; see the next line for how they are
     * paired.
     */
    EVENT_PASSWORD_ALERTS_SUMMARY("eventPasswordAlertsSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventPasswordAlertsSummary = model as EventPasswordAlertsSummary
            // "numDuplicatePasswords" and "numWeakPasswords" are filled from
            // duplicatePasswordsFixed and weakPasswordsFixed. Renaming those properties would not
            // change these keys.
            return mapOf(
                "numDuplicatePasswords" to eventPasswordAlertsSummary.duplicatePasswordsFixed,
                "numWeakPasswords" to eventPasswordAlertsSummary.weakPasswordsFixed,
                "type" to eventPasswordAlertsSummary.type,
            )
        }
    },
    /**
     * "pwmNumOfPrivateinfoDataSaved" keeps its property's lower-case "info" spelling as the key.
     */
    EVENT_PWM_FEATURE_USAGE_SUMMARY("eventPWMFeatureUsageSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventPWMFeatureUsageSummary = model as EventPWMFeatureUsageSummary
            return mapOf(
                "pwmNumOfCredentials" to eventPWMFeatureUsageSummary.pwmNumOfCredentials,
                "pwmNumOfPrivateinfoDataSaved" to eventPWMFeatureUsageSummary.pwmNumOfPrivateinfoDataSaved,
                "type" to eventPWMFeatureUsageSummary.type,
            )
        }
    },

    /**
     * The constant is named SAFE_BROWSING, but fromValue resolves it from
     * "eventSiteAdvisorSummary", and it casts to EventSiteAdvisorSummary.
     */
    EVENT_SAFE_BROWSING_SUMMARY("eventSiteAdvisorSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSiteAdvisorSummary = model as EventSiteAdvisorSummary
            return mapOf(
                "siteAdvisorWebSecurityStatus" to eventSiteAdvisorSummary.siteAdvisorWebSecurityStatus,
                "type" to eventSiteAdvisorSummary.type,
            )
        }
    },

    EVENT_PWM_AUTO_FILL_SUMMARY("eventPWMAutoFillSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventPWMAutoFillSummary = model as EventPWMAutoFillSummary
            return mapOf(
                "pwmAutoFillEnabled" to eventPWMAutoFillSummary.pwmAutoFillEnabled,
                "type" to (eventPWMAutoFillSummary.type),
            )
        }
    },

    /**
     * The body has only the trusted-network count and the type.
     */
    EVENT_SAFE_WIFI_SUMMARY("eventSafeWifiSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSafeWifiSummary = model as EventSafeWifiSummary

            return mapOf(
                "numTrustedWifiNetworks" to eventSafeWifiSummary.numTrustedWifiNetworks,
                "type" to eventSafeWifiSummary.type,
            )
        }
    },

    /**
     * The connection status is copied unchanged.
     */
    EVENT_SECURE_VPN_SUMMARY("eventSecureVPNSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSecureVPNSummary = model as EventSecureVPNSummary
            return mapOf(
                "vpnConnectionStatus" to eventSecureVPNSummary.vpnConnectionStatus,
                "type" to eventSecureVPNSummary.type,
            )
        }
    },


    /**
     * The auto-connect flag and the usage seconds are copied as the model holds them.
     */
    EVENT_SECURE_VPN_USAGE_SUMMARY("eventSecureVPNUsageSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSecureVPNUsageSummary = model as EventSecureVPNUsageSummary
            return mapOf(
                "autoConnectSecureVPN" to eventSecureVPNUsageSummary.autoConnectSecureVPN,
                "secureVPNUsageSeconds" to eventSecureVPNUsageSummary.secureVPNUsageSeconds,
                "type" to eventSecureVPNUsageSummary.type,
            )
        }
    },

    /**
     * The body has only the last-accessed value and the type.
     */
    EVENT_SECURITY_ADVISOR_SUMMARY("eventSecurityAdvisorSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSecurityAdvisorSummary = model as EventSecurityAdvisorSummary
            return mapOf(
                "securityAdvisorLastAccessed" to eventSecurityAdvisorSummary.securityAdvisorLastAccessed,
                "type" to eventSecurityAdvisorSummary.type,
            )
        }
    },


    /**
     * This map has the same shape as EVENT_SECURITY_ADVISOR_SUMMARY, but it reads a different
     * model class.
     */
    EVENT_SECURITY_CENTER_SUMMARY("eventSecurityCenterSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSecurityCenterSummary = model as EventSecurityCenterSummary
            return mapOf(
                "securityCenterLastAccessed" to eventSecurityCenterSummary.securityCenterLastAccessed,
                "type" to eventSecurityCenterSummary.type,
            )
        }
    },


    /**
     * The counts for articles, tips and videos are copied under keys that match their property
     * names.
     */
    EVENT_SECURITY_CENTER_USAGE_SUMMARY("eventSecurityCenterUsageSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSecurityCenterUsageSummary = model as EventSecurityCenterUsageSummary
            return mapOf(
                "securityCenterArticles" to eventSecurityCenterUsageSummary.securityCenterArticles,
                "securityCenterTips" to eventSecurityCenterUsageSummary.securityCenterTips,
                "securityCenterVideos" to eventSecurityCenterUsageSummary.securityCenterVideos,
                "type" to eventSecurityCenterUsageSummary.type,
            )
        }
    },


    /**
     * The account count, the account value and its time are copied together with "type".
     */
    EVENT_SMM_LINKED_ACCOUNT_SUMMARY("eventSMMLinkedAccountSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSMMLinkedAccountSummary = model as EventSMMLinkedAccountSummary
            return mapOf(
                "numSMMLinkedAccounts" to eventSMMLinkedAccountSummary.numSMMLinkedAccounts,
                "smmLinkedAccount" to eventSMMLinkedAccountSummary.smmLinkedAccount,
                "smmLinkedAccountTime" to eventSMMLinkedAccountSummary.smmLinkedAccountTime,
                "type" to eventSMMLinkedAccountSummary.type,
            )
        }
    },


    /**
     * The risk flag, its time and the total are copied unchanged.
     */
    EVENT_SMM_RISK_SUMMARY("eventSMMRiskSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSMMRiskSummary = model as EventSMMRiskSummary
            return mapOf(
                "smmRiskFound" to eventSMMRiskSummary.smmRiskFound,
                "smmRiskFoundTime" to eventSMMRiskSummary.smmRiskFoundTime,
                "smmTotalRisks" to eventSMMRiskSummary.smmTotalRisks,
                "type" to eventSMMRiskSummary.type,
            )
        }
    },


    /**
     * "threatsResolved" here is also the wire value of THREAT_RESOLVED below, but this map simply
     * copies the model's property as it stands.
     */
    EVENT_THREAT_SUMMARY("eventThreatSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventThreatSummary = model as EventThreatSummary
            return mapOf(
                "threatsResolved" to eventThreatSummary.threatsResolved,
                "type" to eventThreatSummary.type,
            )
        }
    },


    /**
     * The cast is to EventTPDLockedfolderSummary with a lower-case "f", and the keys keep the same
     * lower-case "lockedfolder" spelling as their properties.
     */
    EVENT_TPD_LOCKED_FOLDER_SUMMARY("eventTPDLockedFolderSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventTPDLockedFolderSummary = model as EventTPDLockedfolderSummary
            return mapOf(
                "lockedfolderAccesstime" to eventTPDLockedFolderSummary.lockedfolderAccesstime,
                "lockedfolderOpened" to eventTPDLockedFolderSummary.lockedfolderOpened,
                "type" to eventTPDLockedFolderSummary.type,
            )
        }
    },


    /**
     * The body has only the enablement flag and the type.
     */
    EVENT_WIFI_SCAN_ENABLEMENT_SUMMARY("eventWifiScanEnablementSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventWifiScanEnablementSummary = model as EventWifiScanEnablementSummary
            return mapOf(
                "wifiScanEnabled" to eventWifiScanEnablementSummary.wifiScanEnabled,
                "type" to eventWifiScanEnablementSummary.type,
            )
        }
    },
    /**
     * Of the four keys, only wifiNetworkType is unwrapped to its `value`; the alert total and
     * completion time are copied raw.
     */
    EVENT_WIFI_SCAN_SUMMARY("eventWifiScanSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventWifiScanSummary = model as EventWifiScanSummary
            return mapOf(
                "wifiAlertsTotal" to eventWifiScanSummary.wifiAlertsTotal,
                "wifiNetworkType" to eventWifiScanSummary.wifiNetworkType.value,
                "wifiScanCompletedTime" to eventWifiScanSummary.wifiScanCompletedTime,
                "type" to eventWifiScanSummary.type,
            )
        }
    },
    /**
     * This constant's wire value "threatsResolved" does not begin with "event", unlike most
     * others. Its map holds the found and resolved dates along with "type".
     */
    THREAT_RESOLVED("threatsResolved") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val threatsResolved = model as ThreatsResolved
            return mapOf(
                "dateFound" to threatsResolved.dateFound,
                "dateResolved" to threatsResolved.dateResolved,
                "type" to threatsResolved.type,
            )
        }
    },
    /**
     * The alert type is reduced to its `value`, while the date is copied as is.
     */
    EVENT_IGNORED_WIFI_ALERTS_SUMMARY("eventIgnoredWifiAlertsSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventIgnoredWifiAlertsSummary = model as EventIgnoredWifiAlertsSummary
            return mapOf(
                "ignoredWifiAlertsDate" to eventIgnoredWifiAlertsSummary.ignoredWifiAlertsDate,
                "ignoredWifiAlertType" to eventIgnoredWifiAlertsSummary.ignoredWifiAlertType.value,
                "type" to eventIgnoredWifiAlertsSummary.type,
            )
        }
    },
    /**
     * This map shares three key names with EVENT_MALWARE_SCAN_SUMMARY and adds the activation flag
     * and an update time.
     */
    EVENT_MALWARE_SUMMARY("eventMalwareSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventMalwareSummary = model as EventMalwareSummary
            return mapOf(
                "isMalwareScanActivated" to eventMalwareSummary.isMalwareScanActivated,
                "lastMalwareScanSignatureCheck" to eventMalwareSummary.lastMalwareScanSignatureCheck,
                "lastMalwareScanTime" to eventMalwareSummary.lastMalwareScanTime,
                "nextMalwareScanDate" to eventMalwareSummary.nextMalwareScanDate,
                "lastMalwareScanUpdateTime" to eventMalwareSummary.lastMalwareScanUpdateTime,
                "type" to eventMalwareSummary.type,
            )
        }
    },
    /**
     * The body has only the opened flag and the type.
     */
    EVENT_SMM_ACTIVATION_SUMMARY("eventSMMActivationSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventSmmActivationSummary = model as EventSMMActivationSummary
            return mapOf(
                "smmFeatureOpened" to eventSmmActivationSummary.smmFeatureOpened,
                "type" to eventSmmActivationSummary.type,
            )
        }
    },

    /**
     * This constant and the five after it build the same two-key map of `service.value` and type.
     * Each casts to its own activity class, so the models are not interchangeable between them.
     */
    EVENT_PWM_IMPORT_SUCCESS_SUMMARY("eventPWMImportSuccessSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmImportSuccessSummary = model as EventActivityPWMImportSuccess
            return mapOf(
                "service" to pwmImportSuccessSummary.service.value,
                "type" to pwmImportSuccessSummary.type,
            )
        }
    },

    /**
     * This constant is the failure counterpart of the import entry above and casts to
     * EventActivityPWMImportFailure.
     */
    EVENT_PWM_IMPORT_FAILURE_SUMMARY("eventPWMImportFailureSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmImportFailureSummary = model as EventActivityPWMImportFailure
            return mapOf(
                "service" to pwmImportFailureSummary.service.value,
                "type" to pwmImportFailureSummary.type,
            )
        }
    },

    /**
     * This constant is the export success entry and casts to EventActivityPWMExportSuccess.
     */
    EVENT_PWM_EXPORT_SUCCESS_SUMMARY("eventPWMExportSuccessSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmExportSuccessSummary = model as EventActivityPWMExportSuccess
            return mapOf(
                "service" to pwmExportSuccessSummary.service.value,
                "type" to pwmExportSuccessSummary.type,
            )
        }
    },

    /**
     * This constant is the export failure entry and casts to EventActivityPWMExportFailure.
     */
    EVENT_PWM_EXPORT_FAILURE_SUMMARY("eventPWMExportFailureSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmExportFailureSummary = model as EventActivityPWMExportFailure
            return mapOf(
                "service" to pwmExportFailureSummary.service.value,
                "type" to pwmExportFailureSummary.type,
            )
        }
    },

    /**
     * The wire value uses "KeyPhrase", while the model class is spelled
     * EventActivityPWMKeyphraseChangeSuccess.
     */
    EVENT_PWM_KEYPHRASE_SUCCESS_SUMMARY("eventPWMKeyPhraseSuccessSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmKeyPhraseSuccessSummary = model as EventActivityPWMKeyphraseChangeSuccess
            return mapOf(
                "service" to pwmKeyPhraseSuccessSummary.service.value,
                "type" to pwmKeyPhraseSuccessSummary.type,
            )
        }
    },

    /**
     * This constant is the keyphrase failure counterpart and casts to
     * EventActivityPWMKeyphraseChangeFailure.
     */
    EVENT_PWM_KEYPHRASE_FAILURE_SUMMARY("eventPWMKeyPhraseFailureSummary") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val pwmKeyPhraseFailureSummary = model as EventActivityPWMKeyphraseChangeFailure
            return mapOf(
                "service" to pwmKeyPhraseFailureSummary.service.value,
                "type" to pwmKeyPhraseFailureSummary.type,
            )
        }
    },

    /**
     * The wire value "eventProtectMoreDevices" is longer than the constant name, so look the
     * constant up by that string.
     */
    EVENT_PROTECT_DEVICES("eventProtectMoreDevices") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventProtectMoreDevices = model as EventProtectMoreDevices
            return mapOf(
                "protectMoreDevicesAccessed" to eventProtectMoreDevices.protectMoreDevicesAccessed,
                "type" to eventProtectMoreDevices.type,
            )
        }
    },

    /**
     * This is the only constant whose map holds a value not taken from the model.
     */
    EVENT_PUSH_NOTIFICATION_CLICK("eventPushNotificationClick") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventPushNotificationClick = model as EventPushNotificationClick
            return mapOf(
                "notificationClicked" to eventPushNotificationClick.notificationClicked,
                "notificationClickedTime" to Utils.getCurrentTimestamp(),
                "notificationType" to eventPushNotificationClick.pushType,
                "type" to eventPushNotificationClick.type,
            )
        }
    },

    /**
     * The body has only the upsell feature and the type.
     */
    EVENT_UPSELL_CLICKED("eventUpsellClicked") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventUpsellClicked = model as EventUpsellClicked
            return mapOf(
                "feature" to eventUpsellClicked.feature,
                "type" to eventUpsellClicked.type,
            )
        }
    },

    /**
     * Action, id, description and content id are copied unchanged along with "type".
     */
    EVENT_DARWIN_TILE_ACTION("eventDarwinTileAction") {
        @Suppress("UNCHECKED_CAST")
        override fun getBodyMap(model: Any): Map<String, Any?> {
            val eventDarwinTileAction = model as EventDarwinTileAction
            return mapOf(
                "action" to eventDarwinTileAction.action,
                "id" to eventDarwinTileAction.id,
                "description" to eventDarwinTileAction.description,
                "contentId" to eventDarwinTileAction.contentId,
                "type" to eventDarwinTileAction.type,
            )
        }
    };

    /**
     * Because this is abstract, every constant must supply a body. A new constant without an
     * override will not compile, and its override must cast to exactly the model class its callers
     * pass.
     */
    abstract fun getBodyMap(model: Any): Map<String, Any?>

    companion object {
        // The search runs over values(), which builds a new array on each call, and returns the
        // first constant whose `value` equals the input exactly and case-sensitively. An unknown
        // string yields null. For example, "eventSiteAdvisorSummary" returns
        // EVENT_SAFE_BROWSING_SUMMARY, but the constant's name "EVENT_SAFE_BROWSING_SUMMARY"
        // returns null. If two constants ever shared a value, the one declared first would win.
        fun fromValue(value: String): UpdateFeedType? = values().find { it.value == value }
    }
}
