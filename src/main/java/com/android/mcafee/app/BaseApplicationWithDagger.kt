/*
 * Builds the application's Dagger graph, pulls each feature subcomponent out of it once, hands
 * them out through the provider interfaces, and reports process foreground and background
 * transitions. onCreate first builds the AppComponents graph with initDagger, and then the
 * inherited startup runs. initializeBasicComponents injects this application and copies every
 * subcomponent into a lateinit field, which each getter then returns as is. After onCreate
 * returns, a main-thread coroutine registers this object with ProcessLifecycleOwner, whose
 * ON_START and ON_STOP events drive onAppForegrounded and onAppBackgrounded. Those methods publish
 * bus events and set the app-state background flag through the background initializer's completion
 * listener.
 */
package com.android.mcafee.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.mcafee.activation.dagger.ActivationComponent
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import com.android.mcafee.common.event.EventOnAppBackgrounded
import com.android.mcafee.common.event.EventOnAppForegrounded
import com.android.mcafee.dagger.AppBusinessComponent
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.dagger.AppComponents
import com.android.mcafee.dagger.DaggerAppComponents
import com.android.mcafee.dagger.FrameworkComponent
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.debug.monitor.dagger.DebugComponent
import com.android.mcafee.debug.monitor.dagger.DebugComponentProvider
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.dagger.IdentityComponent
import com.android.mcafee.identity.dagger.IdentityComponentProvider
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ngm.dagger.NGMMessagingComponent
import com.android.mcafee.ngm.dagger.NGMMessagingComponentProvider
import com.android.mcafee.pscore.dagger.PScoreMessagingComponent
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.android.mcafee.upgrade.dagger.UpgradeComponent
import com.android.mcafee.upgrade.dagger.UpgradeComponentProvider
import com.android.mcafee.usermanagement.dagger.UserManagementComponent
import com.android.mcafee.usermanagement.dagger.UserManagementProvider
import com.zenrivio.android.analytics.dagger.AnalyticsComponent
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.dagger.CMComponent
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.dagger.CMUIComponent
import com.zenrivio.csp.dagger.CSPComponent
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.dagger.BillingComponent
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.dagger.MdmComponent
import com.zenrivio.dagger.MdmComponentProvider
import com.zenrivio.dws.dagger.DWSComponent
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.ga.dagger.GAComponent
import com.zenrivio.ga.dagger.GAComponentProvider
import com.zenrivio.notification.dagger.NotificationComponent
import com.zenrivio.notification.dagger.NotificationComponentProvider
import com.zenrivio.oauth.dagger.OauthComponent
import com.zenrivio.oauth.dagger.OauthComponentProvider
import com.zenrivio.pdc.dagger.PDCComponent
import com.zenrivio.pdc.dagger.PDCComponentProvider
import com.zenrivio.pdc.ui.dagger.PDCUIComponent
import com.zenrivio.pdc.ui.dagger.PDCUIComponentProvider
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponent
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponentProvider
import com.zenrivio.pps.settings.dagger.SettingsComponent
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider
import com.zenrivio.rootdetector.dagger.RootDetectorComponent
import com.zenrivio.rootdetector.dagger.RootDetectorComponentProvider
import com.zenrivio.safebrowsing.dagger.SBComponent
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.dagger.WifiUiComponent
import com.zenrivio.scheduler.dagger.SchedulerComponent
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.dagger.VpnComponent
import com.zenrivio.vsm.dagger.VSMComponent
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.ui.dagger.VSMUIComponent
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.wifi.dagger.WifiComponent
import com.zenrivio.wifi.dagger.WifiComponentProvider

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each Provider interface is met by a getter that returns the matching stored field, so all
 * feature code reaching this application gets the instances created in initComponents.
 */
open class BaseApplicationWithDagger : BaseApplication(), LifecycleObserver,
    HasAndroidInjector, FrameworkComponentProvider, ActivationComponentProvider,
    OauthComponentProvider, NGMMessagingComponentProvider, PScoreMessagingComponentProvider,
    IdentityComponentProvider, UserManagementProvider, CSPComponentProvider, VPNComponentProvider, MdmComponentProvider,
    SettingsComponentProvider, WifiComponentProvider, NotificationComponentProvider,
    AnalyticsComponentProvider, DebugComponentProvider, VSMComponentProvider, DWSComponentProvider,
    SBComponentProvider, BillingComponentProvider, VSMUIComponentProvider,
    SchedulerComponentProvider, GAComponentProvider, WiFiUiComponentProvider,
    UpgradeComponentProvider, RootDetectorComponentProvider, CMComponentProvider,
    AppBusinessScopeComponentProvider, PDCComponentProvider, PDCUIComponentProvider,
    FCMMessagingComponentProvider {

    /**
     * Set by daggerAppComponents.inject(this) in injectDagger, and androidInjector() throws if it
     * is called before then. dagger.android looks up this dispatcher through HasAndroidInjector
     * when it injects framework types such as activities and fragments.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * The root graph, assigned by initDagger at the start of onCreate. Every component field below
     * is read from it, so it must be set before initComponents runs. It is public, so other code
     * can read it directly as well as through getAppComponents.
     */
    lateinit var daggerAppComponents: AppComponents

    /**
     * Each subcomponent field is assigned exactly once, in initComponents, and never reassigned,
     * so all callers of a getter share one instance for the life of this application object.
     */
    private lateinit var frameworkComponent: FrameworkComponent

    private lateinit var activationComponent: ActivationComponent

    private lateinit var oauthComponent: OauthComponent

    private lateinit var ngmMessagingComponent: NGMMessagingComponent

    private lateinit var pScoreMessagingComponent: PScoreMessagingComponent

    private lateinit var identityComponent: IdentityComponent

    private lateinit var userManagementComponent: UserManagementComponent

    private lateinit var cspComponent: CSPComponent

    private lateinit var vpnComponent: VpnComponent

    private lateinit var mdmComponent: MdmComponent

    private lateinit var settingsComponent: SettingsComponent

    private lateinit var wifiComponent: WifiComponent

    private lateinit var notificationComponent: NotificationComponent

    private lateinit var analyticsComponent: AnalyticsComponent

    private lateinit var debugComponent: DebugComponent

    private lateinit var vsmComponent: VSMComponent

    private lateinit var dwsComponent: DWSComponent

    private lateinit var sbComponent: SBComponent

    private lateinit var billingComponent: BillingComponent

    private lateinit var vsmUIComponent: VSMUIComponent

    private lateinit var schedulerComponent: SchedulerComponent

    private lateinit var gaComponent: GAComponent

    private lateinit var wifiUiComponent: WifiUiComponent

    private lateinit var upgradeComponent: UpgradeComponent

    private lateinit var rootDetectorComponent: RootDetectorComponent

    private lateinit var appBusinessComponent: AppBusinessComponent

    private lateinit var cmComponent: CMComponent

    private lateinit var cmUIComponent: CMUIComponent

    private lateinit var pdcComponent: PDCComponent

    private lateinit var pdcUIComponent: PDCUIComponent

    private lateinit var fcmMessagingComponent: FCMMessagingComponent

    /**
     * Must run after initDagger, because reading the unset daggerAppComponents here would throw
     * UninitializedPropertyAccessException. It injects this object first and then asks the graph
     * for each subcomponent. Whether a factory call builds a new or a scoped instance depends on
     * AppComponents, but each result is stored, so every getter afterwards hands out that same
     * object.
     */
    private fun initComponents() {
        injectDagger()
        frameworkComponent = daggerAppComponents.frameworkComponent()
        activationComponent = daggerAppComponents.eulaActionComponent()
        oauthComponent = daggerAppComponents.oauthComponent()
        ngmMessagingComponent = daggerAppComponents.ngmMessagingComponent()
        pScoreMessagingComponent = daggerAppComponents.pScoreMessagingComponent()
        identityComponent = daggerAppComponents.identityComponent()
        userManagementComponent = daggerAppComponents.userManagementComponent()
        mdmComponent = daggerAppComponents.mdnComponent()
        vpnComponent = daggerAppComponents.vpnComponent()
        cspComponent = daggerAppComponents.cspComponent()
        wifiComponent = daggerAppComponents.wifiComponent()
        settingsComponent = daggerAppComponents.settingsComponent()
        notificationComponent = daggerAppComponents.notificationComponent()
        analyticsComponent = daggerAppComponents.analyticsComponent()
        debugComponent = daggerAppComponents.debugComponent()
        vsmComponent = daggerAppComponents.vsmComponent()
        dwsComponent = daggerAppComponents.dwsComponent()
        sbComponent = daggerAppComponents.sbComponent()
        billingComponent = daggerAppComponents.billingComponent()
        vsmUIComponent = daggerAppComponents.vsmUIComponent()
        schedulerComponent = daggerAppComponents.schedulerComponent()
        gaComponent = daggerAppComponents.gaComponent()
        wifiUiComponent = daggerAppComponents.wifiUiComponent()
        upgradeComponent = daggerAppComponents.upgradeComponent()
        rootDetectorComponent = daggerAppComponents.rootDetectorComponent()
        appBusinessComponent = daggerAppComponents.appBusinessComponent()
        cmComponent = daggerAppComponents.cmComponent()
        cmUIComponent = daggerAppComponents.cmUIComponent()
        pdcComponent = daggerAppComponents.pdcComponent()
        pdcUIComponent = daggerAppComponents.pdcUIComponent()
        fcmMessagingComponent = daggerAppComponents.fcmMessagingComponent()
    }

    /**
     * Required by HasAndroidInjector; returns the dispatcher injected in injectDagger.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Open so a subclass can return a different graph. The base version returns the one built by
     * initDagger.
     */
    open fun getAppComponents(): AppComponents {
        return daggerAppComponents
    }

    /**
     * Like every getter below, this one throws UninitializedPropertyAccessException if it is
     * called before initializeBasicComponents has filled the fields.
     */
    override fun getAppBusinessComponent(): AppBusinessComponent {
        return appBusinessComponent
    }

    override fun getActivationComponent(): ActivationComponent {
        return activationComponent
    }

    override fun getCMComponent(): CMComponent {
        return cmComponent
    }

    override fun getSchedulerComponent(): SchedulerComponent {
        return schedulerComponent
    }

    override fun getWifiUIComponent(): WifiUiComponent {
        return wifiUiComponent
    }

    override fun getUpgradeComponent(): UpgradeComponent {
        return upgradeComponent
    }

    override fun getFCMMessagingComponent(): FCMMessagingComponent {
        return fcmMessagingComponent
    }

    override fun getVSMUIComponent(): VSMUIComponent {
        return vsmUIComponent
    }

    override fun getBillingComponent(): BillingComponent {
        return billingComponent
    }

    override fun getSBComponent(): SBComponent {
        return sbComponent
    }

    override fun getDWSComponent(): DWSComponent {
        return dwsComponent
    }

    override fun getVSMComponent(): VSMComponent {
        return vsmComponent
    }

    override fun getDebugComponent(): DebugComponent {
        return debugComponent
    }

    override fun getOauthComponent(): OauthComponent {
        return oauthComponent
    }

    override fun getGAComponent(): GAComponent {
        return gaComponent
    }

    override fun getNGMMessagingComponent(): NGMMessagingComponent {
        return ngmMessagingComponent
    }

    override fun getPScoreMessagingComponent(): PScoreMessagingComponent {
        return pScoreMessagingComponent
    }

    override fun getIdentityComponent(): IdentityComponent {
        return identityComponent
    }

    override fun getUserManagementComponent(): UserManagementComponent {
        return userManagementComponent
    }

    override fun provideFrameworkComponent(): FrameworkComponent {
        return frameworkComponent
    }

    override fun getCSPComponent(): CSPComponent {
        return cspComponent
    }

    override fun getVPNComponent(): VpnComponent {
        return vpnComponent
    }

    override fun provideSettingsComponent(): SettingsComponent {
        return settingsComponent
    }

    override fun provideWifiComponent(): WifiComponent {
        return wifiComponent
    }

    override fun getNotificationComponent(): NotificationComponent {
        return notificationComponent
    }

    override fun getAnalyticsComponent(): AnalyticsComponent {
        return analyticsComponent
    }

    override fun getRootDetectorComponent(): RootDetectorComponent {
        return rootDetectorComponent
    }

    override fun getPDCComponent(): PDCComponent {
        return pdcComponent
    }

    override fun getPDCUIComponent(): PDCUIComponent {
        return  pdcUIComponent
    }

    override fun getMdmComponent(): MdmComponent {
        return mdmComponent
    }

    /**
     * Open: an override that builds a different AppComponents changes where every subcomponent and
     * the injected androidInjector come from, because initComponents reads only this field.
     * application(this) binds this instance into the graph.
     */
    open fun initDagger() {
        daggerAppComponents = DaggerAppComponents.builder().application(this).build()
    }

    /**
     * Runs the inherited basic setup first and then fills the component fields, so until this
     * returns none of the getters can be used.
     */
    override fun initializeBasicComponents() {
        super.initializeBasicComponents()
        initComponents()
    }

    /**
     * Open so a subclass can inject through its own graph. The base version fills androidInjector
     * on this instance.
     */
    open fun injectDagger() {
        daggerAppComponents.inject(this)
    }

    /**
     * Bound to the process-wide ON_STOP from ProcessLifecycleOwner, which arrives after the last
     * started activity stops (with a short delay for configuration changes), not once per
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        McLog.d("BaseApplication", "onAppBackgrounded")
        // The background flag is not written directly. It is set in the initializer's completion
        // callback, so mAppStateManager is touched only from onInitializeCompleted. The bus event
        // below is published at once, without waiting for that callback.
        mBackgroundInitializer.register(object : BackgroundInitializer.OnInitializeListener {
            override fun onInitializeCompleted() {
                mBackgroundInitializer.mAppStateManager.setAppBackground(true)
            }
        })
        Command.publish(EventOnAppBackgrounded())
    }

    /**
     * Bound to the process-wide ON_START, which arrives when the first activity starts. If the
     * process is already started when the observer is added, the lifecycle registry delivers
     * ON_START as soon as the observer is registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        McLog.d("BaseApplication", "onAppForegrounded")
        // Mirrors onAppBackgrounded with false, again deferred to the initializer's completion
        // callback.
        mBackgroundInitializer.register(object : BackgroundInitializer.OnInitializeListener {
            override fun onInitializeCompleted() {
                mBackgroundInitializer.mAppStateManager.setAppBackground(false)
            }
        })
        // On every foreground transition, ClearAllNotificationsEvent is published before
        // EventOnAppForegrounded.
        Command.publish(ClearAllNotificationsEvent())
        Command.publish(EventOnAppForegrounded())
    }

    /**
     * initDagger must come before super.onCreate so that daggerAppComponents exists before
     * inherited startup can reach initializeBasicComponents. Otherwise initComponents would read
     * an unset lateinit field.
     */
    override fun onCreate() {
        initDagger()
        super.onCreate()
        // addObserver must be called on the main thread. Launching on Dispatchers.Main posts the
        // registration, so it runs after onCreate returns rather than inline. Because it is
        // launched in GlobalScope, the job is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@BaseApplicationWithDagger)
        }
    }
}
