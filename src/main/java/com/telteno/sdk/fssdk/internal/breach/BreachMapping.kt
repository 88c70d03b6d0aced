/*
 * Converts a BreachDetails response from the identity API into the SDK's Breach model, using the
 * caller's monitored items to decide whether the breach is censored. toBreach does all of this in
 * one expression. It maps the risk score to a severity band, parses the breach date and picks a
 * source type from flags. It then builds the record list from the raw record maps through
 * toBreachField, which decides per key whether a value is shown or redacted. Exposed field names
 * that no raw record carries are gathered into one extra record built with toRedactedField, so
 * those fields still appear, but only as Redacted.
 */
package com.telteno.sdk.fssdk.internal.breach

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachField
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.BreachRecord
import com.telteno.sdk.fssdk.BreachSeverity
import com.telteno.sdk.fssdk.BreachSourceType
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SocialBreachFields
import com.telteno.ucf.identity.api.model.BreachDetails
import com.telteno.ucf.identity.api.model.BreachStatus
import java.time.Instant

/**
 * Builds a Breach from one BreachDetails, where list is read only for the censoring check. Most
 * arguments are positional, so their order has to match the Breach constructor. Instant.parse
 * throws DateTimeParseException when breachDate is not in the ISO-8601 instant form it accepts,
 * and that exception leaves this function unhandled. The records argument is the mapped raw
 * records followed by at most one synthetic record; a null records list contributes nothing but
 * does not stop the synthetic record.
 */
fun toBreach(
    of: BreachDetails,
    list: List<MonitoredItem>,
): Breach =
    Breach(
        of.monitoredItemIds,
        BreachID(of.breachId),
        of.title,
        when {
            // riskScore -> severity mapping
            of.riskScore <= 100 -> BreachSeverity.LOW
            // Bands are checked top-down with inclusive upper bounds. A score of 100 gives LOW,
            // 150 or 200 give MEDIUM, and 201 or more gives HIGH. Any score at or below 100,
            // negatives included, stays LOW.
            of.riskScore <= 200 -> BreachSeverity.MEDIUM
            else -> BreachSeverity.HIGH
        },
        Instant.parse(of.breachDate),
        isCensored =
            BreachStatus.CENSORED == of.status ||
                list.any {
                    // Only unconfirmed Email and Phone items count here; every other kind of
                    // monitored item yields false. The item must also be named by this breach,
                    // matched by its id.value against monitoredItemIds, so an unconfirmed email
                    // belonging to another breach does not censor this one. Either this match or a
                    // CENSORED status sets isCensored to true.
                    when (it) {
                        is MonitoredItem.Email -> !it.confirmed
                        is MonitoredItem.Phone -> !it.confirmed
                        else -> false
                    } && of.monitoredItemIds.contains(it.id.value)
                },
        of.isResolved,
        sourceType =
            when {
                // Flags are tested in order and the first true one wins, so a breach flagged both
                // undisclosed and combo list becomes Undisclosed.
                of.isSourceUndisclosed -> BreachSourceType.Undisclosed
                of.isSourceComboList -> BreachSourceType.ComboList
                // PublicPaste is reached only when the undisclosed and combo list flags are both
                // false, and Service is the result when no flag is set at all.
                of.isSourcePublicPaste -> BreachSourceType.PublicPaste
                else -> BreachSourceType.Service
            },
        (of.records?.map { info ->
            BreachRecord(
                fullName = info.toBreachField("full_name"),
                postalCode = info.toBreachField("postal_code"),
                creditCardBin = info.toBreachField("cc_bin"),
                creditCardLastFour = info.toBreachField("cc_last_four"),
                dob = info.toBreachField("dob"),
                passportNumber = info.toBreachField("passport_number"),
                passportIssueDate = info.toBreachField("passport_issue_date"),
                passportExpDate = info.toBreachField("passport_exp_date"),
                passportCountry = info.toBreachField("passport_country"),
                ssnLastFour = info.toBreachField("ssn_last_four"),
                socialSecurityNumber = info.toBreachField("social_security_number"),
                bankNumber = info.toBreachField("bank_number"),
                creditCardExpiration = info.toBreachField("cc_expiration"),
                creditCardCode = info.toBreachField("cc_code"),
                creditCardType = info.toBreachField("cc_type"),
                nationalId = info.toBreachField("national_id"),
                driversLicense = info.toBreachField("drivers_license"),
                password = info.toBreachField("password"),
                email = info.toBreachField("email"),
                country = info.toBreachField("country"),
                address1 = info.toBreachField("address_1"),
                address2 = info.toBreachField("address_2"),
                city = info.toBreachField("city"),
                username = info.toBreachField("username"),
                state = info.toBreachField("state"),
                geolocation = info.toBreachField("geolocation"),
                phone = info.toBreachField("phone"),
                medicalInsuranceNumber = info.toBreachField("health_insurance_id"),
                deaRegistrationNumber = info.toBreachField("dea_registration_number"),
                medicalInsuranceProvider = info.toBreachField("health_insurance_provider"),
                socials =
                    SocialBreachFields(
                        aim = info.toBreachField("social_aim"),
                        aboutMe = info.toBreachField("social_aboutme"),
                        angelList = info.toBreachField("social_angellist"),
                        behance = info.toBreachField("social_behance"),
                        crunchbase = info.toBreachField("social_crunchbase"),
                        dribble = info.toBreachField("social_dribble"),
                        facebook = info.toBreachField("social_facebook"),
                        flickr = info.toBreachField("social_flickr"),
                        foursquare = info.toBreachField("social_foursquare"),
                        github = info.toBreachField("social_github"),
                        gitlab = info.toBreachField("social_gitlab"),
                        gravatar = info.toBreachField("social_gravatar"),
                        google = info.toBreachField("social_google"),
                        icq = info.toBreachField("social_icq"),
                        indeed = info.toBreachField("social_indeed"),
                        instagram = info.toBreachField("social_instagram"),
                        jabber = info.toBreachField("social_jabber"),
                        klout = info.toBreachField("social_klout"),
                        line = info.toBreachField("social_line"),
                        linkedin = info.toBreachField("social_linkedin"),
                        medium = info.toBreachField("social_medium"),
                        meetup = info.toBreachField("social_meetup"),
                        msn = info.toBreachField("social_msn"),
                        myspace = info.toBreachField("social_myspace"),
                        other = info.toBreachField("social_other"),
                        pinterest = info.toBreachField("social_pinterest"),
                        quora = info.toBreachField("social_quora"),
                        reddit = info.toBreachField("social_reddit"),
                        skype = info.toBreachField("social_skype"),
                        soundcloud = info.toBreachField("social_soundcloud"),
                        stackoverflow = info.toBreachField("social_stackoverflow"),
                        steam = info.toBreachField("social_steam"),
                        telegram = info.toBreachField("social_telegram"),
                        tiktok = info.toBreachField("social_tiktok"),
                        twitter = info.toBreachField("social_twitter"),
                        vimeo = info.toBreachField("social_vimeo"),
                        wechat = info.toBreachField("social_wechat"),
                        weibo = info.toBreachField("social_weibo"),
                        whatsapp = info.toBreachField("social_whatsapp"),
                        wordpress = info.toBreachField("social_wordpress"),
                        xing = info.toBreachField("social_xing"),
                        yahoo = info.toBreachField("social_yahoo"),
                        youtube = info.toBreachField("social_youtube"),
                    ),
            )
        } ?: listOf()) +
            (
                (
                    of.exposedFields
                        ?.filter { it !in (of.records?.flatMap { record -> record.keys } ?: listOf()) }
                        ?: listOf()
                ).takeIf { it.isNotEmpty() }
                    ?.let { unknownFields ->
                        listOf(
                            BreachRecord(
                                fullName = unknownFields.toRedactedField("full_name"),
                                postalCode = unknownFields.toRedactedField("postal_code"),
                                creditCardBin = unknownFields.toRedactedField("cc_bin"),
                                creditCardLastFour = unknownFields.toRedactedField("cc_last_four"),
                                dob = unknownFields.toRedactedField("dob"),
                                passportNumber = unknownFields.toRedactedField("passport_number"),
                                passportIssueDate = unknownFields.toRedactedField("passport_issue_date"),
                                passportExpDate = unknownFields.toRedactedField("passport_exp_date"),
                                passportCountry = unknownFields.toRedactedField("passport_country"),
                                ssnLastFour = unknownFields.toRedactedField("ssn_last_four"),
                                socialSecurityNumber = unknownFields.toRedactedField("social_security_number"),
                                bankNumber = unknownFields.toRedactedField("bank_number"),
                                creditCardExpiration = unknownFields.toRedactedField("cc_expiration"),
                                creditCardCode = unknownFields.toRedactedField("cc_code"),
                                creditCardType = unknownFields.toRedactedField("cc_type"),
                                nationalId = unknownFields.toRedactedField("national_id"),
                                driversLicense = unknownFields.toRedactedField("drivers_license"),
                                password = unknownFields.toRedactedField("password"),
                                email = unknownFields.toRedactedField("email"),
                                country = unknownFields.toRedactedField("country"),
                                address1 = unknownFields.toRedactedField("address_1"),
                                address2 = unknownFields.toRedactedField("address_2"),
                                city = unknownFields.toRedactedField("city"),
                                username = unknownFields.toRedactedField("username"),
                                state = unknownFields.toRedactedField("state"),
                                geolocation = unknownFields.toRedactedField("geolocation"),
                                phone = unknownFields.toRedactedField("phone"),
                                medicalInsuranceNumber = unknownFields.toRedactedField("health_insurance_id"),
                                deaRegistrationNumber = unknownFields.toRedactedField("dea_registration_number"),
                                medicalInsuranceProvider = unknownFields.toRedactedField("health_insurance_provider"),
                                socials =
                                    SocialBreachFields(
                                        aim = unknownFields.toRedactedField("social_aim"),
                                        aboutMe = unknownFields.toRedactedField("social_aboutme"),
                                        angelList = unknownFields.toRedactedField("social_angellist"),
                                        behance = unknownFields.toRedactedField("social_behance"),
                                        crunchbase = unknownFields.toRedactedField("social_crunchbase"),
                                        dribble = unknownFields.toRedactedField("social_dribble"),
                                        facebook = unknownFields.toRedactedField("social_facebook"),
                                        flickr = unknownFields.toRedactedField("social_flickr"),
                                        foursquare = unknownFields.toRedactedField("social_foursquare"),
                                        github = unknownFields.toRedactedField("social_github"),
                                        gitlab = unknownFields.toRedactedField("social_gitlab"),
                                        gravatar = unknownFields.toRedactedField("social_gravatar"),
                                        google = unknownFields.toRedactedField("social_google"),
                                        icq = unknownFields.toRedactedField("social_icq"),
                                        indeed = unknownFields.toRedactedField("social_indeed"),
                                        instagram = unknownFields.toRedactedField("social_instagram"),
                                        jabber = unknownFields.toRedactedField("social_jabber"),
                                        klout = unknownFields.toRedactedField("social_klout"),
                                        line = unknownFields.toRedactedField("social_line"),
                                        linkedin = unknownFields.toRedactedField("social_linkedin"),
                                        medium = unknownFields.toRedactedField("social_medium"),
                                        meetup = unknownFields.toRedactedField("social_meetup"),
                                        msn = unknownFields.toRedactedField("social_msn"),
                                        myspace = unknownFields.toRedactedField("social_myspace"),
                                        other = unknownFields.toRedactedField("social_other"),
                                        pinterest = unknownFields.toRedactedField("social_pinterest"),
                                        quora = unknownFields.toRedactedField("social_quora"),
                                        reddit = unknownFields.toRedactedField("social_reddit"),
                                        skype = unknownFields.toRedactedField("social_skype"),
                                        soundcloud = unknownFields.toRedactedField("social_soundcloud"),
                                        stackoverflow = unknownFields.toRedactedField("social_stackoverflow"),
                                        steam = unknownFields.toRedactedField("social_steam"),
                                        telegram = unknownFields.toRedactedField("social_telegram"),
                                        tiktok = unknownFields.toRedactedField("social_tiktok"),
                                        twitter = unknownFields.toRedactedField("social_twitter"),
                                        vimeo = unknownFields.toRedactedField("social_vimeo"),
                                        wechat = unknownFields.toRedactedField("social_wechat"),
                                        weibo = unknownFields.toRedactedField("social_weibo"),
                                        whatsapp = unknownFields.toRedactedField("social_whatsapp"),
                                        wordpress = unknownFields.toRedactedField("social_wordpress"),
                                        xing = unknownFields.toRedactedField("social_xing"),
                                        yahoo = unknownFields.toRedactedField("social_yahoo"),
                                        youtube = unknownFields.toRedactedField("social_youtube"),
                                    ),
                            ),
                        )
                    } ?: listOf()
            ),
    )

/**
 * Turns one raw record map into the value for key. The result is null when the key is absent or
 * its value is not a String, and otherwise a DisplayValue or Redacted depending on the key. It is
 * called once per known key for every record, so each BreachRecord field is derived on its own.
 * The one exception is password, which also reads the sibling meta entry of the same record.
 */
private fun Map<String, Any>.toBreachField(key: String): BreachField? {
    // Casting to a nullable star-projected map lets get take a plain String key. The as? String
    // step drops numbers, lists and nested maps, so such values give null rather than a field.
    return (this as Map<*, *>?)?.get(key)?.let { it as? String }?.let { value ->
        if (key == "password") {
            // the password is shown only when its password_type is plaintext or missing; anything else is redacted
            val meta = (this as Map<*, *>?)?.get("meta") as? Map<*, *>
            // Including null in the list makes a missing type count as plaintext. That null arises
            // when meta is absent or not a map, when it has no password_type, or when
            // password_type is not a String. For example, no meta at all shows the password, while
            // a password_type of hashed redacts it. The comparison with plaintext is exact and
            // case-sensitive.
            if (listOf(null, "plaintext").contains(meta?.get("password_type") as? String)) {
                // The raw password string is passed through unchanged.
                BreachField.DisplayValue(value = value)
            } else {
                // Redacted is used without arguments, so none of the password text reaches the
                // result.
                BreachField.Redacted
            }
        } else if (key == "health_insurance_id") {
            // health_insurance_id is always redacted
            BreachField.Redacted
        } else {
            // Every other key, including all social keys, shows its string value as is; an empty
            // string still becomes a DisplayValue rather than null.
            BreachField.DisplayValue(value = value)
        }
    }
}

/**
 * Builds a field for the synthetic record, where this list holds exposed field names that no raw
 * record supplied as a key. Suppose exposedFields is email, password and dob and the records only
 * have email and password keys. Then dob is the only name left, the synthetic record gets dob as
 * Redacted, and every other field is null. An exposed name matching none of the keys used in
 * toBreach still adds that record, with all fields null.
 */
private fun List<String>.toRedactedField(
    key: String,
): BreachField.Redacted? {
    // Matching is exact and case-sensitive, and duplicate names in the list change nothing. The
    // list passed in from toBreach is never empty, because an empty one skips the synthetic record
    // entirely.
    return if (this.any { it == key }) {
        // No value exists for these fields, so they can only ever be reported as Redacted, never
        // shown.
        BreachField.Redacted
    } else {
        // Null leaves the field unset, the same as a key missing from a raw record in
        // toBreachField.
        null
    }
}
