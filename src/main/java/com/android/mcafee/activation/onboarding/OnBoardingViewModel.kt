/*
 * Backs the onboarding screens. It builds carousel, Q&A and quick-tour lists from resource arrays,
 * choosing the set by child flow or the protection-score feature, and turns on a hidden support
 * switch after timed logo taps. CSP initialization starts when initEulaCSPServices publishes an
 * event. The result comes back through onEulaCSPInitCompleted, which posts to the shared
 * initStateLiveData and stores a status name in AppStateManager. A receiver registered at
 * construction posts to dynamicBrandingLiveData when branding finishes. Screen analytics are sent
 * at once only after the EULA-accepted ledger state exists; until then they are cached.
 */
package com.android.mcafee.activation.onboarding

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.TypedArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.activation.R
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnBoardingViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(application) {
    companion object {
        const val TAG = "OnBoardingViewModel"
        const val DYNAMIC_BRANDING_SUCCESS = "DYNAMIC_BRANDING_SUCCESS"
        const val EVENT_TYPE = "event_type"

        const val EVENT_VALUE_IDLE = "idle"
        const val EVENT_VALUE_DONE = "done"
        const val EVENT_VALUE_FAILED = "failed"
        const val EVENT_VALUE_PROGRESS = "progress"
    }

    enum class InitState {
        SYNC_IDLE,
        SYNC_STARTED,
        SYNC_DONE,
        SYNC_PROGRESS,
        SYNC_FAILED
    }

    enum class InitEulaCSPServicesState{
        SYNC_EULA_CSP_SERVICES_SUCCESS,
        SYNC_EULA_CSP_SERVICES_PROGRESS,
        SYNC_EULA_CSP_SERVICES_FAILED,
    }



    /**
     * These fields are injected after the constructor returns, so the init block must not read
     * them; it uses only the application.
     */
    @Inject lateinit var mFeatureManager: FeatureManager
    @Inject
    lateinit var mLedgerManager: LedgerManager
    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    var mStateManager: AppStateManager = mStateManager

    /**
     * Shared by every caller of initEulaCSPServices. Only SYNC_STARTED, SYNC_DONE and SYNC_FAILED
     * are ever posted to it, never the idle or progress states.
     */
    private val initStateLiveData = MediatorLiveData<InitState>()

    /**
     * Null until the first registration; registerDynamicBrandingReceiver checks it so a second
     * receiver is never registered.
     */
    private var dynamicBrandingReceiver: DynamicBrandingReceiver? = null

    private val application: Application = application

    private fun publishCspInitialize() {
        McLog.d(TAG, "Publishing CSP initialize")
        CSPInitializeEvent().publish()
    }

    private fun isChildFlow(): Boolean {
        return mStateManager.isChildFlow()
    }

    /**
     * Tap count and start time of the current logo-tap window used by handleLogoClick; a start of
     * 0 means no window is open yet.
     */
    var count :Int = 0
    var startMillis:Long = 0L

    val mContext: Application
        get() = application

    init {
        registerDynamicBrandingReceiver(application)
    }


    /**
     * Runs from init, so registration happens once per view model, for the
     * DYNAMIC_BRANDING_SUCCESS action on the application context.
     */
    private fun registerDynamicBrandingReceiver(context: Context) {
        if (dynamicBrandingReceiver != null) {
            return
        }
        dynamicBrandingReceiver = DynamicBrandingReceiver()
        val intentFilter = IntentFilter(DYNAMIC_BRANDING_SUCCESS)
        context.registerReceiver(dynamicBrandingReceiver, intentFilter)
    }

    private fun isProtectionScoreEnabled(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    /**
     * An inner class, so it can reach the view model's live data and application. It unregisters
     * itself on the first broadcast, so later branding broadcasts are not seen.
     */
    inner class DynamicBrandingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            McLog.d(TAG, "Received: Dynamic Branding download done")
            setDynamicBrandingLiveData(true)
            mContext.unregisterReceiver(this)
        }
    }

    var isCSPInitializeDone = false;

    fun getMcafeeSupportURL() : String {
        return userInfoProvider.getMcafeeSupportURL()
    }


    data class CarouselViewData(
        val title: String,
        val desc: String,
        val resource: Int
    )

    /**
     * Zips three parallel resource arrays by index, and the title array's length sets the page
     * count. Child flow takes priority over protection score, which takes priority over the
     * default set.
     */
    fun getOnBoardingData(context: Context): List<CarouselViewData> {
        val onBoarding: ArrayList<CarouselViewData>
        val res = context.resources
        val titleList: Array<String>
        val descriptionList: Array<String>
        val resourceList: TypedArray

        if (isChildFlow()) {
            titleList = res.getStringArray(R.array.child_app_onboarding_title)
            descriptionList = res.getStringArray(R.array.child_app_onboarding_desc)
            resourceList = res.obtainTypedArray(R.array.child_app_on_boarding_bg)
        } else if (isProtectionScoreEnabled()) {
            titleList = res.getStringArray(R.array.ps_onboarding_title)
            descriptionList = res.getStringArray(R.array.ps_onboarding_desc)
            resourceList = res.obtainTypedArray(R.array.ps_on_boarding_bg)
        } else {
            titleList = res.getStringArray(R.array.onboarding_title)
            descriptionList = res.getStringArray(R.array.onboarding_desc)
            resourceList = res.obtainTypedArray(R.array.on_boarding_bg)
        }

        onBoarding = ArrayList(titleList.size)
        var i = 0
        val size = titleList.size
        while (i < size) {
            // A background entry that is not a resource id falls back to R.drawable.illo0008.
            onBoarding.add(
                CarouselViewData(
                    titleList[i], descriptionList[i],
                    resourceList.getResourceId(i, R.drawable.illo0008)
                )
            )
            i++
        }
        /**
         * The TypedArray is recycled only after the loop has read every id from it.
         */
        resourceList.recycle()
        return onBoarding
    }

    data class QnAData(val title: String, val desc: String)
    /**
     * Pairs questions and answers by index, and the question array's length sets the count. An
     * empty question array gives an empty list.
     */
    fun getQnAList(context: Context): ArrayList<QnAData> {
        val qnaList: ArrayList<QnAData>
        val questionList: Array<String>
        val answerList: Array<String>
        val res = context.resources

        questionList = res.getStringArray(R.array.email_scan_que_array)
        answerList = res.getStringArray(R.array.email_scan_ans_array)

        qnaList = ArrayList()
        var i = 0
        val size = questionList.size
        while (i < size) {
            qnaList.add(QnAData(questionList[i], answerList[i]))
            i++
        }
        return qnaList
    }

    /**
     * Reads through the application's resources, not a passed context, and keeps the strings'
     * order.
     */
    fun getQuickTourSecurityList(): List<QuickTourLearnMore> {
        val items = mutableListOf<QuickTourLearnMore>()

        val list = application.resources.getStringArray(R.array.quick_tour_security_items)
        list.forEach {
            items.add(QuickTourLearnMore(it))
        }
        return items
    }

    val dynamicBrandingLiveData = MediatorLiveData<Boolean>()

    data class QuickTourLearnMore(val title: String)

    /**
     * postValue lets the broadcast callback set the value from any thread.
     */
    private fun setDynamicBrandingLiveData(done: Boolean) {
        dynamicBrandingLiveData.postValue(done)
    }

    /**
     * Each call returns a new LiveData that is set to true only on the tap that brings the count
     * to exactly ten. The window is measured from its first tap. For example, taps at 0 s through
     * 4.5 s reach ten and enable support, while a tap at 5.1 s resets the count to 1. An eleventh
     * tap returns an empty LiveData.
     */
    fun handleLogoClick(): LiveData<Boolean> {
        val suportEnable = MutableLiveData<Boolean>()
        val currentTime = System.currentTimeMillis()
          if (startMillis == 0L || ((currentTime -startMillis)> 5000)){
              startMillis = currentTime
              count = 1
          } else {
              count++
          }
        McLog.d(TAG, "Mcafee logo click  " + count)
        if (count == 10){
            mStateManager.setSupportEnabled(true)
            suportEnable.value = true
        }
        return suportEnable
    }

    /**
     * Only publishes the event; the returned LiveData changes when onEulaCSPInitCompleted is
     * called.
     */
    fun initEulaCSPServices(): LiveData<InitState> {
        publishCspInitialize()
        return initStateLiveData
    }

    /**
     * True only when the forced-logout state is present and the login-success state is absent.
     */
    fun isForceLogout(): Boolean {
        return mLedgerManager.isStatePresent("auth0_force_logged_out") && !mLedgerManager.isStatePresent(
            "auth0_log_in_success")
    }

    fun isSupportEnabled(): Boolean {
        return mStateManager.getSupportEnabled()
    }

    /**
     * SYNC_DONE and SYNC_FAILED both post and store a status. SYNC_STARTED only posts. SYNC_IDLE
     * and SYNC_PROGRESS post nothing and store the progress status.
     */
    fun onEulaCSPInitCompleted(initState: InitState){
        when(initState) {
            InitState.SYNC_DONE -> {
                initStateLiveData.postValue(InitState.SYNC_DONE)
                setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
            }

            InitState.SYNC_FAILED -> {
                initStateLiveData.postValue(InitState.SYNC_FAILED)
                setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
            }
            InitState.SYNC_STARTED -> {
                initStateLiveData.postValue(InitState.SYNC_STARTED)
            }
            else ->{
                setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
            }
        }
    }

    fun setDWSIntroductionSplashShown(isShown: Boolean) {
        mStateManager.setDWSIntroductionSplashShow(isShown)
    }

    /**
     * The value stored is the enum name string that onEulaCSPInitCompleted passes in.
     */
    fun setEulaCspServicesStatus(eulaCspServicesStatus : String){
        mStateManager.setEulaCSPServicesStatus(eulaCspServicesStatus)
    }

    fun getEulaCspServicesStatus(): String{
        return mStateManager.eulaCSPServicesStatus
    }

    /**
     * Sends the quick-tour event only when the protection-score feature is visible.
     */
    fun sendScreenEvent(){
        if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            ScreenAnalytics(
                "quick_tour_1",
                "life_cycle",
                "engagement",
                "manual",
                "education",
                "quick_tour_screen_protection_score",
                null,
                false,
                null,
                "onboarding").publish()
        }
    }
    /**
     * Runs in viewModelScope, tied to this view model's lifetime. screenName fills both the screen
     * and hit_screen keys.
     */
    fun sendScreenEvent(screenName: String, screenDetails: String, screenType:String){
        viewModelScope.launch{
            val payload: HashMap<String, Any> = hashMapOf()
            payload["screen"] = screenName
            payload["hit_label_0"] = "success"
            payload["hit_category_0"] = "protection"
            payload["hit_feature"] = "life_cycle"
            payload["hit_engagement_interactive"] = 1
            payload["hit_screen"] = screenName
            payload["hit_action"] = "pps_screen_load"
            payload["hit_trigger"] = "manual"
            payload["hit_event_id"] = "pps_screen_load"
            payload["hit_label_3"] = screenType
            payload["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
            payload["hit_label_6"] = screenDetails
            payload["hit_label_8"] = "onboarding"
            // Events are cached until the EULA has been accepted
            if (mLedgerManager.isStatePresent("eula_accepted")) {
                SendAnalyticsEvent(payload).publish()
            } else{
                AnalyticsCachedEvents.cachedEvents.add(payload)
            }
        }
    }
}
