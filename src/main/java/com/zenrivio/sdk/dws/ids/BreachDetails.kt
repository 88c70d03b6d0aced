/*
 * Holds one breach record as a mutable set of 16 string fields, two integers and 195 boolean
 * flags, and moves it between Android components through the Parcelable contract. writeToParcel
 * flattens the fields into a Parcel in a fixed order: the strings first, then confidence and
 * severity, then one byte per flag. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order. Nothing in the parcel names a
 * field, so these two lists are the real schema and must stay aligned one for one. No parsing or
 * validation happens here, and dates, counts and URLs stay as raw strings.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every field at its declared default: an empty string,
 * 0 or false. A caller can therefore create an instance and set fields one at a time. The Parcel
 * constructor starts from the same defaults and then overwrites every field.
 */
class BreachDetails() : Parcelable {

    /**
     * First of the 16 string fields, which open the parcel in declaration order from title to
     * breachRefId. Each is non-null and defaults to an empty string, so writeString never receives
     * null from this class.
     */
    var title: String = ""

    var breachDescription: String = ""

    /**
     * site and siteDescription are separate strings, and nothing here keeps them consistent. An
     * instance may carry a description with an empty site, or the reverse.
     */
    var site: String = ""

    var siteDescription: String = ""

    /**
     * A free-form string. No set of allowed values is checked here, so any text, including an
     * empty one, round-trips unchanged.
     */
    var type: String = ""

    /**
     * Kept as text rather than a number, so no parsing or range check happens here. A value such
     * as "1,200" survives a parcel round trip exactly as set.
     */
    var numRecords: String = ""

    /**
     * This and the three date fields after it are plain strings with no enforced format. Comparing
     * or ordering them is left to callers, because this class never parses them.
     */
    var breachPublishDate: String = ""

    var acquisitionDate: String = ""

    var breachDate: String = ""

    var publicDate: String = ""

    /**
     * A single string, not a list. If it carries several URLs, any joining or splitting happens
     * outside this class.
     */
    var mediaUrls: String = ""

    var assets: String = ""

    var passwordType: String = ""

    var password: String = ""

    /**
     * sourceId and breachRefId are plain strings. No format or uniqueness check is done on either.
     */
    var sourceId: String = ""

    /**
     * Last string in parcel order. A new string field added after it must be written after it in
     * writeToParcel and read after it in the Parcel constructor, in both cases before confidence.
     */
    var breachRefId: String = ""

    /**
     * Type is inferred as Int from the literal 0, and the value is written with writeInt right
     * after the strings. No range is enforced, so negative or very large values pass through
     * unchanged.
     */
    var confidence = 0

    /**
     * Written immediately after confidence. Both are ints, so swapping the two writes without
     * swapping the two reads would raise no error; it would only exchange their values on the
     * receiving side.
     */
    var severity = 0

    /**
     * Type is inferred as Boolean from false, unlike the explicitly typed flags that follow, but
     * it is serialized the same way. It is the first of the 195 flags and the first byte after the
     * two ints in the parcel.
     */
    var comboListFlagAvailable = false

    /**
     * Every flag from here to passwordAvailable is a plain Boolean that defaults to false and is
     * tied to no other field. Each one takes one writeByte slot, in the order declared here.
     */
    var activeInvestorAvailable: Boolean = false

    var address1Available: Boolean = false

    var address2Available: Boolean = false

    var ageAvailable: Boolean = false

    var birthplaceAvailable: Boolean = false

    var buysOnlineAvailable: Boolean = false

    var catOwnerAvailable: Boolean = false

    var christianFamilyAvailable: Boolean = false

    var cityAvailable: Boolean = false

    var companyNameAvailable: Boolean = false

    var countryAvailable: Boolean = false

    var countyAvailable: Boolean = false

    var creditRatingAvailable: Boolean = false

    var dateOfDeathAvailable: Boolean = false

    var deviceModelAvailable: Boolean = false

    var deviceNameAvailable: Boolean = false

    var dobAvailable: Boolean = false

    var dogOwnerAvailable: Boolean = false

    var driversLicenseAvailable: Boolean = false

    /**
     * First of five ec-prefixed flags that sit together in both serializer lists. They are still
     * independent: setting one changes none of the others.
     */
    var ecFirstNameAvailable: Boolean = false

    var ecLastNameAvailable: Boolean = false

    var ecPhoneAvailable: Boolean = false

    var ecPostalCodeAvailable: Boolean = false

    var ecRelationAvailable: Boolean = false

    var educationAvailable: Boolean = false

    var estimatedIncomeAvailable: Boolean = false

    var ethnicGroupAvailable: Boolean = false

    var ethnicityAvailable: Boolean = false

    var faxAvailable: Boolean = false

    var firstNameAvailable: Boolean = false

    var fullNameAvailable: Boolean = false

    var genderAvailable: Boolean = false

    var geolocationAvailable: Boolean = false

    var grandchildrenAvailable: Boolean = false

    var hasAirConditioningAvailable: Boolean = false

    var hasAmexCardAvailable: Boolean = false

    var hasCreditCardsAvailable: Boolean = false

    var hasChildrenAvailable: Boolean = false

    var hasDiscoverCardAvailable: Boolean = false

    var hasMastercardAvailable: Boolean = false

    var hasPetsAvailable: Boolean = false

    var hasSwimmingPoolAvailable: Boolean = false

    var hasVisaCardAvailable: Boolean = false

    var hobbiesAndInterestsAvailable: Boolean = false

    var homepageUrlAvailable: Boolean = false

    var homeBuildYearAvailable: Boolean = false

    var homePurchaseDateAvailable: Boolean = false

    var homePurchasePriceAvailable: Boolean = false

    var homeTransactionTypeAvailable: Boolean = false

    var homeValueAvailable: Boolean = false

    var workIndustryAvailable: Boolean = false

    var ispAvailable: Boolean = false

    var investmentsPersonalAvailable: Boolean = false

    var investmentsRealEstateAvailable: Boolean = false

    var ipAddressesAvailable: Boolean = false

    var isSmokerAvailable: Boolean = false

    var accountLanguageAvailable: Boolean = false

    var lastNameAvailable: Boolean = false

    var maritalStatusAvailable: Boolean = false

    var middleNameAvailable: Boolean = false

    var mortgageAmountAvailable: Boolean = false

    var mortgageLenderNameAvailable: Boolean = false

    var mortgageLoanTypeAvailable: Boolean = false

    var mortgageRateAvailable: Boolean = false

    var nameSuffixAvailable: Boolean = false

    var nationalIdAvailable: Boolean = false

    var netWorthAvailable: Boolean = false

    var numberChildrenAvailable: Boolean = false

    var passportCountryAvailable: Boolean = false

    var passportExpDateAvailable: Boolean = false

    var passportIssueDateAvailable: Boolean = false

    var passportNumberAvailable: Boolean = false

    var payabletoAvailable: Boolean = false

    var phoneNumberAvailable: Boolean = false

    var politicalAffiliationAvailable: Boolean = false

    var postalCodeAvailable: Boolean = false

    var religionAvailable: Boolean = false

    var residenceLengthYearsAvailable: Boolean = false

    var sewerTypeAvailable: Boolean = false

    var singleParentAvailable: Boolean = false

    var socialSecurityNumberAvailable: Boolean = false

    /**
     * Separate from socialSecurityNumberAvailable. Setting either flag leaves the other as it was.
     */
    var ssnLastFourAvailable: Boolean = false

    var stateAvailable: Boolean = false

    var timezoneAvailable: Boolean = false

    var personTitleAvailable: Boolean = false

    var voterIdAvailable: Boolean = false

    var voterRegistrationDateAvailable: Boolean = false

    var waterTypeAvailable: Boolean = false

    /**
     * The social-prefixed flags start here and run through socialYoutubeAvailable. In the parcel
     * they sit between waterTypeAvailable and bankAcctNumberAvailable, and that position comes
     * only from the order of the read and write lists.
     */
    var socialAimAvailable: Boolean = false

    var socialAboutmeAvailable: Boolean = false

    var socialAngellistAvailable: Boolean = false

    var socialBehanceAvailable: Boolean = false

    var socialCrunchbaseAvailable: Boolean = false

    var socialDribbleAvailable: Boolean = false

    var socialFacebookAvailable: Boolean = false

    var socialFlickrAvailable: Boolean = false

    var socialFoursquareAvailable: Boolean = false

    var socialGithubAvailable: Boolean = false

    var socialGitlabAvailable: Boolean = false

    var socialGravatarAvailable: Boolean = false

    var socialGoogleAvailable: Boolean = false

    var socialIcqAvailable: Boolean = false

    var socialIndeedAvailable: Boolean = false

    var socialInstagramAvailable: Boolean = false

    var socialKloutAvailable: Boolean = false

    var socialLinkedinAvailable: Boolean = false

    var socialMediumAvailable: Boolean = false

    var socialMeetupAvailable: Boolean = false

    var socialMsnAvailable: Boolean = false

    var socialMyspaceAvailable: Boolean = false

    var socialOtherAvailable: Boolean = false

    var socialPinterestAvailable: Boolean = false

    var socialQuoraAvailable: Boolean = false

    var socialRedditAvailable: Boolean = false

    var socialSkypeAvailable: Boolean = false

    var socialSoundcloudAvailable: Boolean = false

    var socialStackoverflowAvailable: Boolean = false

    var socialSteamAvailable: Boolean = false

    var socialTelegramAvailable: Boolean = false

    var socialTwitterAvailable: Boolean = false

    var socialVimeoAvailable: Boolean = false

    var socialWeiboAvailable: Boolean = false

    var socialWordpressAvailable: Boolean = false

    var socialXingAvailable: Boolean = false

    var socialYahooAvailable: Boolean = false

    var socialYoutubeAvailable: Boolean = false

    /**
     * Opens the run of flags that follows the social block in parcel order. Inserting a field
     * anywhere in this run shifts every later flag unless both serializer lists change together.
     */
    var bankAcctNumberAvailable: Boolean = false

    var ccBinAvailable: Boolean = false

    var ccCodeAvailable: Boolean = false

    var ccExpirationAvailable: Boolean = false

    var ccLastFourAvailable: Boolean = false

    var ccNumberAvailable: Boolean = false

    var ccTypeAvailable: Boolean = false

    var taxidAvailable: Boolean = false

    var botnetIdAvailable: Boolean = false

    var formCookiesDataAvailable: Boolean = false

    var formPostDataAvailable: Boolean = false

    var infectedMachineIdAvailable: Boolean = false

    var infectedPathAvailable: Boolean = false

    var infectedTimeAvailable: Boolean = false

    var logonServerAvailable: Boolean = false

    var systemInstallDateAvailable: Boolean = false

    var systemModelAvailable: Boolean = false

    var targetDomainAvailable: Boolean = false

    var targetUrlAvailable: Boolean = false

    var userAgentAvailable: Boolean = false

    var userBrowserAvailable: Boolean = false

    var userHostnameAvailable: Boolean = false

    var userOsAvailable: Boolean = false

    var userSysDomainAvailable: Boolean = false

    var userSysRegisteredOrganizationAvailable: Boolean = false

    var userSysRegisteredOwnerAvailable: Boolean = false

    var accountCaptionAvailable: Boolean = false

    var accountImageUrlAvailable: Boolean = false

    var accountLastActivityTimeAvailable: Boolean = false

    var accountLoginTimeAvailable: Boolean = false

    var accountModificationTimeAvailable: Boolean = false

    var accountNicknameAvailable: Boolean = false

    var accountNotesAvailable: Boolean = false

    var accountPasswordDateAvailable: Boolean = false

    var accountSecretAvailable: Boolean = false

    var accountSecretQuestionAvailable: Boolean = false

    var accountSignupTimeAvailable: Boolean = false

    var accountStatusAvailable: Boolean = false

    var accountTitleAvailable: Boolean = false

    var accountTypeAvailable: Boolean = false

    var backupEmailAvailable: Boolean = false

    var backupEmailUsernameAvailable: Boolean = false

    var domainAvailable: Boolean = false

    var emailAvailable: Boolean = false

    var emailDomainAvailable: Boolean = false

    var emailUsernameAvailable: Boolean = false

    var numPostsAvailable: Boolean = false

    var saltAvailable: Boolean = false

    var serviceAvailable: Boolean = false

    var serviceExpirationAvailable: Boolean = false

    var usernameAvailable: Boolean = false

    var emailStatusAvailable: Boolean = false

    var crmLastActivityAvailable: Boolean = false

    var crmContactCreatedAvailable: Boolean = false

    var companyWebsiteAvailable: Boolean = false

    var companyRevenueAvailable: Boolean = false

    var employeesAvailable: Boolean = false

    var jobTitleAvailable: Boolean = false

    var jobLevelAvailable: Boolean = false

    var jobStartDateAvailable: Boolean = false

    var linkedinNumberConnectionsAvailable: Boolean = false

    var naicsCodeAvailable: Boolean = false

    var sicCodeAvailable: Boolean = false

    /**
     * Although it lacks the Available suffix, this is another Boolean flag, serialized as one byte
     * between sicCodeAvailable and recordModificationDateAvailable. Renaming it leaves the parcel
     * unchanged, but moving it in only one of the two lists does not.
     */
    var pastebinKey: Boolean = false

    var recordModificationDateAvailable: Boolean = false

    var recordAdditionDateAvailable: Boolean = false

    var sourceFileAvailable: Boolean = false

    /**
     * Last field in parcel order. It is independent of the password string, so a true flag with an
     * empty password, or the reverse, can be represented.
     */
    var passwordAvailable: Boolean = false

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading by position: each read
     * consumes the next value. The sequence here must therefore match writeToParcel value for
     * value. If a read is added, dropped or reordered on only one side, every later field receives
     * a value written for a different field. Delegating to this() first applies the declared
     * defaults, which are then all overwritten.
     */
    constructor(parcel: Parcel) : this() {
        // readString returns String?, and the elvis fallback turns a null entry into an empty
        // string. writeToParcel never writes null, because every string field is non-null, so the
        // fallback matters only if a null sits at this position.
        title = parcel.readString() ?: ""
        breachDescription = parcel.readString() ?: ""
        site = parcel.readString() ?: ""
        siteDescription = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        numRecords = parcel.readString() ?: ""
        breachPublishDate = parcel.readString() ?: ""
        acquisitionDate = parcel.readString() ?: ""
        breachDate = parcel.readString() ?: ""
        publicDate = parcel.readString() ?: ""
        mediaUrls = parcel.readString() ?: ""
        assets = parcel.readString() ?: ""
        passwordType = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        sourceId = parcel.readString() ?: ""
        breachRefId = parcel.readString() ?: ""
        // The two ints come right after the sixteenth string, matching writeInt(confidence)
        // followed by writeInt(severity).
        confidence = parcel.readInt()
        severity = parcel.readInt()

        // Each flag is read as a byte and turned back into a Boolean with != 0, so any non-zero
        // byte becomes true. writeToParcel emits 1 or 0, so a flag written as true reads back as
        // 1, and 1 != 0 gives true.
        comboListFlagAvailable = parcel.readByte().toInt() != 0
        activeInvestorAvailable = parcel.readByte().toInt() != 0
        address1Available = parcel.readByte().toInt() != 0
        address2Available = parcel.readByte().toInt() != 0
        ageAvailable = parcel.readByte().toInt() != 0
        birthplaceAvailable = parcel.readByte().toInt() != 0
        buysOnlineAvailable = parcel.readByte().toInt() != 0
        catOwnerAvailable = parcel.readByte().toInt() != 0
        christianFamilyAvailable = parcel.readByte().toInt() != 0
        cityAvailable = parcel.readByte().toInt() != 0
        companyNameAvailable = parcel.readByte().toInt() != 0
        countryAvailable = parcel.readByte().toInt() != 0
        countyAvailable = parcel.readByte().toInt() != 0
        creditRatingAvailable = parcel.readByte().toInt() != 0
        dateOfDeathAvailable = parcel.readByte().toInt() != 0
        deviceModelAvailable = parcel.readByte().toInt() != 0
        deviceNameAvailable = parcel.readByte().toInt() != 0
        dobAvailable = parcel.readByte().toInt() != 0
        dogOwnerAvailable = parcel.readByte().toInt() != 0
        driversLicenseAvailable = parcel.readByte().toInt() != 0
        // The ec-prefixed flags are read here at the same relative position as their writes,
        // between driversLicenseAvailable and educationAvailable.
        ecFirstNameAvailable = parcel.readByte().toInt() != 0
        ecLastNameAvailable = parcel.readByte().toInt() != 0
        ecPhoneAvailable = parcel.readByte().toInt() != 0
        ecPostalCodeAvailable = parcel.readByte().toInt() != 0
        ecRelationAvailable = parcel.readByte().toInt() != 0
        educationAvailable = parcel.readByte().toInt() != 0
        estimatedIncomeAvailable = parcel.readByte().toInt() != 0
        ethnicGroupAvailable = parcel.readByte().toInt() != 0
        ethnicityAvailable = parcel.readByte().toInt() != 0
        faxAvailable = parcel.readByte().toInt() != 0
        firstNameAvailable = parcel.readByte().toInt() != 0
        fullNameAvailable = parcel.readByte().toInt() != 0
        genderAvailable = parcel.readByte().toInt() != 0
        geolocationAvailable = parcel.readByte().toInt() != 0
        grandchildrenAvailable = parcel.readByte().toInt() != 0
        hasAirConditioningAvailable = parcel.readByte().toInt() != 0
        hasAmexCardAvailable = parcel.readByte().toInt() != 0
        hasCreditCardsAvailable = parcel.readByte().toInt() != 0
        hasChildrenAvailable = parcel.readByte().toInt() != 0
        hasDiscoverCardAvailable = parcel.readByte().toInt() != 0
        hasMastercardAvailable = parcel.readByte().toInt() != 0
        hasPetsAvailable = parcel.readByte().toInt() != 0
        hasSwimmingPoolAvailable = parcel.readByte().toInt() != 0
        hasVisaCardAvailable = parcel.readByte().toInt() != 0
        hobbiesAndInterestsAvailable = parcel.readByte().toInt() != 0
        homepageUrlAvailable = parcel.readByte().toInt() != 0
        homeBuildYearAvailable = parcel.readByte().toInt() != 0
        homePurchaseDateAvailable = parcel.readByte().toInt() != 0
        homePurchasePriceAvailable = parcel.readByte().toInt() != 0
        homeTransactionTypeAvailable = parcel.readByte().toInt() != 0
        homeValueAvailable = parcel.readByte().toInt() != 0
        workIndustryAvailable = parcel.readByte().toInt() != 0
        ispAvailable = parcel.readByte().toInt() != 0
        investmentsPersonalAvailable = parcel.readByte().toInt() != 0
        investmentsRealEstateAvailable = parcel.readByte().toInt() != 0
        ipAddressesAvailable = parcel.readByte().toInt() != 0
        isSmokerAvailable = parcel.readByte().toInt() != 0
        accountLanguageAvailable = parcel.readByte().toInt() != 0
        lastNameAvailable = parcel.readByte().toInt() != 0
        maritalStatusAvailable = parcel.readByte().toInt() != 0
        middleNameAvailable = parcel.readByte().toInt() != 0
        mortgageAmountAvailable = parcel.readByte().toInt() != 0
        mortgageLenderNameAvailable = parcel.readByte().toInt() != 0
        mortgageLoanTypeAvailable = parcel.readByte().toInt() != 0
        mortgageRateAvailable = parcel.readByte().toInt() != 0
        nameSuffixAvailable = parcel.readByte().toInt() != 0
        nationalIdAvailable = parcel.readByte().toInt() != 0
        netWorthAvailable = parcel.readByte().toInt() != 0
        numberChildrenAvailable = parcel.readByte().toInt() != 0
        passportCountryAvailable = parcel.readByte().toInt() != 0
        passportExpDateAvailable = parcel.readByte().toInt() != 0
        passportIssueDateAvailable = parcel.readByte().toInt() != 0
        passportNumberAvailable = parcel.readByte().toInt() != 0
        payabletoAvailable = parcel.readByte().toInt() != 0
        phoneNumberAvailable = parcel.readByte().toInt() != 0
        politicalAffiliationAvailable = parcel.readByte().toInt() != 0
        postalCodeAvailable = parcel.readByte().toInt() != 0
        religionAvailable = parcel.readByte().toInt() != 0
        residenceLengthYearsAvailable = parcel.readByte().toInt() != 0
        sewerTypeAvailable = parcel.readByte().toInt() != 0
        singleParentAvailable = parcel.readByte().toInt() != 0
        socialSecurityNumberAvailable = parcel.readByte().toInt() != 0
        ssnLastFourAvailable = parcel.readByte().toInt() != 0
        stateAvailable = parcel.readByte().toInt() != 0
        timezoneAvailable = parcel.readByte().toInt() != 0
        personTitleAvailable = parcel.readByte().toInt() != 0
        voterIdAvailable = parcel.readByte().toInt() != 0
        voterRegistrationDateAvailable = parcel.readByte().toInt() != 0
        waterTypeAvailable = parcel.readByte().toInt() != 0
        // The social block begins right after waterTypeAvailable, as it does in writeToParcel.
        // Keeping neighbours identical on both sides is what keeps the byte positions aligned.
        socialAimAvailable = parcel.readByte().toInt() != 0
        socialAboutmeAvailable = parcel.readByte().toInt() != 0
        socialAngellistAvailable = parcel.readByte().toInt() != 0
        socialBehanceAvailable = parcel.readByte().toInt() != 0
        socialCrunchbaseAvailable = parcel.readByte().toInt() != 0
        socialDribbleAvailable = parcel.readByte().toInt() != 0
        socialFacebookAvailable = parcel.readByte().toInt() != 0
        socialFlickrAvailable = parcel.readByte().toInt() != 0
        socialFoursquareAvailable = parcel.readByte().toInt() != 0
        socialGithubAvailable = parcel.readByte().toInt() != 0
        socialGitlabAvailable = parcel.readByte().toInt() != 0
        socialGravatarAvailable = parcel.readByte().toInt() != 0
        socialGoogleAvailable = parcel.readByte().toInt() != 0
        socialIcqAvailable = parcel.readByte().toInt() != 0
        socialIndeedAvailable = parcel.readByte().toInt() != 0
        socialInstagramAvailable = parcel.readByte().toInt() != 0
        socialKloutAvailable = parcel.readByte().toInt() != 0
        socialLinkedinAvailable = parcel.readByte().toInt() != 0
        socialMediumAvailable = parcel.readByte().toInt() != 0
        socialMeetupAvailable = parcel.readByte().toInt() != 0
        socialMsnAvailable = parcel.readByte().toInt() != 0
        socialMyspaceAvailable = parcel.readByte().toInt() != 0
        socialOtherAvailable = parcel.readByte().toInt() != 0
        socialPinterestAvailable = parcel.readByte().toInt() != 0
        socialQuoraAvailable = parcel.readByte().toInt() != 0
        socialRedditAvailable = parcel.readByte().toInt() != 0
        socialSkypeAvailable = parcel.readByte().toInt() != 0
        socialSoundcloudAvailable = parcel.readByte().toInt() != 0
        socialStackoverflowAvailable = parcel.readByte().toInt() != 0
        socialSteamAvailable = parcel.readByte().toInt() != 0
        socialTelegramAvailable = parcel.readByte().toInt() != 0
        socialTwitterAvailable = parcel.readByte().toInt() != 0
        socialVimeoAvailable = parcel.readByte().toInt() != 0
        socialWeiboAvailable = parcel.readByte().toInt() != 0
        socialWordpressAvailable = parcel.readByte().toInt() != 0
        socialXingAvailable = parcel.readByte().toInt() != 0
        socialYahooAvailable = parcel.readByte().toInt() != 0
        socialYoutubeAvailable = parcel.readByte().toInt() != 0
        // After socialYoutubeAvailable the reads continue with bankAcctNumberAvailable, in the
        // same order the flags are written.
        bankAcctNumberAvailable = parcel.readByte().toInt() != 0
        ccBinAvailable = parcel.readByte().toInt() != 0
        ccCodeAvailable = parcel.readByte().toInt() != 0
        ccExpirationAvailable = parcel.readByte().toInt() != 0
        ccLastFourAvailable = parcel.readByte().toInt() != 0
        ccNumberAvailable = parcel.readByte().toInt() != 0
        ccTypeAvailable = parcel.readByte().toInt() != 0
        taxidAvailable = parcel.readByte().toInt() != 0
        botnetIdAvailable = parcel.readByte().toInt() != 0
        formCookiesDataAvailable = parcel.readByte().toInt() != 0
        formPostDataAvailable = parcel.readByte().toInt() != 0
        infectedMachineIdAvailable = parcel.readByte().toInt() != 0
        infectedPathAvailable = parcel.readByte().toInt() != 0
        infectedTimeAvailable = parcel.readByte().toInt() != 0
        logonServerAvailable = parcel.readByte().toInt() != 0
        systemInstallDateAvailable = parcel.readByte().toInt() != 0
        systemModelAvailable = parcel.readByte().toInt() != 0
        targetDomainAvailable = parcel.readByte().toInt() != 0
        targetUrlAvailable = parcel.readByte().toInt() != 0
        userAgentAvailable = parcel.readByte().toInt() != 0
        userBrowserAvailable = parcel.readByte().toInt() != 0
        userHostnameAvailable = parcel.readByte().toInt() != 0
        userOsAvailable = parcel.readByte().toInt() != 0
        userSysDomainAvailable = parcel.readByte().toInt() != 0
        userSysRegisteredOrganizationAvailable = parcel.readByte().toInt() != 0
        userSysRegisteredOwnerAvailable = parcel.readByte().toInt() != 0
        accountCaptionAvailable = parcel.readByte().toInt() != 0
        accountImageUrlAvailable = parcel.readByte().toInt() != 0
        accountLastActivityTimeAvailable = parcel.readByte().toInt() != 0
        accountLoginTimeAvailable = parcel.readByte().toInt() != 0
        accountModificationTimeAvailable = parcel.readByte().toInt() != 0
        accountNicknameAvailable = parcel.readByte().toInt() != 0
        accountNotesAvailable = parcel.readByte().toInt() != 0
        accountPasswordDateAvailable = parcel.readByte().toInt() != 0
        accountSecretAvailable = parcel.readByte().toInt() != 0
        accountSecretQuestionAvailable = parcel.readByte().toInt() != 0
        accountSignupTimeAvailable = parcel.readByte().toInt() != 0
        accountStatusAvailable = parcel.readByte().toInt() != 0
        accountTitleAvailable = parcel.readByte().toInt() != 0
        accountTypeAvailable = parcel.readByte().toInt() != 0
        backupEmailAvailable = parcel.readByte().toInt() != 0
        backupEmailUsernameAvailable = parcel.readByte().toInt() != 0
        domainAvailable = parcel.readByte().toInt() != 0
        emailAvailable = parcel.readByte().toInt() != 0
        emailDomainAvailable = parcel.readByte().toInt() != 0
        emailUsernameAvailable = parcel.readByte().toInt() != 0
        numPostsAvailable = parcel.readByte().toInt() != 0
        saltAvailable = parcel.readByte().toInt() != 0
        serviceAvailable = parcel.readByte().toInt() != 0
        serviceExpirationAvailable = parcel.readByte().toInt() != 0
        usernameAvailable = parcel.readByte().toInt() != 0
        emailStatusAvailable = parcel.readByte().toInt() != 0
        crmLastActivityAvailable = parcel.readByte().toInt() != 0
        crmContactCreatedAvailable = parcel.readByte().toInt() != 0
        companyWebsiteAvailable = parcel.readByte().toInt() != 0
        companyRevenueAvailable = parcel.readByte().toInt() != 0
        employeesAvailable = parcel.readByte().toInt() != 0
        jobTitleAvailable = parcel.readByte().toInt() != 0
        jobLevelAvailable = parcel.readByte().toInt() != 0
        jobStartDateAvailable = parcel.readByte().toInt() != 0
        linkedinNumberConnectionsAvailable = parcel.readByte().toInt() != 0
        naicsCodeAvailable = parcel.readByte().toInt() != 0
        sicCodeAvailable = parcel.readByte().toInt() != 0
        // pastebinKey is read by position like every other flag, so its name has no effect on
        // where its byte lives.
        pastebinKey = parcel.readByte().toInt() != 0
        recordModificationDateAvailable = parcel.readByte().toInt() != 0
        recordAdditionDateAvailable = parcel.readByte().toInt() != 0
        sourceFileAvailable = parcel.readByte().toInt() != 0
        // Final read. Afterwards the parcel position sits just past this object's data, which
        // matters when the object is nested in a larger parcel, because the next read begins
        // there.
        passwordAvailable = parcel.readByte().toInt() != 0
    }


    /**
     * Serializes every field in a fixed order: 16 strings, then confidence and severity as ints,
     * then the 195 flags as one byte each through the private toByte helper. The flags argument is
     * never read, so the output is the same however the caller writes. No field names or counts
     * are recorded, so the receiver depends entirely on the Parcel constructor reading the same
     * sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // title is written first and must be read first. The string block ends with breachRefId.
        parcel.writeString(title)
        parcel.writeString(breachDescription)
        parcel.writeString(site)
        parcel.writeString(siteDescription)
        parcel.writeString(type)
        parcel.writeString(numRecords)
        parcel.writeString(breachPublishDate)
        parcel.writeString(acquisitionDate)
        parcel.writeString(breachDate)
        parcel.writeString(publicDate)
        parcel.writeString(mediaUrls)
        parcel.writeString(assets)
        parcel.writeString(passwordType)
        parcel.writeString(password)
        parcel.writeString(sourceId)
        parcel.writeString(breachRefId)
        // The ints follow all the strings. Moving a string write below this point without the
        // matching change in the constructor would shift both blocks.
        parcel.writeInt(confidence)
        parcel.writeInt(severity)

        // The flags start here, one byte each through toByte, with true written as 1 and false as
        // 0. For example, comboListFlagAvailable = true writes 1, which the constructor's != 0
        // test turns back into true.
        parcel.writeByte(comboListFlagAvailable.toByte())
        parcel.writeByte(activeInvestorAvailable.toByte())
        parcel.writeByte(address1Available.toByte())
        parcel.writeByte(address2Available.toByte())
        parcel.writeByte(ageAvailable.toByte())
        parcel.writeByte(birthplaceAvailable.toByte())
        parcel.writeByte(buysOnlineAvailable.toByte())
        parcel.writeByte(catOwnerAvailable.toByte())
        parcel.writeByte(christianFamilyAvailable.toByte())
        parcel.writeByte(cityAvailable.toByte())
        parcel.writeByte(companyNameAvailable.toByte())
        parcel.writeByte(countryAvailable.toByte())
        parcel.writeByte(countyAvailable.toByte())
        parcel.writeByte(creditRatingAvailable.toByte())
        parcel.writeByte(dateOfDeathAvailable.toByte())
        parcel.writeByte(deviceModelAvailable.toByte())
        parcel.writeByte(deviceNameAvailable.toByte())
        parcel.writeByte(dobAvailable.toByte())
        parcel.writeByte(dogOwnerAvailable.toByte())
        parcel.writeByte(driversLicenseAvailable.toByte())
        parcel.writeByte(ecFirstNameAvailable.toByte())
        parcel.writeByte(ecLastNameAvailable.toByte())
        parcel.writeByte(ecPhoneAvailable.toByte())
        parcel.writeByte(ecPostalCodeAvailable.toByte())
        parcel.writeByte(ecRelationAvailable.toByte())
        parcel.writeByte(educationAvailable.toByte())
        parcel.writeByte(estimatedIncomeAvailable.toByte())
        parcel.writeByte(ethnicGroupAvailable.toByte())
        parcel.writeByte(ethnicityAvailable.toByte())
        parcel.writeByte(faxAvailable.toByte())
        parcel.writeByte(firstNameAvailable.toByte())
        parcel.writeByte(fullNameAvailable.toByte())
        parcel.writeByte(genderAvailable.toByte())
        parcel.writeByte(geolocationAvailable.toByte())
        parcel.writeByte(grandchildrenAvailable.toByte())
        parcel.writeByte(hasAirConditioningAvailable.toByte())
        parcel.writeByte(hasAmexCardAvailable.toByte())
        parcel.writeByte(hasCreditCardsAvailable.toByte())
        parcel.writeByte(hasChildrenAvailable.toByte())
        parcel.writeByte(hasDiscoverCardAvailable.toByte())
        parcel.writeByte(hasMastercardAvailable.toByte())
        parcel.writeByte(hasPetsAvailable.toByte())
        parcel.writeByte(hasSwimmingPoolAvailable.toByte())
        parcel.writeByte(hasVisaCardAvailable.toByte())
        parcel.writeByte(hobbiesAndInterestsAvailable.toByte())
        parcel.writeByte(homepageUrlAvailable.toByte())
        parcel.writeByte(homeBuildYearAvailable.toByte())
        parcel.writeByte(homePurchaseDateAvailable.toByte())
        parcel.writeByte(homePurchasePriceAvailable.toByte())
        parcel.writeByte(homeTransactionTypeAvailable.toByte())
        parcel.writeByte(homeValueAvailable.toByte())
        parcel.writeByte(workIndustryAvailable.toByte())
        parcel.writeByte(ispAvailable.toByte())
        parcel.writeByte(investmentsPersonalAvailable.toByte())
        parcel.writeByte(investmentsRealEstateAvailable.toByte())
        parcel.writeByte(ipAddressesAvailable.toByte())
        parcel.writeByte(isSmokerAvailable.toByte())
        parcel.writeByte(accountLanguageAvailable.toByte())
        parcel.writeByte(lastNameAvailable.toByte())
        parcel.writeByte(maritalStatusAvailable.toByte())
        parcel.writeByte(middleNameAvailable.toByte())
        parcel.writeByte(mortgageAmountAvailable.toByte())
        parcel.writeByte(mortgageLenderNameAvailable.toByte())
        parcel.writeByte(mortgageLoanTypeAvailable.toByte())
        parcel.writeByte(mortgageRateAvailable.toByte())
        parcel.writeByte(nameSuffixAvailable.toByte())
        parcel.writeByte(nationalIdAvailable.toByte())
        parcel.writeByte(netWorthAvailable.toByte())
        parcel.writeByte(numberChildrenAvailable.toByte())
        parcel.writeByte(passportCountryAvailable.toByte())
        parcel.writeByte(passportExpDateAvailable.toByte())
        parcel.writeByte(passportIssueDateAvailable.toByte())
        parcel.writeByte(passportNumberAvailable.toByte())
        parcel.writeByte(payabletoAvailable.toByte())
        parcel.writeByte(phoneNumberAvailable.toByte())
        parcel.writeByte(politicalAffiliationAvailable.toByte())
        parcel.writeByte(postalCodeAvailable.toByte())
        parcel.writeByte(religionAvailable.toByte())
        parcel.writeByte(residenceLengthYearsAvailable.toByte())
        parcel.writeByte(sewerTypeAvailable.toByte())
        parcel.writeByte(singleParentAvailable.toByte())
        parcel.writeByte(socialSecurityNumberAvailable.toByte())
        parcel.writeByte(ssnLastFourAvailable.toByte())
        parcel.writeByte(stateAvailable.toByte())
        parcel.writeByte(timezoneAvailable.toByte())
        parcel.writeByte(personTitleAvailable.toByte())
        parcel.writeByte(voterIdAvailable.toByte())
        parcel.writeByte(voterRegistrationDateAvailable.toByte())
        parcel.writeByte(waterTypeAvailable.toByte())
        // The social flags begin after waterTypeAvailable, the same neighbour they have in the
        // constructor's reads.
        parcel.writeByte(socialAimAvailable.toByte())
        parcel.writeByte(socialAboutmeAvailable.toByte())
        parcel.writeByte(socialAngellistAvailable.toByte())
        parcel.writeByte(socialBehanceAvailable.toByte())
        parcel.writeByte(socialCrunchbaseAvailable.toByte())
        parcel.writeByte(socialDribbleAvailable.toByte())
        parcel.writeByte(socialFacebookAvailable.toByte())
        parcel.writeByte(socialFlickrAvailable.toByte())
        parcel.writeByte(socialFoursquareAvailable.toByte())
        parcel.writeByte(socialGithubAvailable.toByte())
        parcel.writeByte(socialGitlabAvailable.toByte())
        parcel.writeByte(socialGravatarAvailable.toByte())
        parcel.writeByte(socialGoogleAvailable.toByte())
        parcel.writeByte(socialIcqAvailable.toByte())
        parcel.writeByte(socialIndeedAvailable.toByte())
        parcel.writeByte(socialInstagramAvailable.toByte())
        parcel.writeByte(socialKloutAvailable.toByte())
        parcel.writeByte(socialLinkedinAvailable.toByte())
        parcel.writeByte(socialMediumAvailable.toByte())
        parcel.writeByte(socialMeetupAvailable.toByte())
        parcel.writeByte(socialMsnAvailable.toByte())
        parcel.writeByte(socialMyspaceAvailable.toByte())
        parcel.writeByte(socialOtherAvailable.toByte())
        parcel.writeByte(socialPinterestAvailable.toByte())
        parcel.writeByte(socialQuoraAvailable.toByte())
        parcel.writeByte(socialRedditAvailable.toByte())
        parcel.writeByte(socialSkypeAvailable.toByte())
        parcel.writeByte(socialSoundcloudAvailable.toByte())
        parcel.writeByte(socialStackoverflowAvailable.toByte())
        parcel.writeByte(socialSteamAvailable.toByte())
        parcel.writeByte(socialTelegramAvailable.toByte())
        parcel.writeByte(socialTwitterAvailable.toByte())
        parcel.writeByte(socialVimeoAvailable.toByte())
        parcel.writeByte(socialWeiboAvailable.toByte())
        parcel.writeByte(socialWordpressAvailable.toByte())
        parcel.writeByte(socialXingAvailable.toByte())
        parcel.writeByte(socialYahooAvailable.toByte())
        parcel.writeByte(socialYoutubeAvailable.toByte())
        parcel.writeByte(bankAcctNumberAvailable.toByte())
        parcel.writeByte(ccBinAvailable.toByte())
        parcel.writeByte(ccCodeAvailable.toByte())
        parcel.writeByte(ccExpirationAvailable.toByte())
        parcel.writeByte(ccLastFourAvailable.toByte())
        parcel.writeByte(ccNumberAvailable.toByte())
        parcel.writeByte(ccTypeAvailable.toByte())
        parcel.writeByte(taxidAvailable.toByte())
        // The flags from here through userSysRegisteredOwnerAvailable are written as a contiguous
        // run. The constructor reads the same run at the same offsets, so any insertion must go in
        // the same place on both sides.
        parcel.writeByte(botnetIdAvailable.toByte())
        parcel.writeByte(formCookiesDataAvailable.toByte())
        parcel.writeByte(formPostDataAvailable.toByte())
        parcel.writeByte(infectedMachineIdAvailable.toByte())
        parcel.writeByte(infectedPathAvailable.toByte())
        parcel.writeByte(infectedTimeAvailable.toByte())
        parcel.writeByte(logonServerAvailable.toByte())
        parcel.writeByte(systemInstallDateAvailable.toByte())
        parcel.writeByte(systemModelAvailable.toByte())
        parcel.writeByte(targetDomainAvailable.toByte())
        parcel.writeByte(targetUrlAvailable.toByte())
        parcel.writeByte(userAgentAvailable.toByte())
        parcel.writeByte(userBrowserAvailable.toByte())
        parcel.writeByte(userHostnameAvailable.toByte())
        parcel.writeByte(userOsAvailable.toByte())
        parcel.writeByte(userSysDomainAvailable.toByte())
        parcel.writeByte(userSysRegisteredOrganizationAvailable.toByte())
        parcel.writeByte(userSysRegisteredOwnerAvailable.toByte())
        parcel.writeByte(accountCaptionAvailable.toByte())
        parcel.writeByte(accountImageUrlAvailable.toByte())
        parcel.writeByte(accountLastActivityTimeAvailable.toByte())
        parcel.writeByte(accountLoginTimeAvailable.toByte())
        parcel.writeByte(accountModificationTimeAvailable.toByte())
        parcel.writeByte(accountNicknameAvailable.toByte())
        parcel.writeByte(accountNotesAvailable.toByte())
        parcel.writeByte(accountPasswordDateAvailable.toByte())
        parcel.writeByte(accountSecretAvailable.toByte())
        parcel.writeByte(accountSecretQuestionAvailable.toByte())
        parcel.writeByte(accountSignupTimeAvailable.toByte())
        parcel.writeByte(accountStatusAvailable.toByte())
        parcel.writeByte(accountTitleAvailable.toByte())
        parcel.writeByte(accountTypeAvailable.toByte())
        parcel.writeByte(backupEmailAvailable.toByte())
        parcel.writeByte(backupEmailUsernameAvailable.toByte())
        parcel.writeByte(domainAvailable.toByte())
        parcel.writeByte(emailAvailable.toByte())
        parcel.writeByte(emailDomainAvailable.toByte())
        parcel.writeByte(emailUsernameAvailable.toByte())
        parcel.writeByte(numPostsAvailable.toByte())
        parcel.writeByte(saltAvailable.toByte())
        parcel.writeByte(serviceAvailable.toByte())
        parcel.writeByte(serviceExpirationAvailable.toByte())
        parcel.writeByte(usernameAvailable.toByte())
        parcel.writeByte(emailStatusAvailable.toByte())
        parcel.writeByte(crmLastActivityAvailable.toByte())
        parcel.writeByte(crmContactCreatedAvailable.toByte())
        parcel.writeByte(companyWebsiteAvailable.toByte())
        parcel.writeByte(companyRevenueAvailable.toByte())
        parcel.writeByte(employeesAvailable.toByte())
        parcel.writeByte(jobTitleAvailable.toByte())
        parcel.writeByte(jobLevelAvailable.toByte())
        parcel.writeByte(jobStartDateAvailable.toByte())
        parcel.writeByte(linkedinNumberConnectionsAvailable.toByte())
        parcel.writeByte(naicsCodeAvailable.toByte())
        parcel.writeByte(sicCodeAvailable.toByte())
        // pastebinKey is written here as an ordinary flag byte, like the Available fields around
        // it.
        parcel.writeByte(pastebinKey.toByte())
        parcel.writeByte(recordModificationDateAvailable.toByte())
        parcel.writeByte(recordAdditionDateAvailable.toByte())
        parcel.writeByte(sourceFileAvailable.toByte())
        // Last write. Its counterpart is the constructor's last read, so a new field appended here
        // must also be appended there.
        parcel.writeByte(passwordAvailable.toByte())
    }

    /**
     * Maps true to 1 and false to 0. It is private, so only writeToParcel uses it. The
     * constructor's != 0 check accepts both values and would also read any other non-zero byte as
     * true.
     */
    private fun Boolean.toByte(): Byte = if (this) 1 else 0

    /**
     * Returning 0 declares no special contents such as file descriptors. That fits, because every
     * field is a String, Int or Boolean.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR. Naming the
     * companion object CREATOR makes Kotlin expose it as that field, so renaming the companion
     * would stop unparcelling from finding it.
     */
    companion object CREATOR : Parcelable.Creator<BreachDetails> {
        /**
         * Hands off to the secondary constructor, which does the whole read. The parcel position
         * must already be at the start of this object's data.
         */
        override fun createFromParcel(parcel: Parcel): BreachDetails {
            return BreachDetails(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects; whoever asked for the array fills it afterwards. A size of 0 gives an
         * empty array.
         */
        override fun newArray(size: Int): Array<BreachDetails?> {
            return arrayOfNulls(size)
        }
    }

}
