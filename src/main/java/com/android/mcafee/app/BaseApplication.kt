/*
 * Starts up the application. onCreate records whether this is a branch process, runs the
 * overridable initializeBasicComponents hook, and then, only outside a branch process, sets
 * logging flags, clears the stored event-bus flag and starts the injected background initializer
 * with this object as its listener. When that initializer reports completion,
 * onInitializeCompleted builds the event bus. Separately, initializeAppsFlyerSDK attaches
 * attribution and deep-link listeners, and a found deep link becomes an mfe-pps URI posted to
 * afDeepLinkAction.
 */
package com.android.mcafee.app

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.bootstrap.BootstrapEventBus
import com.android.mcafee.bootstrap.EventBusPreferenceSettings
import com.android.mcafee.framework.DefaultFrameworkBuilder
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ui.shellapp.R
import com.android.mcafee.util.ProcessInfoUtils
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.internal.base.logging.LogUtils
import com.zenrivio.plugin.PluginApplication
import javax.inject.Inject

open class BaseApplication : PluginApplication(),
	BackgroundInitializer.OnInitializeListener{

  /**
   * Set once in onCreate before any initialization runs, and read through isBranchedOutProcess to
   * skip background setup in that process.
   */
  private var branchedOut: Boolean = false;

  /**
   * Must be injected before onCreate reaches initializeBackground, or reading this lateinit
   * property throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var mBackgroundInitializer : BackgroundInitializer

  /**
   * Starts as an empty string; JvmName gives Java callers the getter getAFDeepLinkAction.
   */
  @get:JvmName("getAFDeepLinkAction")
  val afDeepLinkAction = MutableLiveData<String>("")

  companion object {
    const val TAG = "BaseApplication"
  }
  
  open fun getFrameworkBlueprint(): Int {
    return R.xml.framework
  }
  
  open fun getFrameworkBuilder(aContext: Context): Array<Any>? {
    return arrayOf(DefaultFrameworkBuilder(aContext))
  }

  protected fun isBranchedOutProcess(): Boolean {
    return branchedOut
  }
  
    /**
     * Order matters: branchedOut must be computed before initializeBackground, which reads it.
     */
    override fun onCreate() {
      super.onCreate()
  
      branchedOut = ProcessInfoUtils.isBranchProcess(this)
      initializeBasicComponents()
  
      initializeBackground()
  }
  
  /**
   * Reached only through onInitializeCompleted, so the event bus is built after background
   * initialization finishes.
   */
  private fun initEventBus(context: Context) {

    McLog.i(TAG, "Initializing EventBus - STARTING")

    McLog.d(TAG, "build_config_statusfalse")
    val eventBusInitializer = BootstrapEventBus(context)
    eventBusInitializer.initialize(true)

    McLog.i(TAG, "Initializing EventBus - COMPLETED")
  }

  open fun initializeBasicComponents() {

  }

  /**
   * Called by the background initializer, which received this object as its listener in
   * initializeBackground.
   */
  override fun onInitializeCompleted() {
    initEventBus(this)
  }

  private fun initializeBackground() {
    if(!isBranchedOutProcess()) {
      LogUtils.setLoggingFlag(this, false,true)
      McLog.d(TAG, "build_config_status false")
      // The stored flag is cleared before the initializer starts, so it reads false until the
      // event bus is set up again.
      EventBusPreferenceSettings(this).isEventBusInitialized = false
      this.mBackgroundInitializer.initialize(this)
    }
  }

  private val conversionDataListener: AppsFlyerConversionListener =
          object : AppsFlyerConversionListener {
              override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                  // map is used only to iterate and log each pair; a null map logs nothing.
                  conversionData?.map {
                      McLog.i(TAG, "onConversionDataSuccess:  ${it.key} = ${it.value}")
                  }
              }

              override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                  conversionData?.map {
                      McLog.i(TAG, "onAppOpenAttribution: ${it.key} = ${it.value}")
                  }
              }

              override fun onAttributionFailure(error: String?) {
                  McLog.i(TAG, "onAttributionFailure :  $error")
              }

              override fun onConversionDataFail(error: String?) {
                  McLog.i(TAG, "onConversionDataFail :  $error")
              }
          }

    /**
     * Only FOUND results with a readable deep link value update afDeepLinkAction; NOT_FOUND and
     * error results are only logged.
     */
    private val deepLinkListener: DeepLinkListener =
    DeepLinkListener { result ->
        val status = result.status
        if (status == DeepLinkResult.Status.FOUND) {
            McLog.d(TAG, "Deep link found")
            val deepLinkObj = result.deepLink
            var deepLinkValueStr: String? = ""
            try {
                McLog.d(TAG, "The DeepLink data is: $deepLinkObj")
            } catch (e: Exception) {
                McLog.d(TAG, "DeepLink data came back null")
                return@DeepLinkListener
            }

            if (deepLinkObj.isDeferred!!) {
                McLog.d(TAG, "This is a deferred deep link")
            } else {
                McLog.d(TAG, "This is a direct deep link")
            }

            // Read AppsFlyer's deep_link_value param
            try {
                deepLinkValueStr = deepLinkObj.deepLinkValue
                McLog.d(TAG, "The DeepLink will route to: $deepLinkValueStr")
            } catch (e: Exception) {
                McLog.d(TAG, "Custom param deep_link_value was not found in DeepLink data")
                return@DeepLinkListener
            }
            val fullDeepLink = "mfe-pps:///$deepLinkValueStr"
            McLog.d(TAG, "fullDeepLink = $fullDeepLink")
            setAFDeepLinkAction(fullDeepLink)
        } else if (status == DeepLinkResult.Status.NOT_FOUND) {
            McLog.d(TAG, "Deep link not found")
        } else {
            // Dlink is not valid
            val deepLinkError: DeepLinkResult.Error = result.error
            McLog.d(TAG, "There was an error getting Deep Link data: $deepLinkError")
        }
    }!!

    /**
     * Both listeners are attached before start is called, and setMinTimeBetweenSessions(0) sets no
     * minimum gap between sessions.
     */
    fun initializeAppsFlyerSDK(appsflyerDevKey: String) {
        McLog.i(TAG, "Initializing AppsFlyerLib - STARTING")

        val appsflyerLib = AppsFlyerLib.getInstance()

        appsflyerLib.setDebugLog(false)
        appsflyerLib.setMinTimeBetweenSessions(0)
        appsflyerLib.subscribeForDeepLink(deepLinkListener)
        // Passes this application as the context for initialization and for start below.
        appsflyerLib.init(appsflyerDevKey, conversionDataListener, this)
        appsflyerLib.start(this)

        McLog.i(TAG, "Initializing AppsFlyerLib - COMPLETED")
    }

    fun setAFDeepLinkAction(action: String) {
        // postValue may be called from any thread; observers get the value on the main thread, and
        // if several posts arrive before dispatch, only the last is delivered.
        afDeepLinkAction.postValue(action)
    }
}
