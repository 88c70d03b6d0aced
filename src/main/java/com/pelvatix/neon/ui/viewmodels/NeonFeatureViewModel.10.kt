package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// Refreshes the home page tiles, loads a single tile's state, and publishes the password and
// personal data breach counts and the primary email address.
class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var TAG: String
    private var templateViewModel: TemplateViewModel? = null

    lateinit var stringConstantsMap: HashMap<String, HashMap<String, Any?>>
        private set
    private lateinit var homepageStrings: HashMap<String, Any?>
    private lateinit var homepageActions: HashMap<String, ActionModel>
    private lateinit var COMMON_HOMEPAGE_STRINGS_KEY: String

    fun updateTelteNoHomepageTiles(context: Context) {
        // Each tile is loaded in its own child coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.dwmId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.protectDevicesId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.malwareScanId) }
        }
    }

    suspend fun updateHomePageTileBasedOnFeatureId(context: Context, featureId: FeatureId) {
        // The template view model is looked up once and cached; the context must be an
        // AppCompatActivity or the cast throws. It is scoped to that activity, so later calls
        // reuse the first activity's instance.
        templateViewModel = templateViewModel ?: ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)

        // Tiles load only after the template view model reports INITIALIZED; any other state
        // returns before the loading state is set, and nothing here retries, so the caller must
        // ask again later.
        if (templateViewModel?.templatesProcessedStateFlow?.value != TemplateViewModel.TemplateState.INITIALIZED) {
            return
        }

        // The loading state is published before the fetch so the tile can show progress while it
        // runs.
        setFeatureHomepageTileLoading(featureId)
        val startTs = System.currentTimeMillis()
        val tileResult = getHomeTileBasedOnFeatureId(context, featureId)
        setFeatureHomepageTileResult(featureId, tileResult)
        Timber.tag(TAG).d("home tile load - $featureId - ${System.currentTimeMillis() - startTs} ms")
    }

    fun updateHomepageTileData(context: Context) {
        if (templateViewModel == null) {
            templateViewModel = ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            ).get(TemplateViewModel::class.java)
        }
        // A missing constants map becomes an empty map, so the lateinit fields are always set once
        // this runs and later reads do not throw.
        val constantsMap = templateViewModel?.stringConstantsMap ?: HashMap()
        stringConstantsMap = constantsMap
        // Absent homepage strings under the common key also fall back to an empty map.
        homepageStrings = constantsMap[COMMON_HOMEPAGE_STRINGS_KEY] ?: HashMap()
        homepageActions = templateViewModel?.actionsConstantsMap ?: HashMap()

        // Load every tile the subscription allows, each in its own child coroutine
        CoroutineScope(Dispatchers.IO).launch {
            // Tiles come from the subscription, so only features it allows are loaded.
            val features = getHomePageTileFeaturesBasedOnSubscription()
            for (id in features) {
                launch { updateHomePageTileBasedOnFeatureId(context, id) }
            }
        }
    }

    fun updateMcafeeHomepageTiles(context: Context) {
        // Each tile is loaded in its own child coroutine on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.pimId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.secureVpnId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.wifiScanId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.dataBrokerId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.safeBrowsingId) }
            launch { updateHomePageTileBasedOnFeatureId(context, FeatureId.callFilterId) }
        }
    }

    private var _pimPasswordBreachCount = MutableLiveData<Int>()

    fun updatePasswordBreachCount(breachCount: Int) {
        // postValue is used because callers may be on a background thread; several posts before
        // the main thread runs keep only the last value.
        _pimPasswordBreachCount.postValue(breachCount)
    }

    private var _pimPersonalDataBreachCount = MutableLiveData<Int>()
    private var _pimPrimaryEmailAddress = MutableLiveData<String>()

    fun updatePersonalDataBreachCount(breachCount: Int) {
        _pimPersonalDataBreachCount.postValue(breachCount)
    }

    fun updatePimPrimaryEmailAddress(email: String) {
        _pimPrimaryEmailAddress.postValue(email)
    }
}
