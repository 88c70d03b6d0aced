package com.zenrivio.security.vsm

/**
 * Threat
 */
interface Threat {

    enum class ContentType {
        FILE, DATA, APP, SMS, MMS
    }

    enum class Category {
        MALWARE, PUP, GENERIC
    }

    /**
     * Type values skip 0x09, and the cloud uses 9999 for unclassified results.
     */
    companion object {

        /**
         * Type - Malware, Spam or Phishing
         */
        const val TYPE_MALWARE = 0x01 //file, apk, dex
        /**
         * The trailing comments list the content kinds each type applies to.
         */
        const val TYPE_SPAM = 0x02 //mms, sms, data
        const val TYPE_PUP = 0x03 //apk
        /**
         * Phishing is the only type listed for web content.
         */
        const val TYPE_PHISHING = 0x04 //web content
        const val TYPE_VIRUS = 0x05 //file, dex
        const val TYPE_TROJAN = 0x06 //file, apk, dex
        const val TYPE_EXPLOIT = 0x07 //file, apk, dex
        const val TYPE_SUSPICIOUS = 0x08 //file, apk, dex
        const val TYPE_RANSOMWARE = 0x0A //file
        const val TYPE_PUP_ADWARE = 0x0B //apk, dex
        const val TYPE_PUP_SPYWARE = 0x0C //apk, dex

        //the following types are from cloud
        const val TYPE_UNCLASSIFIED = 9999
        // end of types from cloud

        /**
         * Risk Levels
         */
        const val RISK_HIGH = 0
        /**
         * A lower risk value means a more dangerous threat, so sorting ascending puts the worst
         * threats first.
         */
        const val RISK_MEDIUM = 1
        const val RISK_LOW = 2
    }

    /**
     * The threat name or detection name , for example,
     * - Trojan.Boogr is Threat Name 'Trojan.Boogr'
     * - ANDROID/Tagdeez.AB is Threat Name 'ANDROID'
     * - Trojan.Boogr!ANDROID is Detection Name 'Trojan.Boogr!ANDROID'
     * - ANDROID/Tagdeez.AB!a7892kjiwwd is Detection Name 'ANDROID/Tagdeez.AB!a7892kjiwwd'
     */
    val name: String?

    val variant: String?

    /**
     * The type of the Threat
     */
    val type: Int

    /**
     * Category is a coarse grouping, kept separate from the finer type codes.
     */
    val category: Category

    /**
     * Risk Level, lower means more dangerous
     * <p>Choose from
     * - RISK_HIGH
     * - RISK_MEDIUM
     * - RISK_LOW
     * </p>
     */
    val riskLevel: Int

    /**
     * No range or meaning of weight is defined here.
     */
    val weight: Int

    /**
     * The infected object name, for example a file name, or apk package name, sms title
     */
    val infectedObjName: String
    /**
     * The infected object id, no any limitation to this id
     */
    val infectedObjId: String
    /**
     * The infected object type
     * <p>Choose from
     * - FILE
     * - DATA
     * - APP
     * - SMS
     * - MMS
     * </p>
     */
    val infectedObjType: ContentType
    /**
     * The infected object location, such as file path, apk package name
     */
    val infectedObjUri: String
    /**
     * The name of the infected element
     * <p>for a malware, it will be a signature, such as "DAT_TDL4.CAR"</p>
     */
    val elementName: String

    /**
     * get the detail information of a threat identified in a specified ScanSource
     */
    fun getMeta(key: String): Any?
}
