/*
 * Registers a fixed set of typed configuration sections with the configuration SDK when it is
 * constructed, then exposes each section as a typed read-only property. Each property resolves its
 * value on every access by calling the inherited getConfigurationObject with a key from the
 * companion object and the section's class. The key constants link the two steps: each register
 * call and its matching property use the same constant.
 */
package com.minonia.android.snc.provider

import com.google.gson.Gson
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.CloudRevokeApi
import com.minonia.mobilecomponents.android.snc.model.config.Account
import com.minonia.mobilecomponents.android.snc.model.config.BatteryOptimization
import com.minonia.mobilecomponents.android.snc.model.config.ClientLogging
import com.minonia.mobilecomponents.android.snc.model.config.CloudShare
import com.minonia.mobilecomponents.android.snc.model.config.CollectionManager
import com.minonia.mobilecomponents.android.snc.model.config.Feedback
import com.minonia.mobilecomponents.android.snc.model.config.Hibernation
import com.minonia.mobilecomponents.android.snc.model.config.Highlights
import com.minonia.mobilecomponents.android.snc.model.config.ImageEnrichment
import com.minonia.mobilecomponents.android.snc.model.config.Ott
import com.minonia.mobilecomponents.android.snc.model.config.PrintService
import com.minonia.mobilecomponents.android.snc.model.config.PrivateFolder
import com.minonia.mobilecomponents.android.snc.model.config.PublicShare
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes
import com.minonia.mobilecomponents.android.snc.model.config.ReferFriend
import com.minonia.mobilecomponents.android.snc.model.config.Saml
import com.minonia.mobilecomponents.android.snc.model.config.Search
import com.minonia.mobilecomponents.android.snc.model.config.Sharing
import com.minonia.mobilecomponents.android.snc.model.config.Sip
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import com.minonia.mobilecomponents.android.snc.model.config.Storage
import com.minonia.mobilecomponents.android.snc.model.config.Stories
import com.minonia.mobilecomponents.android.snc.model.config.TaggingManager
import com.minonia.mobilecomponents.android.snc.model.config.Trash
import com.minonia.mobilecomponents.android.snc.model.config.UserExperience
import com.minonia.mobilecomponents.android.snc.model.config.promocard.PromoCardConfig
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.SlideShow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one instance per injector runs the registrations in init. The same
 * configurationSdk, log and gson go to the SncConfigProvider constructor, which finishes before
 * this class's init block starts.
 */
@Singleton
class CloudAppSncConfigProvider @Inject constructor (configurationSdk: ConfigurationSdk,
                                                     log: Log,
                                                     gson: Gson) :SncConfigProvider (configurationSdk, log, gson) {


    /**
     * Nothing is cached here, and each read calls getConfigurationObject again, so a caller that
     * wants one consistent view across several fields keeps the returned object rather than
     * reading the property repeatedly.
     */
    val sharing:Sharing
        get() = getConfigurationObject(SHARING,Sharing::class.java)

    val privateFolder:PrivateFolder
        get() = getConfigurationObject(PRIVATE_FOLDER, PrivateFolder::class.java)

    val publicShare:PublicShare
        get() = getConfigurationObject(PUBLICSHARE,PublicShare::class.java)

    val sip:Sip
        get() = getConfigurationObject(SIP,Sip::class.java)

    val clientLogging:ClientLogging
        get() = getConfigurationObject(CLIENT_LOGGING,ClientLogging::class.java)

    val account:Account
        get() = getConfigurationObject(ACCOUNT,Account::class.java)

    val printService:PrintService
        get() = getConfigurationObject(PRINT_SERVICE, PrintService::class.java)

    val cloudShare:CloudShare
        get() = getConfigurationObject(CLOUD_SHARE, CloudShare::class.java)

    val stories:Stories
        get() = getConfigurationObject(STORIES, Stories::class.java)

    val userExperience:UserExperience
        get() = getConfigurationObject(USER_EXPERIENCE,UserExperience::class.java)

    val imageEnrichment:ImageEnrichment
        get() = getConfigurationObject(IMAGE_ENRICHMENT,ImageEnrichment::class.java)

    val ott:Ott
        get() = getConfigurationObject(OTT,Ott::class.java)


    val storage:Storage
        get() = getConfigurationObject(STORAGE,Storage::class.java)

    val slideShow:SlideShow
        get() = getConfigurationObject(SLIDE_SHOW,SlideShow::class.java)

    val taggingManager:TaggingManager
        get() = getConfigurationObject(TAGGING_MANAGER,TaggingManager::class.java)

    val saml:Saml
        get() = getConfigurationObject(SAML,Saml::class.java)

    val feedback:Feedback
        get() = getConfigurationObject(FEEDBACK,Feedback::class.java)

    val trash:Trash
        get() = getConfigurationObject(TRASH,Trash::class.java)

    val promoCardConfig:PromoCardConfig
        get() = getConfigurationObject(PROMO_CARD_CONFIG, PromoCardConfig::class.java)

    val spm:Spm
        get() = getConfigurationObject(SPM,Spm::class.java)

    val realTimes:RealTimes
        get() = getConfigurationObject(REAL_TIMES,RealTimes::class.java)

    val search:Search
        get() = getConfigurationObject(SEARCH,Search::class.java)

    val referFriend:ReferFriend
        get() = getConfigurationObject(REFER_FRIEND, ReferFriend::class.java)

    val collectionManager:CollectionManager
        get() = getConfigurationObject(COLLECTION_MANAGER, CollectionManager::class.java)

    val highLights:Highlights
        get() = getConfigurationObject(HIGHLIGHTS, Highlights::class.java)

    val hibernation:Hibernation
        get() = getConfigurationObject(HIBERNATION, Hibernation::class.java)

    val cloudRevokeApi:CloudRevokeApi
        get() = getConfigurationObject(CLOUD_REVOKE_API, CloudRevokeApi::class.java)

    val batteryOptimization:BatteryOptimization
        get() = getConfigurationObject(BATTERY_OPTIMIZATION, BatteryOptimization::class.java)


    /**
     * Runs only after the base-class constructor has returned, so the base class sees none of
     * these registrations while it is being built; each call passes the section class, its key and
     * an instance made with the no-argument constructor.
     */
    init {

        // Adding a section takes three matching edits: a key constant in the companion object, a
        // register call here, and a property that calls getConfigurationObject with the same key
        // and class.
        configurationSdk.register(CloudShare::class.java,CLOUD_SHARE, CloudShare())
        configurationSdk.register(Sharing::class.java, SHARING, Sharing())
        configurationSdk.register(PublicShare::class.java, PUBLICSHARE,  PublicShare())
        configurationSdk.register(PrivateFolder::class.java, PRIVATE_FOLDER, PrivateFolder())
        configurationSdk.register(Account::class.java, ACCOUNT, Account())
        configurationSdk.register(Sip::class.java, SIP, Sip())
        configurationSdk.register(ClientLogging::class.java, CLIENT_LOGGING, ClientLogging())
        configurationSdk.register(PrintService::class.java, PRINT_SERVICE, PrintService())
        configurationSdk.register(Stories::class.java, STORIES, Stories())
        configurationSdk.register(UserExperience::class.java, USER_EXPERIENCE, UserExperience())
        configurationSdk.register(Storage::class.java, STORAGE, Storage())
        configurationSdk.register(SlideShow::class.java , SLIDE_SHOW , SlideShow())
        configurationSdk.register(ImageEnrichment::class.java, IMAGE_ENRICHMENT, ImageEnrichment())
        configurationSdk.register(Ott::class.java, OTT,  Ott())
        configurationSdk.register(TaggingManager::class.java, TAGGING_MANAGER,  TaggingManager())
        configurationSdk.register(Feedback::class.java, FEEDBACK, Feedback())
        configurationSdk.register(Trash::class.java, TRASH, Trash())
        configurationSdk.register(PromoCardConfig::class.java, PROMO_CARD_CONFIG, PromoCardConfig())
        configurationSdk.register(Saml::class.java, SAML, Saml())
        configurationSdk.register(Spm::class.java, SPM, Spm())
        configurationSdk.register(RealTimes::class.java, REAL_TIMES, RealTimes())
        configurationSdk.register(Search::class.java, SEARCH, Search())
        configurationSdk.register(ReferFriend::class.java, REFER_FRIEND, ReferFriend())
        configurationSdk.register(CollectionManager::class.java, COLLECTION_MANAGER, CollectionManager())
        configurationSdk.register(CollectionManager::class.java, HIGHLIGHTS, Highlights)
        configurationSdk.register(Hibernation::class.java, HIBERNATION, Hibernation())
        configurationSdk.register(BatteryOptimization::class.java, BATTERY_OPTIMIZATION, BatteryOptimization())
    }

    /**
     * These keys are shared by the register calls and the property getters, so changing one value
     * changes the key used for both registration and lookup of that section.
     */
    companion object {
        const val SHARING = "sharing"
        const val PUBLICSHARE = "publicShare"
        const val PRIVATE_FOLDER = "privateFolder"
        const val SIP = "sip"
        const val CLIENT_LOGGING = "clientLogging"
        const val ACCOUNT  = "account"
        const val PRINT_SERVICE = "printService"
        const val CLOUD_SHARE = "cloudShare"
        const val STORIES = "stories"
        const val USER_EXPERIENCE = "userExperience"
        const val OTT = "ott"
        const val IMAGE_ENRICHMENT = "imageEnrichment"
        const val STORAGE = "storage"
        const val SLIDE_SHOW = "slideShow"
        const val TAGGING_MANAGER = "taggingManager"
        const val SAML = "saml"
        const val FEEDBACK = "feedback"
        const val TRASH = "trash"
        const val PROMO_CARD_CONFIG = "promoCardConfig"
        const val SPM = "spm"
        const val REAL_TIMES = "realTimes"
        const val SEARCH = "search"
        const val REFER_FRIEND = "referFriend"
        const val COLLECTION_MANAGER = "collectionManager"
        const val HIGHLIGHTS = "highlights"
        const val HIBERNATION = "hibernation"
        const val CLOUD_REVOKE_API = "cloudRevokeApi"
        const val BATTERY_OPTIMIZATION = "batteryOptimization"
    }
}
