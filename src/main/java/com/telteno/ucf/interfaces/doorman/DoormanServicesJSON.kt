/*
 * Holds the parsed shape of a doorman service response and turns it into two separate results. The
 * allowed APIs become a DoormanServiceApis tree of endpoints, and the license plus client data
 * become a DoormanLicenseData. Each nested class mirrors one JSON object and has its own
 * converter, so conversion recurses from the root down to the Api, Apis or Feature leaves. Absent
 * objects stay null at every level, so a missing service, or a missing endpoint inside one,
 * becomes a null argument rather than an error. The only defaults filled in are empty maps for
 * missing headers, params and external arguments.
 */
package com.telteno.ucf.interfaces.doorman

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.google.gson.annotations.SerializedName

/**
 * Root of the response. Callers use allowed_apis.toServiceApi() for endpoints and toLicenseData()
 * for licensing, since neither converter covers the other's part. license and license_client_data
 * are nullable, so a response without them still converts, with null parts in the license result.
 */
data class DoormanServicesJSON(
    val allowed_apis: AllowedApis,
    val denied_apis: ArrayList<String>,
    val license: License?,
    val license_client_data: LicenseClientData?,
) {
    /**
     * Holds one nullable property per service, and a service missing from the JSON stays null and
     * later fills a null slot. Annotated properties are read from the given key instead of the
     * property name. So the object under "fs-us" lands in updateService and the one under
     * "email_armor" lands in emailMonitoring. A hyphenated key such as "fs-us" cannot be a Kotlin
     * property name at all.
     */
    data class AllowedApis(
        val dis2: Dis2?,
        val fate: Fate?,
        val ucfvpn: Ucfvpn?,
        val fsvpn2: Fsvpn2?,
        val cosmos: Cosmos?,
        val push: Push?,
        val safeavenue: SafeAvenue?,
        val sensesdk: SenseSdk?,
        val passwordManagement: PasswordManagement?,
        val lorsp: Lorsp?,
        @SerializedName(value = "fs-us")
        val updateService: UpdateService?,
        val mitm: Mitm?,
        val idprot: IdentityMonitoring?,
        @SerializedName("identity_insurance")
        val identityInsurance: IdentityInsurance?,
        val breachNews: BreachNews?,
        val saferpass: SaferPass?,
        @SerializedName(value = "social_media_monitoring")
        val socialMediaMonitoring: SocialMediaMonitoring?,
        @SerializedName(value = "personal_data_cleanup")
        val personalDataCleanup: PersonalDataCleanup?,
        val urlProtection: UrlProtection?,
        @SerializedName(value = "sms_protection")
        val smsProtection: SMSProtection?,
        @SerializedName(value = "secure_dns")
        val secureDns: SecureDns?,
        @SerializedName(value = "email_armor")
        val emailMonitoring: EmailMonitoring?,
        @SerializedName(value = "deepfake_detection")
        val deepfakeDetection: DeepfakeDetection?,
    ) {
        /**
         * Builds the endpoint tree by position, so each argument must sit where the
         * DoormanServiceApis constructor expects it. Here updateService is passed before lorsp,
         * although it is declared after it. Swapping two slots of the same type would still
         * compile, so order is the thing to check when adding a service.
         */
        fun toServiceApi() = DoormanServiceApis(
            dis2?.toServiceApi(),
            fate?.toServiceApi(),
            ucfvpn?.toServiceApi(),
            fsvpn2?.toServiceApi(),
            cosmos?.toServiceApi(),
            push?.toServiceApi(),
            safeavenue?.toServiceApi(),
            sensesdk?.toServiceApi(),
            passwordManagement?.toServiceApi(),
            updateService?.toServiceApi(),
            lorsp?.toServiceApi(),
            mitm?.toServiceApi(),
            idprot?.toServiceApi(),
            identityInsurance?.toServiceApi(),
            breachNews?.toServiceApi(),
            saferpass?.toServiceApi(),
            socialMediaMonitoring?.toServiceApi(),
            personalDataCleanup?.toServiceApi(),
            urlProtection?.toServiceApi(),
            smsProtection?.toServiceApi(),
            secureDns?.toServiceApi(),
            emailMonitoring?.toServiceApi(),
            deepfakeDetection?.toServiceApi()
        )

        /**
         * Leaf endpoint description shared by every service. Conversion keeps only serviceUrl,
         * headers and params, while ttl and renew_after stay on this object and are not passed
         * into the Endpoint.
         */
        data class Api(
            val ttl: Int,
            val renew_after: Int,
            val serviceUrl: String,
            val headers: HashMap<String, String>?,
            val params: HashMap<String, String>?,
        ) {
            // Missing headers or params become new empty maps, so the Endpoint never receives null
            // maps. For example, an object holding only serviceUrl gives Endpoint(serviceUrl, {},
            // {}).
            fun toServiceApi() = DoormanServiceApis.Endpoint(
                serviceUrl,
                headers ?: hashMapOf(),
                params ?: hashMapOf()
            )
        }

        data class Dis2(
            val analytics: Api?,
            val status: Api?,
            @SerializedName(value = "app-list-update")
            val app_list_update: Api?,
        ) {
            /**
             * Each of the three endpoints may be absent on its own. The let blocks behave the same
             * as the plain safe calls used elsewhere and pass null through.
             */
            fun toServiceApi() = DoormanServiceApis.Dis2(
                analytics?.let { it.toServiceApi() },
                status?.let { it.toServiceApi() },
                app_list_update?.let { it.toServiceApi() },
            )
        }

        data class Fate(
            val registration: Api?,
            val uninstall: Api?,
        ) {
            /**
             * Registration and uninstall are separate endpoints, each null when its key is
             * missing.
             */
            fun toServiceApi() = DoormanServiceApis.Fate(
                registration?.toServiceApi(),
                uninstall?.toServiceApi(),
            )
        }

        data class Fsvpn2(
            val activate: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.Fsvpn2(
                activate?.toServiceApi()
            )
        }

        data class Cosmos(
            val client_api: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.Cosmos(
                client_api?.toServiceApi()
            )
        }

        data class Push(
            val register: Api?,
            val unregister: Api?,
        ) {
            /**
             * Register comes before unregister, matching the positional parameters of the Push
             * constructor.
             */
            fun toServiceApi() = DoormanServiceApis.Push(
                register?.toServiceApi(),
                unregister?.toServiceApi(),
            )
        }

        data class PasswordManagement(
            val api: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.PasswordManagement(
                api?.toServiceApi()
            )
        }

        data class Lorsp(
            val ur: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.Lorsp(
                ur?.toServiceApi()
            )
        }

        data class Mitm(
            val config: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.Mitm(
                config?.toServiceApi()
            )
        }

        data class IdentityMonitoring(
            val api: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.IdentityMonitoring(
                api?.toServiceApi()
            )
        }

        data class IdentityInsurance(
            val api: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.IdentityInsurance(
                api?.toServiceApi()
            )
        }

        data class BreachNews(
            val content_publisher: Api?,
            val content_publisher_cdn: Api?,
        ) {
            /**
             * The publisher endpoint and its CDN endpoint are passed positionally in that order,
             * so they must not be swapped.
             */
            fun toServiceApi() = DoormanServiceApis.BreachNews(
                content_publisher?.toServiceApi(),
                content_publisher_cdn?.toServiceApi(),
            )
        }

        data class SafeAvenue(
            val frea: Api?,
            val aveui: Api?,
            val actify: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.SafeAvenue(
                frea?.toServiceApi(),
                aveui?.toServiceApi(),
                actify?.toServiceApi(),
            )
        }

        /**
         * Mixes one ordinary endpoint (sso) with an Apis block that carries external arguments
         * instead of a URL.
         */
        data class SaferPass(
            val sso: Api?,
            val apis: Apis?,
        ) {
            fun toServiceApi() = DoormanServiceApis.SaferPass(
                sso?.toServiceApi(),
                apis?.toServiceApi(),
            )

            /**
             * Unlike Api, this block has no serviceUrl. Its converter keeps only
             * external_arguments and leaves ttl and renew_after here.
             */
            data class Apis(
                val ttl: Int,
                val renew_after: Int,
                val external_arguments: HashMap<String, String>?,
            ) {
                // A missing external_arguments becomes an empty read-only map from mapOf(), not a
                // new HashMap as in Api.
                fun toServiceApi() = DoormanServiceApis.SaferPass.ExternalArguments(
                    external_arguments ?: mapOf(),
                )
            }
        }

        data class SocialMediaMonitoring(
            val smm: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.SocialMediaMonitoring(
                smm?.toServiceApi(),
            )
        }

        data class PersonalDataCleanup(
            val pdc: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.PersonalDataCleanup(
                pdc?.toServiceApi(),
            )
        }

        data class UrlProtection(
            val android: Api?,
            val omit_android: Api?,
        ) {
            /**
             * android and omit_android are two distinct endpoints, passed in that order.
             */
            fun toServiceApi() = DoormanServiceApis.UrlProtection(
                android?.toServiceApi(),
                omit_android?.toServiceApi(),
            )
        }

        data class SMSProtection(
            val android: Api?,
        ) {
            /**
             * Filled from the "sms_protection" key through the annotation on the AllowedApis
             * property.
             */
            fun toServiceApi() = DoormanServiceApis.SmsProtection(
                android?.toServiceApi()
            )
        }

        data class SecureDns(
            val android: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.SecureDns(
                android?.toServiceApi()
            )
        }

        data class UpdateService(
            val api: Api?,
        ) {
            /**
             * Filled from the "fs-us" key. An absent api gives an UpdateService holding a null
             * endpoint.
             */
            fun toServiceApi() = DoormanServiceApis.UpdateService(
                api?.toServiceApi()
            )
        }

        data class SenseSdk(
            val ddr_epp: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.SenseSdk(
                ddr_epp?.toServiceApi()
            )
        }

        data class Ucfvpn(
            val consumer: Api?,
        ) {
            fun toServiceApi() = DoormanServiceApis.Ucfvpn(
                consumer?.toServiceApi()
            )
        }

        data class EmailMonitoring(
            val api: Api?,
        ) {
            /**
             * Filled from the "email_armor" key, as set on the AllowedApis property.
             */
            fun toServiceApi() = DoormanServiceApis.EmailMonitoring(
                api?.toServiceApi()
            )
        }

        data class DeepfakeDetection(
            val api: Api?,
        ) {
            /**
             * Filled from "deepfake_detection". An absent api gives a DeepfakeDetection with a
             * null endpoint.
             */
            fun toServiceApi() = DoormanServiceApis.DeepfakeDetection(
                api?.toServiceApi()
            )
        }

    }

    /**
     * expires and state are kept as raw strings, and nothing here parses the date or checks the
     * state value.
     */
    data class License(
        val expires: String?,
        val state: String?,
        val service: Service?,
    ) {
        data class Service(
            val dis2: Dis2License?,
        ) {
            data class Dis2License(
                val analytics: LicenseStatus?,
            )

            data class LicenseStatus(
                val expires: String?,
                val state: String?,
            )
        }

        /**
         * Passes expires and state through unchanged, nulls included.
         */
        fun toLicenseData() = DoormanLicenseData.License(
            expires,
            state
        )
    }

    /**
     * All fields are nullable, so a client data object with missing keys still converts.
     * product_id is an Int, so Gson cannot read a non-numeric value there into it.
     */
    data class LicenseClientData(
        val fcm_sender_id: String?,
        val features: Features?,
        val product_variant: String?,
        val product_id: Int?,
        val tenant_id: String?,
    ) {
        data class Features(
            val vpn: Feature?,
            val epp_antivirus: Feature?,
            val epp_banking_protection: Feature?,
            val epp_browsing_protection: Feature?,
            val epp_family_rules: Feature?,
            val vpn_all: Feature?,
            val vpn_mobile: Feature?,
            val vpn_child_profiles: Feature?,
            val vpn_location_select: Feature?,
            val vpn2: Feature?,
            val password_management: Feature?,
            val password_sync: Feature?,
            val identity_insurance: Feature?,
            val identity_protection: Feature?,
            val profile_login: Feature?,
            val epp_safe_wifi: Feature?,
            val breach_news: Feature?,
            val social_media_monitoring: Feature?,
            val personal_data_cleanup: Feature?,
            val password_vault: Feature?,
            val epp_privacy_advisor: Feature?,
            val epp_trusted_shopping: Feature?,
            val epp_sms_protection: Feature?,
            val epp_passcode_check: Feature?,
            val email_protection: Feature?,
            val whatsapp_protection: Feature?,
            val rcs_protection: Feature?,
            val deepfake_detection: Feature?,
        ) {
            /**
             * The converter copies enabled as is, so a present feature always carries an explicit
             * flag, while an absent one stays null in Features.
             */
            data class Feature(
                val enabled: Boolean,
            ) {
                fun toLicenseData() = DoormanLicenseData.ClientData.Features.Feature(
                    enabled
                )
            }

            // Argument order follows the license data constructor, not the field order above.
            fun toLicenseData() = DoormanLicenseData.ClientData.Features(
                vpn?.toLicenseData(),
                epp_antivirus?.toLicenseData(),
                epp_banking_protection?.toLicenseData(),
                epp_browsing_protection?.toLicenseData(),
                epp_trusted_shopping?.toLicenseData(),
                epp_family_rules?.toLicenseData(),
                vpn_all?.toLicenseData(),
                vpn_mobile?.toLicenseData(),
                vpn_location_select?.toLicenseData(),
                vpn_child_profiles?.toLicenseData(),
                vpn2?.toLicenseData(),
                password_management?.toLicenseData(),
                password_sync?.toLicenseData(),
                identity_insurance?.toLicenseData(),
                identity_protection?.toLicenseData(),
                profile_login?.toLicenseData(),
                epp_safe_wifi?.toLicenseData(),
                breach_news?.toLicenseData(),
                social_media_monitoring?.toLicenseData(),
                personal_data_cleanup?.toLicenseData(),
                password_vault?.toLicenseData(),
                epp_privacy_advisor?.toLicenseData(),
                epp_sms_protection?.toLicenseData(),
                epp_passcode_check?.toLicenseData(),
                email_protection?.toLicenseData(),
                whatsapp_protection?.toLicenseData(),
                rcs_protection?.toLicenseData(),
                deepfake_detection?.toLicenseData()
            )
        }

        /**
         * Passes the scalar fields through unchanged and converts features only when present.
         * Order is positional to the ClientData constructor, with features second.
         */
        fun toLicenseData() = DoormanLicenseData.ClientData(
            fcm_sender_id,
            features?.toLicenseData(),
            product_variant,
            product_id,
            tenant_id
        )
    }

    /**
     * Reads only the two license blocks and leaves allowed_apis and denied_apis out. A response
     * with neither block gives DoormanLicenseData(null, null).
     */
    fun toLicenseData() = DoormanLicenseData(
        license?.toLicenseData(),
        license_client_data?.toLicenseData()
    )

}
