/*
 * Registers this module's custom pieces with a shared atomic UI framework: molecule adapter
 * delegates, component view and model suppliers, action converters keyed by action name, page
 * behaviors, and template fragments with their converters. NeonAdapterDelegateFactory maps a
 * molecule name to a new delegate. register() hands one factory to FMAtomicCustomComponents and
 * also calls it directly for each ComponentManager.registerComponent call, so every component name
 * used there must exist in the factory's when. All lookups use plain strings, which must match
 * payload names exactly. registerLiveDataSources separately publishes view model LiveData under
 * string keys.
 */
package com.pelvatix.neon

import com.pelvatix.fintech.atomic.FMAtomicCustomComponents
import com.pelvatix.fintech.atomic.converters.actions.FTOpenPageActionConverter
import com.pelvatix.fintech.atomic.converters.actions.SearchActionConverter
import com.pelvatix.fintech.atomic.ui.viewmodels.LiveDataSourceManager
import com.pelvatix.fintech.atomic.utils.AtomicTemplateFactory
import com.pelvatix.fintech.atomic.utils.AtomicTemplateFactoryConverter
import com.pelvatix.fintech.atomic.views.behaviors.FtAtomicBehaviorExecutorFactory
import com.pelvatix.fintech.atomic.views.behaviors.FtAtomicBehaviorModelFactory
import com.pelvatix.neon.adapterdelegates.atoms.DynamicTextWithTImerMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.atoms.RichTextAtomAdapterDelegate
import com.pelvatix.neon.adapterdelegates.atoms.TopRoundContentDividerAtomAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.AlertCenterButtonMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.BrowseFileSelectViewMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.CatalogListItemAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.CreditCardMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.DividerWithCenteredTextMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FTExportFileSelectViewMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FtCenterLoaderMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FtCenteredTextOutlinedCircleHeaderBodyMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.FtCompareMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.GeneratePasswordMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.IDSPasswordFieldAtomAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.IdCardMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.LabelHomepageTileMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.LazyHomepageTileMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.LeftImageWithProgressHeadlineBodyMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.LeftRightLabelLinkMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.LinkLabelWithTimerMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.ListLeftCheckboxBodyTextMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.ListTopImageBottomLabelWithProgressBarMoleculeModelAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.MalwareScanHistoryItemMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.MalwareScanItemMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.MalwareScanMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.SafeReconnectToggleMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.SampleOneMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.SampleTwoMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.SecurityRatingContainerMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.SuggestedCompaniesMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.ToggleHomepageTileMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.WifiScanResultContentsMoleculeAdapterDelegate
import com.pelvatix.neon.adapterdelegates.molecules.WifiScanStatusCardMoleculeAdapterDelegate
import com.pelvatix.neon.behaviors.NeonBehaviorExecutorFactory
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl
import com.pelvatix.neon.commands.clientparams.AppClientParametersRegistry
import com.pelvatix.neon.converters.actions.ActionFromActionCacheConverter
import com.pelvatix.neon.converters.actions.AddBatchImportExportActionConverter
import com.pelvatix.neon.converters.actions.AppProtectVPNActionConverter
import com.pelvatix.neon.converters.actions.CallSpecialistValidationActionConverter
import com.pelvatix.neon.converters.actions.ChangeKeyphraseActionConverter
import com.pelvatix.neon.converters.actions.CheckFeatureActiveActionConverter
import com.pelvatix.neon.converters.actions.CheckNetworkActionConverter
import com.pelvatix.neon.converters.actions.ConfirmPrimaryEmailActionConverter
import com.pelvatix.neon.converters.actions.DSWifiAutoScanActionConverter
import com.pelvatix.neon.converters.actions.DWMAddAssetActionConverter
import com.pelvatix.neon.converters.actions.DWMCheckBreachesActionConverter
import com.pelvatix.neon.converters.actions.DWMGetOverviewDataActionConverter
import com.pelvatix.neon.converters.actions.DWMSendOTPActionConverter
import com.pelvatix.neon.converters.actions.DigitalSecureActionConverter
import com.pelvatix.neon.converters.actions.DigitalSecureMalwareScanActionConverter
import com.pelvatix.neon.converters.actions.IdSecureActionConverter
import com.pelvatix.neon.converters.actions.IdentityRestorationEnrollEmailActionConverter
import com.pelvatix.neon.converters.actions.IdentityRestorationSendOTPActionConverter
import com.pelvatix.neon.converters.actions.InitializeDigitalSecureSDKActionConverter
import com.pelvatix.neon.converters.actions.L2AuthenticationActionConverter
import com.pelvatix.neon.converters.actions.LocalyticsActionConverter
import com.pelvatix.neon.converters.actions.NeonActionConverter
import com.pelvatix.neon.converters.actions.OpenPIMActionConverter
import com.pelvatix.neon.converters.actions.OpenSMMActionConverter
import com.pelvatix.neon.converters.actions.OpenServerTemplateActionConverter
import com.pelvatix.neon.converters.actions.ProcessRecoveryKeyActionConverter
import com.pelvatix.neon.converters.actions.RefreshByIdsActionConverter
import com.pelvatix.neon.converters.actions.ResetKeyPhraseActionConverter
import com.pelvatix.neon.converters.actions.RetryInitSdksActionConverter
import com.pelvatix.neon.converters.actions.SecurityScanActionConverter
import com.pelvatix.neon.converters.actions.ShareMessageActionConverter
import com.pelvatix.neon.converters.actions.ShowLocalNotificationActionConverter
import com.pelvatix.neon.converters.actions.UnlinkSMMActionConverter
import com.pelvatix.neon.converters.actions.UpdateLocalUserProfileActionConverter
import com.pelvatix.neon.converters.actions.ValidateRecoveryKeyActionConverter
import com.pelvatix.neon.converters.templates.AsurionTemplateConverter
import com.pelvatix.neon.converters.templates.RecoveryKeyScanTemplateConverter
import com.pelvatix.neon.converters.templates.RichTextMediaTemplateConverter
import com.pelvatix.neon.converters.templates.WebViewTemplateConverter
import com.pelvatix.neon.richtextmedia.ui.fragments.RichTextMediaTemplateFragment
import com.pelvatix.neon.suppliers.NeonCustomModelSupplier
import com.pelvatix.neon.suppliers.NeonCustomViewSupplier
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.fragments.AsurionFragment
import com.pelvatix.neon.ui.fragments.RecoveryKeyScanFragment
import com.pelvatix.neon.ui.fragments.WebViewFragment
import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Holds no fields of its own; both public functions only write into framework registries
 * (ComponentManager, LiveDataSourceManager, AtomicTemplateFactory, AtomicTemplateFactoryConverter,
 * FMAtomicCustomComponents). Calling either function again registers the same keys again with new
 * instances, and what a repeated key does is decided by those registries.
 */
object NeonAtomicCustomComponents {

    /**
     * Name-to-delegate lookup that register() hands to the framework through
     * FMAtomicCustomComponents and also calls itself. Every branch builds a new delegate, so two
     * calls with the same name give two separate instances. Each constructor receives the literal
     * true as its flag. The flag is the first argument in every branch except idsPasswordField,
     * where the validator comes first.
     */
    class NeonAdapterDelegateFactory : FMAtomicCustomComponents.FTAdapterDelegateFactory {
        /**
         * Matching is an exact, case-sensitive comparison on moleculeName, so "FTCompareMolecule"
         * resolves but "ftCompareMolecule" falls through to else. Each branch returns and the else
         * throws, so this never returns null. The NoClassDefFoundError for an unknown name is an
         * Error, not an Exception, so a caller that catches only Exception will not stop it.
         */
        override fun getAdapterDelegate(moleculeName: String): BaseAdapterDelegate<List<DelegateModel>> {
            when (moleculeName) {
                "sampleOne" -> {
                    return SampleOneMoleculeAdapterDelegate(true)
                }
                "sampleTwo" -> {
                    return SampleTwoMoleculeAdapterDelegate(true)
                }
                "idCard" -> {
                    return IdCardMoleculeAdapterDelegate(true)
                }
                "ftRoundImageWithBadgeHeadlineBodyKebab" -> {
                    return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabAdapterDelegate(
                        true
                    )
                }
                "topImageBottomLabelWithProgress" -> {
                    return ListTopImageBottomLabelWithProgressBarMoleculeModelAdapterDelegate(
                        true
                    )
                }
                "buttonAlertCenter" -> {
                    return AlertCenterButtonMoleculeAdapterDelegate(true)
                }
                "creditCard" -> {
                    return CreditCardMoleculeAdapterDelegate(true)
                }
                "generatePassword" -> {
                    return GeneratePasswordMoleculeAdapterDelegate(true)
                }
                "dynamicLabelTextWithTimer" -> {
                    return DynamicTextWithTImerMoleculeAdapterDelegate(true)
                }
                "suggestedCompanies" -> {
                    return SuggestedCompaniesMoleculeAdapterDelegate(true)
                }
                "idsPasswordField" -> {
                    // Each call builds a fresh AtomicFormValidator for the password field
                    // delegate. No validator instance is shared between delegates built here,
                    // including the one built for "listCheckboxHeadlineBodyTimeStamp".
                    return IDSPasswordFieldAtomAdapterDelegate(AtomicFormValidator(), true)
                }
                "browseFileSelectView" -> {
                    return BrowseFileSelectViewMoleculeAdapterDelegate(true)
                }
                "malwareScan" -> {
                    return MalwareScanMoleculeAdapterDelegate(true)
                }
                "malwareScanItem" -> {
                    return MalwareScanItemMoleculeAdapterDelegate(true)
                }
                "ftCenteredLoader" -> {
                    return FtCenterLoaderMoleculeAdapterDelegate(true)
                }
                "ftCenteredImageOutlinedCircleHeaderBody" -> {
                    return FtCenteredImageOutlinedCircleHeaderBodyMoleculeAdapterDelegate(true)
                }
                "headlineBodyCircle" -> {
                    // "headlineBodyCircle" builds the centered-text outlined-circle delegate,
                    // which is separate from the centered-image variant in the branch above. The
                    // two keys select different delegates and cannot be swapped in a payload.
                    return FtCenteredTextOutlinedCircleHeaderBodyMoleculeAdapterDelegate(true)
                }
                "topLabelBadgesBottomImageLabel" -> {
                    // The key "topLabelBadgesBottomImageLabel" selects the wifi scan status card
                    // delegate. Payloads refer to the component by this key, not by the delegate's
                    // class name.
                    return WifiScanStatusCardMoleculeAdapterDelegate(true)
                }
                "wifiScanResultContents" -> {
                    return WifiScanResultContentsMoleculeAdapterDelegate(true)
                }
                "safeReconnectToggleMolecule" -> {
                    return SafeReconnectToggleMoleculeAdapterDelegate(true)
                }
                "linkLabelWithTimer" -> {
                    // "linkLabelWithTimer" and "dynamicLabelTextWithTimer" are different keys with
                    // different delegates, even though both carry a timer in their names.
                    return LinkLabelWithTimerMoleculeAdapterDelegate(true)
                }
                "labelHomepageTile" -> {
                    return LabelHomepageTileMoleculeAdapterDelegate(true)
                }
                "toggleHomepageTile" -> {
                    return ToggleHomepageTileMoleculeAdapterDelegate(true)
                }
                "roundContentDivider" -> {
                    // This branch and "richContent" build delegates from the atoms package, like
                    // "dynamicLabelTextWithTimer". They are still looked up through the same
                    // molecule-name switch as every other branch.
                    return TopRoundContentDividerAtomAdapterDelegate(true)
                }
                "lazyHomepageTile" -> {
                    // The label, toggle and lazy homepage tiles are three separate keys, each with
                    // its own delegate class.
                    return LazyHomepageTileMoleculeAdapterDelegate(true)
                }
                "catalogListItem" -> {
                    return CatalogListItemAdapterDelegate(true)
                }
                "FTCompareMolecule" -> {
                    return FtCompareMoleculeAdapterDelegate(true)
                }
                "listCheckboxHeadlineBodyTimeStamp" -> {
                    // Here the flag comes first and the validator second, the reverse of the
                    // idsPasswordField branch. Each call again gets its own AtomicFormValidator.
                    return ListLeftCheckboxBodyTextMoleculeAdapterDelegate(
                        true,
                        AtomicFormValidator()
                    )
                }
                "leftRightLabelLinkMolecule" -> {
                    return LeftRightLabelLinkMoleculeAdapterDelegate(true)
                }
                "securityRatingWrapperMolecule" -> {
                    return SecurityRatingContainerMoleculeAdapterDelegate(true)
                }
                "dividerWithCenteredText" -> {
                    return DividerWithCenteredTextMoleculeAdapterDelegate(true)
                }
                "malwareScanHistoryItem" -> {
                    return MalwareScanHistoryItemMoleculeAdapterDelegate(true)
                }
                "richContent" -> {
                    // "richContent" is a component key for a rich text atom. It is separate from
                    // the "richTextMediaTemplate" template key that register() sets up with a
                    // fragment and a converter.
                    return RichTextAtomAdapterDelegate(true)
                }
                "leftImageWithProgressHeadlineBody" -> {
                    return LeftImageWithProgressHeadlineBodyMoleculeAdapterDelegate(true)
                }
                "exportFileSelectView" -> {
                    // This delegate takes a second argument, and every delegate built for
                    // "exportFileSelectView" gets null for it.
                    return FTExportFileSelectViewMoleculeAdapterDelegate(true, null)
                }
                else -> throw NoClassDefFoundError("Adapter Delegate not registered for $moleculeName")
            }
        }
    }

    /**
     * Publishes LiveData from the activity's view models to LiveDataSourceManager under fixed
     * string keys. Each view model is read through a safe call. If alertViewModel or
     * neonFeatureViewModel is null when this runs, its keys are skipped without error. register()
     * does not call this function, so it has to be invoked separately once the activity's view
     * models are in place.
     */
    fun registerLiveDataSources(activity: NeonMainActivity) {
        // Inside run the alert view model is the receiver, so badgeCount is read from it and
        // passed under "alertCenterUnreadNotificationCount".
        activity.alertViewModel?.run {
            LiveDataSourceManager.registerLiveData(
                "alertCenterUnreadNotificationCount",
                badgeCount
            )
        }

        // Both breach counts depend on the same null check, so either both keys are registered or
        // neither is.
        activity.neonFeatureViewModel?.run {
            // apply makes LiveDataSourceManager the receiver so registerLiveData can be called
            // bare. The count properties are taken from the view model that the outer run made its
            // receiver.
            LiveDataSourceManager.apply {
                registerLiveData("pimPasswordBreachCount", pimPasswordBreachCount)
                registerLiveData(
                    "pimPersonalDataBreachCount",
                    pimPersonalDataBreachCount
                )
            }
        }
    }

    /**
     * Startup registration of every custom component, action converter, behavior and template. The
     * factory goes to FMAtomicCustomComponents before any component is registered. Each
     * registerComponent call invokes factory.getAdapterDelegate eagerly, so a key missing from the
     * factory throws NoClassDefFoundError out of this function and leaves all later registrations
     * undone. Every key in the factory's when has exactly one registerComponent call here, so a
     * new molecule needs a matching branch and registration with the same string.
     */
    fun register() {
        AppClientParametersRegistry.register()
        // One factory instance serves both the framework-wide registration on the next line and
        // the direct lookups below. Because every lookup builds a new delegate, the delegates
        // passed to registerComponent are separate from any the framework later obtains from the
        // factory.
        val factory = NeonAdapterDelegateFactory()
        FMAtomicCustomComponents.registerCustomAdapterDelegatesFactory(factory)
        // Each registerComponent call passes the key, a view supplier, a model supplier and a
        // delegate. The key is written twice, once as the name and once as the getAdapterDelegate
        // argument, so renaming a component means changing both strings and the factory branch.
        ComponentManager.registerComponent(
            "sampleOne",
            NeonCustomViewSupplier.SampleOneMoleculeViewSupplier(),
            NeonCustomModelSupplier.SampleOneMoleculeModelSupplier(),
            factory.getAdapterDelegate("sampleOne")
        )
        ComponentManager.registerComponent(
            "sampleTwo",
            NeonCustomViewSupplier.SampleTwoMoleculeViewSupplier(),
            NeonCustomModelSupplier.SampleTwoMoleculeModelSupplier(),
            factory.getAdapterDelegate("sampleTwo")
        )
        ComponentManager.registerComponent(
            "idCard",
            NeonCustomViewSupplier.IdCardMoleculeViewSupplier(),
            NeonCustomModelSupplier.IdCardMoleculeModelSupplier(),
            factory.getAdapterDelegate("idCard")
        )
        ComponentManager.registerComponent(
            "ftRoundImageWithBadgeHeadlineBodyKebab",
            NeonCustomViewSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextKebabMoleculeViewSupplier(),
            NeonCustomModelSupplier.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModelSupplier(),
            factory.getAdapterDelegate("ftRoundImageWithBadgeHeadlineBodyKebab")
        )
        // The suppliers here carry an FT prefix but the delegate class does not; they are tied
        // together only by the shared key string.
        ComponentManager.registerComponent(
            "topImageBottomLabelWithProgress",
            NeonCustomViewSupplier.FTListTopImageBottomLabelWithProgressBarMoleculeViewSupplier(),
            NeonCustomModelSupplier.FTListTopImageBottomLabelWithProgressBarMoleculeModelSupplier(),
            factory.getAdapterDelegate("topImageBottomLabelWithProgress")
        )
        ComponentManager.registerComponent(
            "buttonAlertCenter",
            NeonCustomViewSupplier.AlertCenterButtonMoleculeViewSupplier(),
            NeonCustomModelSupplier.AlertCenterButtonMoleculeModelSupplier(),
            factory.getAdapterDelegate("buttonAlertCenter")
        )
        ComponentManager.registerComponent(
            "creditCard",
            NeonCustomViewSupplier.CreditCardMoleculeViewSupplier(),
            NeonCustomModelSupplier.CreditCardMoleculeModelSupplier(),
            factory.getAdapterDelegate("creditCard")
        )
        ComponentManager.registerComponent(
            "generatePassword",
            NeonCustomViewSupplier.GeneratePasswordMoleculeViewSupplier(),
            NeonCustomModelSupplier.GeneratePasswordMoleculeModelSupplier(),
            factory.getAdapterDelegate("generatePassword")
        )
        ComponentManager.registerComponent(
            "dynamicLabelTextWithTimer",
            NeonCustomViewSupplier.DynamicTextWithTimerMoleculeViewSupplier(),
            NeonCustomModelSupplier.DynamicTextWithTimerMoleculeModelSupplier(),
            factory.getAdapterDelegate("dynamicLabelTextWithTimer")
        )

        //register custom action converter
        ComponentManager.registerCustomActionConverter(
            "removeDocumentIdSecure",
            IdSecureActionConverter()
        )
        // Action converters are keyed by action name, and many keys share one converter class.
        // Each registration passes its own new converter instance. IdSecureActionConverter serves
        // this run of plain-string keys as well as many ACTION entries further down.
        ComponentManager.registerCustomActionConverter(
            "marketingNotifications",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "updateDocumentIdSecure",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "updateDocumentIDSMonitoringStatus",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "setDocumentIsFavoriteIdSecure",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "renameLinkedDevice",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "removeFromLinkedDevices",
            IdSecureActionConverter()
        )
        // NeonActionConverter is registered under many unrelated keys here and below, including
        // notification toggles, alert center filters, knowledge hub, token check and sign out. Any
        // change to it affects all of those actions.
        ComponentManager.registerCustomActionConverter(
            "moreServiceNotificationToggleAction",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "unknownCustomer",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "optionalUpdateSkipFlow",
            NeonActionConverter()
        )
        // documentsNavSearch uses the fintech library's SearchActionConverter rather than a
        // converter from this module.
        ComponentManager.registerCustomActionConverter(
            "documentsNavSearch",
            SearchActionConverter()
        )
        // "activateTelteNoSDK" and "openPIM" both use OpenPIMActionConverter, so the two keys are
        // converted the same way and differ only in name.
        ComponentManager.registerCustomActionConverter(
            "activateTelteNoSDK",
            OpenPIMActionConverter()
        )

        // openLockedFolder, unlockVault and BrowseFileSelect are registered with the framework's
        // own ActionConverter, with no class from this module.
        ComponentManager.registerCustomActionConverter(
            "openLockedFolder",
            ActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "updateTopicSubscribeStatusIdSecure",
            IdSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "openPIM",
            OpenPIMActionConverter()
        )

        // From here many keys come from NeonActionCommandExecuterImpl.ACTION entries through
        // toString(). The key is whatever toString() gives for that entry, so a change to ACTION
        // can change the key that payloads must send.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.createVault.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.archivePersonalInfo.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "unlockVault",
            ActionConverter()
        )
        // Keyphrase reset and keyphrase change each have their own converter class. The vault
        // create, archive and delete actions, by contrast, share IdSecureActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.resetKeyphrase.toString(),
            ResetKeyPhraseActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.changeKeyphrase.toString(),
            ChangeKeyphraseActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.updateProtectMoreDeviceDrawerPref.toString(),
            IdSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.protectcheckAction.toString(),
            IdSecureActionConverter()
        )
        // The recovery key actions use three converters. Processing goes through
        // ProcessRecoveryKeyActionConverter, browsing through IdSecureActionConverter, and
        // validation through ValidateRecoveryKeyActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.actionRecoveryKey.toString(),
            ProcessRecoveryKeyActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.recoveryKeyBrowseAction.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.validateRecoveryKeyAction.toString(),
            ValidateRecoveryKeyActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.call.toString(),
            IdSecureActionConverter()
        )
        // The call filter settings, save and report entries use IdSecureActionConverter. The
        // "callFilterCheckAction" string key registered further down uses NeonActionConverter
        // instead.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.callFilterSettings.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.callFilterSettingsSave.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.callFilterReportNumber.toString(),
            IdSecureActionConverter()
        )
        // InitializeDigitalSecureSDKActionConverter is shared by verifyPhoneNumber,
        // acceptTCsAction, wifiOnBoard and, further down, numberVerifyAction.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.verifyPhoneNumber.toString(),
            InitializeDigitalSecureSDKActionConverter()
        )
        // "checkInitSDKDoAction" is a plain string key using DigitalSecureActionConverter. The
        // wifi scan start, VPN and safe browsing start and stop, wifi trust and nickname actions,
        // and "updateSecureVpnSafeReconnect" use the same converter class.
        ComponentManager.registerCustomActionConverter(
            "checkInitSDKDoAction",
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.acceptTCsAction.toString(),
            InitializeDigitalSecureSDKActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.wifiOnBoard.toString(),
            InitializeDigitalSecureSDKActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.deleteVault.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsStartWifiScan.toString(),
            DigitalSecureActionConverter()
        )
        // DigitalSecureMalwareScanActionConverter covers the malware actions: start, cancel,
        // schedule, delete file, uninstall app, trust, untrust and cancel from dashboard. It also
        // covers the string key "removeAllThreats" registered further down.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsStartMalwareScan.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.BrowseFileSelect.toString(),
            // The file picker only needs the base fields (its completion action).
            ActionConverter()
        )
        // Import and export start actions share AddBatchImportExportActionConverter, and only the
        // key tells them apart.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.startImportDocument.toString(),
            AddBatchImportExportActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.startExportDocument.toString(),
            AddBatchImportExportActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsCancelMalwareScan.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsMalwareScanSchedule.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsDeleteFile.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsUninstallApp.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsTrustFile.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsUnTrustFile.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsCancelMalwareScanFromReturnToDashBoard.toString(),
            DigitalSecureMalwareScanActionConverter()
        )
        // Start and stop for secure VPN and safe browsing all go through
        // DigitalSecureActionConverter, so one converter class handles both directions.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.startSecureVPN.toString(),
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.startSafeBrowsing.toString(),
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.stopSafeBrowsing.toString(),
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.stopSecureVPN.toString(),
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsUpdateWifiTrustStatus.toString(),
            DigitalSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsUpdateWifiNickName.toString(),
            DigitalSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.addDocumentIdSecure.toString(),
            IdSecureActionConverter()
        )
        // The SMM web view, share message and SMM unlink actions each have a dedicated converter.
        // dismissSMMAlert, registered below, uses IdSecureActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.openWebViewSMM.toString(),
            OpenSMMActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.shareMessageAction.toString(),
            ShareMessageActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.unlinkSMM.toString(),
            UnlinkSMMActionConverter()
        )
        // autoScanWiFiSwitchOnOff has a dedicated converter. The safe reconnect setting on the
        // next registration reuses DigitalSecureActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.autoScanWiFiSwitchOnOff.toString(),
            DSWifiAutoScanActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "updateSecureVpnSafeReconnect",
            DigitalSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dsAppProtectVPNAction.toString(), AppProtectVPNActionConverter()
        )
        // "localytics" maps to LocalyticsActionConverter. "postFeed", just below, uses
        // NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            "localytics",
            LocalyticsActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "postFeed", NeonActionConverter()
        )
        // verifyPermissions, the idsDblr set, delete and update keys, and protectdevicesAction all
        // use IdSecureActionConverter, even though some are plain strings and others are ACTION
        // entries.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.verifyPermissions.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "idsDblrSetUserInfo",
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "idsDblrDeleteUserInfo",
            IdSecureActionConverter()
        )
        // The dwm add asset, check breaches, overview data and send OTP actions each have their
        // own converter. dwmUpdatePrimaryEmail and dwmDeletePrimaryEmail use NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmAddAsset.toString(),
            DWMAddAssetActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dismissSMMAlert.toString(),
            IdSecureActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.idsDblrUpdateUserInfo.toString(),
            IdSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.protectdevicesAction.toString(),
            IdSecureActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmCheckBreaches.toString(),
            DWMCheckBreachesActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmGetOverviewData.toString(),
            DWMGetOverviewDataActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmSendOtp.toString(),
            DWMSendOTPActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmUpdatePrimaryEmail.toString(),
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.dwmDeletePrimaryEmail.toString(),
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "callFilterCheckAction",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "appInstallCheckAction",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "invalidCustomer",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "removeAllThreats",
            DigitalSecureMalwareScanActionConverter()
        )

        // showLocalNotification, actionFromActionCache, openServerTemplate, retryInitSdks and
        // l2Authentication each have a converter class of their own.
        ComponentManager.registerCustomActionConverter(
            "showLocalNotification",
            ShowLocalNotificationActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "actionFromActionCache",
            ActionFromActionCacheConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "openServerTemplate",
            OpenServerTemplateActionConverter()
        )

        // RetryInitSdksActionConverter is also registered later for the initializeDigitalSecureSDK
        // ACTION entry, so both keys are converted alike.
        ComponentManager.registerCustomActionConverter(
            "retryInitSdks",
            RetryInitSdksActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "l2Authentication",
            L2AuthenticationActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "checkTokenAuthentication",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.openSelfAssessment.toString(),
            NeonActionConverter()
        )

        // refreshByIds and updateLocalProfile each use a dedicated converter, unlike
        // openSelfAssessment just above, which uses NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.refreshByIds.toString(),
            RefreshByIdsActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.updateLocalProfile.toString(),
            UpdateLocalUserProfileActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "dwmBreachDetailsConfirmSecurityCode",
            NeonActionConverter()
        )

        // The alert center read, unread, delete and filter keys all use NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            "markAsRead",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "markAsUnRead",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "deleteNotification",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "alertsCenterFilterSaveChanges",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "alertsCenterFilterReset",
            NeonActionConverter()
        )

        // updateProfile uses the fintech library's FTOpenPageActionConverter rather than a
        // converter from this module.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.updateProfile.toString(),
            FTOpenPageActionConverter()
        )

        // checkFeatureActive shares CheckFeatureActiveActionConverter with "checkFeatureSetup",
        // registered a few calls below.
        ComponentManager.registerCustomActionConverter(
            "checkFeatureActive",
            CheckFeatureActiveActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "checkNetworkState",
            CheckNetworkActionConverter()
        )

        // saUpdateAction and cancelWifiScan use NeonActionConverter. dsStartWifiScan, registered
        // earlier, goes through DigitalSecureActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.saUpdateAction.toString(),
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.cancelWifiScan.toString(),
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "checkFeatureSetup",
            CheckFeatureActiveActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "openKnowledgeHubQuizCollection",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "openKnowledgeHubQuiz",
            NeonActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "openNativePage",
            NeonActionConverter()
        )


        // securityScanAction has its own SecurityScanActionConverter, unlike the nearby knowledge
        // hub and native page keys.
        ComponentManager.registerCustomActionConverter(
            "securityScanAction",
            SecurityScanActionConverter()
        )

        // numberVerifyAction reuses the SDK initialization converter registered earlier for
        // verifyPhoneNumber, acceptTCsAction and wifiOnBoard.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.numberVerifyAction.toString(),
            InitializeDigitalSecureSDKActionConverter()
        )

        // confirmPrimaryEmailAction has a dedicated converter. The dwm primary email update and
        // delete actions use NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.confirmPrimaryEmailAction.toString(),
            ConfirmPrimaryEmailActionConverter()
        )

        // Component, converter, behavior and template registrations are interleaved from here on.
        // Because any throwing getAdapterDelegate call stops this function, a bad component key
        // can leave later converters and templates unregistered as well.
        ComponentManager.registerComponent(
            "suggestedCompanies",
            NeonCustomViewSupplier.SuggestedCompaniesMoleculeViewSupplier(),
            NeonCustomModelSupplier.SuggestedCompaniesMoleculeModelSupplier(),
            factory.getAdapterDelegate("suggestedCompanies")
        )
        ComponentManager.registerComponent(
            "idsPasswordField",
            NeonCustomViewSupplier.IDSPasswordFieldAtomViewSupplier(),
            NeonCustomModelSupplier.IDSPasswordFieldAtomModelSupplier(),
            factory.getAdapterDelegate("idsPasswordField"),
        )
        ComponentManager.registerComponent(
            "browseFileSelectView",
            NeonCustomViewSupplier.BrowseFileSelectViewMoleculeViewSupplier(),
            NeonCustomModelSupplier.BrowseFileSelectViewMoleculeModelSupplier(),
            factory.getAdapterDelegate("browseFileSelectView"),
        )

        ComponentManager.registerComponent(
            "malwareScan",
            NeonCustomViewSupplier.MalwareScanMoleculeViewSupplier(),
            NeonCustomModelSupplier.MalwareScanMoleculeModelSupplier(),
            factory.getAdapterDelegate("malwareScan")
        )
        ComponentManager.registerComponent(
            "malwareScanItem",
            NeonCustomViewSupplier.MalwareScanItemMoleculeViewSupplier(),
            NeonCustomModelSupplier.MalwareScanItemMoleculeModelSupplier(),
            factory.getAdapterDelegate("malwareScanItem")
        )
        ComponentManager.registerComponent(
            "ftCenteredLoader",
            NeonCustomViewSupplier.FtCenterLoaderMoleculeViewSupplier(),
            NeonCustomModelSupplier.FtCenterLoaderMoleculeModelSupplier(),
            factory.getAdapterDelegate("ftCenteredLoader")
        )
        ComponentManager.registerComponent(
            "ftCenteredImageOutlinedCircleHeaderBody",
            NeonCustomViewSupplier.FtCenteredImageOutlinedCircleHeaderBodyMoleculeViewSupplier(),
            NeonCustomModelSupplier.FtCenteredImageOutlinedCircleHeaderBodyMoleculeModelSupplier(),
            factory.getAdapterDelegate("ftCenteredImageOutlinedCircleHeaderBody")
        )
        ComponentManager.registerComponent(
            "headlineBodyCircle",
            NeonCustomViewSupplier.FtCenteredTextOutlinedCircleHeaderBodyMoleculeViewSupplier(),
            NeonCustomModelSupplier.FtCenteredTextOutlinedCircleHeaderBodyMoleculeModelSupplier(),
            factory.getAdapterDelegate("headlineBodyCircle")
        )
        // This key is registered with the wifi scan status card suppliers and delegate, matching
        // the factory branch for "topLabelBadgesBottomImageLabel".
        ComponentManager.registerComponent(
            "topLabelBadgesBottomImageLabel",
            NeonCustomViewSupplier.WifiScanStatusCardMoleculeViewSupplier(),
            NeonCustomModelSupplier.WifiScanStatusCardMoleculeModelSupplier(),
            factory.getAdapterDelegate("topLabelBadgesBottomImageLabel")
        )
        ComponentManager.registerComponent(
            "wifiScanResultContents",
            NeonCustomViewSupplier.WifiScanResultContentsMoleculeViewSupplier(),
            NeonCustomModelSupplier.WifiScanResultContentsMoleculeModelSupplier(),
            factory.getAdapterDelegate("wifiScanResultContents")
        )

        //register behaviour
        ComponentManager.registerBehavior(
            "secureVPN",
            FtAtomicBehaviorModelFactory.FormPageBehaviorModelSupplier(),
            FtAtomicBehaviorExecutorFactory.FormPageBehaviorExecutorSupplier()
        )

        // Behaviors pair a key with a model supplier and an executor supplier. "secureVPN",
        // registered above, uses the fintech form-page suppliers, while the behaviors from here on
        // use this module's suppliers. NeonBaseBehaviorModelSupplier and BaseBehaviorModelSupplier
        // are separate suppliers in NeonCustomModelSupplier, and the choice between them is made
        // per behavior.
        ComponentManager.registerBehavior(
            "digitalSecureWifiScanBehavior",
            NeonCustomModelSupplier.NeonBaseBehaviorModelSupplier(),
            NeonBehaviorExecutorFactory.WifiScanBehaviorExecutorSupplier()
        )

        ComponentManager.registerBehavior(
            "accessibilityCheckBehavior",
            NeonCustomModelSupplier.NeonBaseBehaviorModelSupplier(),
            NeonBehaviorExecutorFactory.AccessibilityCheckBehaviorExecutorSupplier()
        )

        ComponentManager.registerBehavior(
            "alertCenterBatchSelectionBehaviour",
            NeonCustomModelSupplier.BaseBehaviorModelSupplier(),
            NeonBehaviorExecutorFactory.SelectDeselectLabelWithCountActionHandlerBehaviorExecutorSupplier()
        )

        // The alert center checkbox filter behavior and the primary monitoring behavior each have
        // their own model supplier as well as their own executor supplier.
        ComponentManager.registerBehavior(
            "pageAlertCenterSelectCheckBoxBehavior",
            NeonCustomModelSupplier.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModelSupplier(),
            NeonBehaviorExecutorFactory.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorExecutorSupplier()
        )

        ComponentManager.registerBehavior(
            "primaryMonitoringCheckBoxBehavior",
            NeonCustomModelSupplier.PrimaryMonitoringCheckBoxBehaviorModelSupplier(),
            NeonBehaviorExecutorFactory.PrimaryMonitoringCheckBoxBehaviorExecutorSupplier()
        )

        ComponentManager.registerComponent(
            "safeReconnectToggleMolecule",
            NeonCustomViewSupplier.SafeReconnectToggleMoleculeViewSupplier(),
            NeonCustomModelSupplier.SafeReconnectToggleMoleculeModelSupplier(),
            factory.getAdapterDelegate("safeReconnectToggleMolecule")
        )

        // The factory builds the delegate for this key with null as its second constructor
        // argument.
        ComponentManager.registerComponent(
            "exportFileSelectView",
            NeonCustomViewSupplier.FTExportFileSelectViewMoleculeViewSupplier(),
            NeonCustomModelSupplier.FTExportFileSelectViewMoleculeModelSupplier(),
            factory.getAdapterDelegate("exportFileSelectView")
        )

        // initializeDigitalSecureSDK shares RetryInitSdksActionConverter with the "retryInitSdks"
        // key registered earlier.
        ComponentManager.registerCustomActionConverter(
            NeonActionCommandExecuterImpl.ACTION.initializeDigitalSecureSDK.toString(),
            RetryInitSdksActionConverter()
        )

        ComponentManager.registerComponent(
            "linkLabelWithTimer",
            NeonCustomViewSupplier.LinkLabelWithTimerMoleculeViewSupplier(),
            NeonCustomModelSupplier.LinkLabelWithTimerMoleculeModelSupplier(),
            factory.getAdapterDelegate("linkLabelWithTimer")
        )
        ComponentManager.registerComponent(
            "labelHomepageTile",
            NeonCustomViewSupplier.LabelHomepageTileMoleculeViewSupplier(),
            NeonCustomModelSupplier.LabelHomepageTileMoleculeModelSupplier(),
            factory.getAdapterDelegate("labelHomepageTile")
        )
        ComponentManager.registerComponent(
            "toggleHomepageTile",
            NeonCustomViewSupplier.ToggleHomepageTileMoleculeViewSupplier(),
            NeonCustomModelSupplier.ToggleHomepageTileMoleculeModelSupplier(),
            factory.getAdapterDelegate("toggleHomepageTile")
        )
        ComponentManager.registerComponent(
            "roundContentDivider",
            NeonCustomViewSupplier.TopRoundContentDividerAtomViewSupplier(),
            NeonCustomModelSupplier.TopRoundContentDividerAtomModelSupplier(),
            factory.getAdapterDelegate("roundContentDivider")
        )

        ComponentManager.registerComponent(
            "catalogListItem",
            NeonCustomViewSupplier.CatalogListItemViewSupplier(),
            NeonCustomModelSupplier.CatalogListItemModelSupplier(),
            factory.getAdapterDelegate("catalogListItem")
        )

        ComponentManager.registerComponent(
            "lazyHomepageTile",
            NeonCustomViewSupplier.LazyHomepageTileMoleculeViewSupplier(),
            NeonCustomModelSupplier.LazyHomepageTileMoleculeModelSupplier(),
            factory.getAdapterDelegate("lazyHomepageTile")
        )

        // AtomicTemplateFactory is used without construction, so templateFactory is only a local
        // alias. Fragments are registered by Class rather than by instance. Each template key is
        // registered twice, once here with a fragment class and once with a converter class on
        // AtomicTemplateFactoryConverter, so the key must be spelled identically in both calls.
        val templateFactory = AtomicTemplateFactory
        //register Fragments
        templateFactory.registerCustomFragment(
            "asurianTemplate",
            AsurionFragment::class.java
        )
        templateFactory.registerCustomFragment(
            "webViewTemplate",
            WebViewFragment::class.java
        )
        templateFactory.registerCustomFragment(
            "recoveryKeyScanTemplate",
            RecoveryKeyScanFragment::class.java
        )

        // converter is likewise an alias of AtomicTemplateFactoryConverter. Converter classes are
        // passed as Class objects under the same keys as the fragments above.
        val converter = AtomicTemplateFactoryConverter
        converter.registerCustomConverter(
            "asurianTemplate",
            AsurionTemplateConverter::class.java
        )
        converter.registerCustomConverter(
            "webViewTemplate",
            WebViewTemplateConverter::class.java
        )
        converter.registerCustomConverter(
            "recoveryKeyScanTemplate",
            RecoveryKeyScanTemplateConverter::class.java
        )



        // richTextMediaTemplate follows the same pairing, with its fragment here and its converter
        // just below under the identical key.
        templateFactory.registerCustomFragment(
            "richTextMediaTemplate",
            RichTextMediaTemplateFragment::class.java
        )

        converter.registerCustomConverter(
            "richTextMediaTemplate",
            RichTextMediaTemplateConverter::class.java
        )

        // "FTCompareMolecule" is the only component key here that starts with an upper-case
        // letter. Because lookups are case-sensitive, payloads must use this exact casing.
        ComponentManager.registerComponent(
            "FTCompareMolecule",
            NeonCustomViewSupplier.FtCompareMoleculeViewSupplier(),
            NeonCustomModelSupplier.FtCompareMoleculeModelSupplier(),
            factory.getAdapterDelegate("FTCompareMolecule")
        )
        // The delegate for this key comes from the factory branch that builds it with its own
        // AtomicFormValidator.
        ComponentManager.registerComponent(
            "listCheckboxHeadlineBodyTimeStamp",
            NeonCustomViewSupplier.ListLeftCheckboxBodyTextMoleculeViewSupplier(),
            NeonCustomModelSupplier.ListLeftCheckboxBodyTextMoleculeModelSupplier(),
            factory.getAdapterDelegate("listCheckboxHeadlineBodyTimeStamp")
        )

        ComponentManager.registerComponent(
            "leftRightLabelLinkMolecule",
            NeonCustomViewSupplier.LeftRightLabelLinkMoleculeViewSupplier(),
            NeonCustomModelSupplier.LeftRightLabelLinkMoleculeModelSupplier(),
            factory.getAdapterDelegate("leftRightLabelLinkMolecule")
        )

        // The view supplier is DividerWithCenteredTextViewSupplier and the model supplier is
        // DividerWithCenteredMoleculeModelSupplier. These class names differ from each other and
        // from the key, so edit them against the supplier classes rather than by pattern.
        ComponentManager.registerComponent(
            "dividerWithCenteredText",
            NeonCustomViewSupplier.DividerWithCenteredTextViewSupplier(),
            NeonCustomModelSupplier.DividerWithCenteredMoleculeModelSupplier(),
            factory.getAdapterDelegate("dividerWithCenteredText")
        )

        ComponentManager.registerComponent(
            "malwareScanHistoryItem",
            NeonCustomViewSupplier.MalwareScanHistoryItemMoleculeSupplier(),
            NeonCustomModelSupplier.MalwareScanHistoryItemMoleculeModelSupplier(),
            factory.getAdapterDelegate("malwareScanHistoryItem")
        )

        ComponentManager.registerComponent(
            "richContent",
            NeonCustomViewSupplier.RichTextAtomViewSupplier(),
            NeonCustomModelSupplier.RichTextAtomModelSupplier(),
            factory.getAdapterDelegate("richContent")
        )

        ComponentManager.registerComponent(
            "leftImageWithProgressHeadlineBody",
            NeonCustomViewSupplier.LeftImageWithProgressHeadlineBodyMoleculeViewSupplier(),
            NeonCustomModelSupplier.LeftImageWithProgressHeadlineBodyMoleculeModelSupplier(),
            factory.getAdapterDelegate("leftImageWithProgressHeadlineBody")
        )

        // securityRatingWrapperMolecule is the last component registration; only action converters
        // follow it.
        ComponentManager.registerComponent(
            "securityRatingWrapperMolecule",
            NeonCustomViewSupplier.SecurityRatingContainerViewSupplier(),
            NeonCustomModelSupplier.SecurityRatingContainerMoleculeModelSupplier(),
            factory.getAdapterDelegate("securityRatingWrapperMolecule")
        )

        // The identity restoration OTP and email keys and callSpecialistValidation each have
        // dedicated converters. The three keys after them use NeonActionConverter.
        ComponentManager.registerCustomActionConverter(
            "identityRestorationSendOTP",
            IdentityRestorationSendOTPActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "identityRestorationEnrollEmail",
            IdentityRestorationEnrollEmailActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "callSpecialistValidation",
            CallSpecialistValidationActionConverter()
        )

        ComponentManager.registerCustomActionConverter(
            "callInstabugMenu",
            NeonActionConverter()
        )
        ComponentManager.registerCustomActionConverter(
            "longTermSignInAction",
            NeonActionConverter()
        )
        // This is the final registration. Any earlier throw in register() leaves this one and
        // every registration between the failure point and here undone.
        ComponentManager.registerCustomActionConverter(
            "signOutAction",
            NeonActionConverter()
        )
    }
}
