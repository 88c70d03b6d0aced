package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.commands.clientparams.neon.HomePageStringConstantKey
import com.pelvatix.neon.commands.clientparams.neon.HomePageTile
import com.pelvatix.neon.commands.clientparams.neon.HomePageTileImages
import com.pelvatix.neon.commands.clientparams.neon.LabelHomePageTile
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.features.CallFilterStatus
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

class NeonFeatureViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG: String = NeonFeatureViewModel::class.java.simpleName

    private var stringConstantsMap: HashMap<String, HashMap<String, Any>> = HashMap()
    private var homepageStrings: HashMap<String, Any> = HashMap()
    private var homepageActions: HashMap<String, ActionModel> = HashMap()

    private val callFilter = CallFilter()


    @Suppress("SpellCheckingInspection")
    private suspend fun buildCallFilterTile(context: Context): HomePageTile {
        val featureId = FeatureId.callFilterId
        val strings = stringConstantsMap[getFeatureStringKey(featureId)]
        val tile = LabelHomePageTile(featureId.fieldKey)
        tile.title = strings?.get(HomePageStringConstantKey.title.key)?.toString()

        // This check comes first, so an offline device always gets the offline tile even when the
        // call filter is active, and no status request is made.
        if (!context.isNetworkAvailable()) {
            tile.action = homepageActions["andriod_hm_callfilter_action"]
            tile.titleColor = homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            tile.bottom = homepageStrings[HomePageStringConstantKey.unavailable.key]?.toString()
            tile.bottomColor =
                homepageStrings[HomePageStringConstantKey.grayColor.key]?.toString()
            tile.bottomStyle =
                homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            //The image shown while offline
            tile.image = HomePageTileImages.offline.imageName
            return tile
        }

        // When the call filter is not active the tile asks the user to enroll. The hard-coded
        // text, colour and style are used only when the string tables lack these keys.
        if (!callFilter.isActive(context)) {
            //The call filter is not active
            Timber.tag(TAG).d("buildCallFilterTile  call filter not active")
            tile.action = homepageActions["android_hm_callfilter_action"]
            tile.bottom =
                strings?.get(HomePageStringConstantKey.unactivatedSubtitle.key)?.toString()
                    ?: "Enroll to filter\nspam"
            tile.bottomColor = homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]
                ?.toString()
                ?: "#6F7171"
            tile.bottomStyle = homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]
                ?.toString()
                ?: "RegularMicro"
            return tile
        }

        // This runs before any branch below assigns the tile action, so it receives whatever
        // action the tile holds at this point.
        setAnalyticsData(strings, tile.action)
        Timber.tag(TAG).d("buildCallFilterTile  call filter active")
        val callFilterResult = callFilter.getCallFilterStatus()

        when (callFilterResult) {
            is CallFilter.Result.Success -> {
                tile.middleColor =
                    homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                // This value is nullable, which gives three outcomes: true shows the filter level
                // and blocked count, false asks the user to turn the filter on, and null shows the
                // refresh-needed state.
                val status = callFilterResult.data.callFilterTurnedOn
                Timber.tag(TAG).d("buildCallFilterTile  callFilterTurnedOn $status")
                status?.let {

                    if (status) {
                        tile.action = homepageActions["andriod_hm_callfilter_action"]

                        // A filter level other than the three listed leaves this null, and only
                        // LOW, MEDIUM and HIGH have fallback text.
                        val tVal: String? = when (callFilterResult.data.filterLevel) {

                            CallFilterStatus.FilterLevel.LOW -> {
                                strings?.get(HomePageStringConstantKey.low.key)?.toString()
                                    ?: "All spam calls"
                            }

                            CallFilterStatus.FilterLevel.MEDIUM -> {
                                strings?.get(HomePageStringConstantKey.medium.key)?.toString()
                                    ?: "Medium and high risk"
                            }

                            CallFilterStatus.FilterLevel.HIGH -> {
                                strings?.get(HomePageStringConstantKey.high.key)?.toString()
                                    ?: "High risk only"
                            }

                            else -> null
                        }
                        Timber.tag(TAG)
                            .d("buildCallFilterTile  filterLevel $tVal")

                        tile.subTitle = tVal.toString()
                        tile.subTitleColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()

                        // This is the blocked-call count shown as text, for example 12 becomes
                        // "12".
                        tile.middle = callFilterResult.data.spamCallsBlocked.toString()
                        tile.middleColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()

                        tile.bottom =
                            strings?.get(HomePageStringConstantKey.spamBlocked.key)?.toString()
                                ?: "Spam calls\nblocked"
                        tile.bottomColor =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultColor.key]
                                ?.toString() ?: "#6F7171"
                        tile.bottomStyle =
                            homepageStrings[HomePageStringConstantKey.bottomDefaultStyle.key]
                                ?.toString() ?: "RegularMicro"
                    } else {
                        // When the filter is turned off, tapping opens the settings action instead
                        // of the main call filter action.
                        tile.action =
                            homepageActions["hm_callfilter_settings_action"]
                        tile.bottom = strings?.get(HomePageStringConstantKey.turnOn.key)?.toString()
                            ?: "Turn on to \nfilter spam"

                        tile.bottomColor =
                            homepageStrings[HomePageStringConstantKey.defaultMColor.key]?.toString()
                        tile.bottomStyle =
                            homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]
                                ?.toString()
                    }
                } ?: kotlin.run {
                    // This null status path leaves the tile action unset, unlike the Error branch
                    // below, which assigns one.
                    tile.bottom =
                        homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                    tile.bottomColor =
                        homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                    tile.bottomStyle =
                        homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
                }
            }

            is CallFilter.Result.Error -> {
                // When the status request fails, the tile shows the same refresh-needed text,
                // alert colour and style as the null status path, but with a tap action.
                tile.action =
                    homepageActions["andriod_hm_callfilter_action"]

                tile.bottom =
                    homepageStrings[HomePageStringConstantKey.refresh_needed.key]?.toString()
                tile.bottomColor =
                    homepageStrings[HomePageStringConstantKey.alertMColor.key]?.toString()
                tile.bottomStyle =
                    homepageStrings[HomePageStringConstantKey.unactivatedBStyle.key]?.toString()
            }
        }
        return tile
    }


}
