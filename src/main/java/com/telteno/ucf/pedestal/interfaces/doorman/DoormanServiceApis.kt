/*
 * Lists, per service, the endpoints that the doorman lets this device call. Every service and
 * every endpoint inside one defaults to null, so an instance built with no arguments allows
 * nothing, and a caller must null-check both the service and the endpoint before use. Each
 * Endpoint carries its URL plus headers and query parameters, which default to empty maps. The
 * data classes give value equality and copy, so two results with the same allowances compare
 * equal.
 */
package com.telteno.ucf.pedestal.interfaces.doorman

/**
 * The service APIs that the doorman allows this device to use: for each service, the endpoints of
 * its APIs. A service or an endpoint that the doorman did not allow is null.
 */
data class DoormanServiceApis(
    val dis2: Dis2? = null,
    val fate: Fate? = null,
    val ucfvpn: Ucfvpn? = null,
    val fsvpn2: Fsvpn2? = null,
    val cosmos: Cosmos? = null,
    val push: Push? = null,
    val safeavenue: SafeAvenue? = null,
    val sensesdk: SenseSdk? = null,
    val passwordManagement: PasswordManagement? = null,
    val updateService: UpdateService? = null,
    val lorsp: Lorsp? = null,
    val mitm: Mitm? = null,
    val identityMonitoring: IdentityMonitoring? = null,
    val identityInsurance: IdentityInsurance? = null,
    val breachNews: BreachNews? = null,
    val saferpass: SaferPass? = null,
    val socialMediaMonitoring: SocialMediaMonitoring? = null,
    val personalDataCleanup: PersonalDataCleanup? = null,
    val urlProtection: UrlProtection? = null,
    val smsProtection: SmsProtection? = null,
    val secureDns: SecureDns? = null,
    val emailMonitoring: EmailMonitoring? = null,
    val deepfakeDetection: DeepfakeDetection? = null,
) {

    /** One API endpoint: its URL, and the headers and query parameters that every call sends. */
    data class Endpoint(
        val serviceUrl: String,
        val headers: Map<String, String> = emptyMap(),
        val params: Map<String, String> = emptyMap(),
    )

    /**
     * Groups three endpoints of one service, each null on its own, so a present analytics endpoint
     * does not mean status or appListUpdate is present.
     */
    data class Dis2(
        val analytics: Endpoint? = null,
        val status: Endpoint? = null,
        val appListUpdate: Endpoint? = null,
    )

    data class Fate(
        val registration: Endpoint? = null,
        val uninstall: Endpoint? = null,
    )

    data class Fsvpn2(
        val activate: Endpoint? = null,
    )

    data class Cosmos(
        val clientApi: Endpoint? = null,
    )

    /**
     * Register and unregister are separate nullable fields, so a result can hold one without the
     * other.
     */
    data class Push(
        val register: Endpoint? = null,
        val unregister: Endpoint? = null,
    )

    data class PasswordManagement(
        val api: Endpoint? = null,
    )

    data class Lorsp(
        val ur: Endpoint? = null,
    )

    data class Mitm(
        val config: Endpoint? = null,
    )

    data class IdentityMonitoring(
        val api: Endpoint? = null,
    )

    data class IdentityInsurance(
        val api: Endpoint? = null,
    )

    /**
     * Two endpoints, each null independently of the other; having one does not mean the other is
     * set.
     */
    data class BreachNews(
        val contentPublisher: Endpoint? = null,
        val contentPublisherCdn: Endpoint? = null,
    )

    data class SafeAvenue(
        val frea: Endpoint? = null,
        val aveui: Endpoint? = null,
        val actify: Endpoint? = null,
    )

    /**
     * Unlike the other services, apis holds a map of arguments rather than an Endpoint. That map
     * defaults to empty, so a present but argument-free apis value gives an empty map, not null.
     */
    data class SaferPass(
        val sso: Endpoint? = null,
        val apis: ExternalArguments? = null,
    ) {
        /** Arguments that the password manager passes on to its external API. */
        data class ExternalArguments(val arguments: Map<String, String> = emptyMap())
    }

    data class SocialMediaMonitoring(
        val smm: Endpoint? = null,
    )

    data class PersonalDataCleanup(
        val pdc: Endpoint? = null,
    )

    /**
     * The android and omitAndroid endpoints are separate nullable fields; a value in one says
     * nothing about the other.
     */
    data class UrlProtection(
        val android: Endpoint? = null,
        val omitAndroid: Endpoint? = null,
    )

    data class SmsProtection(
        val android: Endpoint? = null,
    )

    data class SecureDns(
        val android: Endpoint? = null,
    )

    data class UpdateService(
        val api: Endpoint? = null,
    )

    data class SenseSdk(
        val ddrEpp: Endpoint? = null,
    )

    data class Ucfvpn(
        val consumer: Endpoint? = null,
    )

    data class EmailMonitoring(
        val api: Endpoint? = null,
    )

    /**
     * Like most services here, it wraps one nullable api endpoint, so the service can be present
     * while its endpoint is null.
     */
    data class DeepfakeDetection(
        val api: Endpoint? = null,
    )
}
