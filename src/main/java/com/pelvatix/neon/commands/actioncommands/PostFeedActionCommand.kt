package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction
import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventDarwinTileAction
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Command to post feed/analytics data to the TPD server.
 *
 * This command extracts feed/analytics data from the action's analyticsData map
 * and sends it to the TPD server using UnifiedInfraServicesImpl.
 */
class PostFeedActionCommand : Command {
    internal val TAG = "PostFeedActionCommand"

    /**
     * Executes the PostFeed action by extracting analytics data and posting it to TPD server.
     *
     * @param actionWrapper Contains the action model with analytics data
     * @param context The context, expected to be a NeonMainActivity
     */
    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        newIoScopeForAction(actionWrapper, context).launch {
            val mobileCoreActivity = context as NeonMainActivity

            // Extract the NeonActionModel from ActionWrapper
            val actionModel = actionWrapper.action as? NeonActionModel
            // Without a NeonActionModel there is no success or failure action to run, so this only
            // logs and stops.
            if (actionModel == null) {
                Timber.tag(TAG).e("Invalid action model - expected NeonActionModel")
                return@launch
            }

            // Once the post is sent, neither successAction nor failureAction runs here, because
            // the updateFeeds callback is empty.
            try {
                Timber.tag(TAG).d("Executing PostFeed action")

                // Get analytics data from the action model
                val analyticsData = actionModel.analyticsData
                // Missing or empty analytics data counts as nothing to post and runs the success
                // action, not the failure one.
                if (analyticsData.isNullOrEmpty()) {
                    Timber.tag(TAG).w("No analytics data to post as feed")
                    mobileCoreActivity.executeAction(
                        ActionWrapper(actionModel.successAction)
                    )
                    return@launch
                }

                // Extract the event type from analytics data
                val type = analyticsData["type"] as? String
                // A type is required. A missing, non-string or blank value runs the failure
                // action.
                if (type.isNullOrBlank()) {
                    Timber.tag(TAG).w("No event type found in analytics data")
                    mobileCoreActivity.executeAction(
                        ActionWrapper(actionModel.failureAction)
                    )
                    return@launch
                }

                Timber.tag(TAG).d("Posting feed event of type '$type' with ${analyticsData.size} parameters")

                // Create the appropriate event object based on type
                val eventModel = when (type) {
                    "EventDarwinTileAction" -> {
                        // Missing or non-string fields become empty strings instead of failing the
                        // post.
                        val action = analyticsData["action"] as? String ?: ""
                        val id = analyticsData["id"] as? String ?: ""
                        val description = analyticsData["description"] as? String ?: ""
                        val contentId = analyticsData["contentId"] as? String ?: ""

                        EventDarwinTileAction(
                            action = action,
                            id = id,
                            description = description,
                            contentId = contentId,
                            type = type
                        ).also {
                            Timber.tag(TAG).d("Posting EventDarwinTileAction: action=$action, id=$id, description=$description, contentId=$contentId")
                        }
                    }
                    else -> {
                        // Only EventDarwinTileAction is supported. Any other type runs the failure
                        // action before any network call is made.
                        Timber.tag(TAG).w("Unknown event type '$type' - not supported")
                        mobileCoreActivity.executeAction(
                            ActionWrapper(actionModel.failureAction)
                        )
                        return@launch
                    }
                }

                // Call UnifiedInfraServicesImpl to post the feed
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                        deviceId = NeonUser.deviceId,
                        modelMatcher = UpdateFeedType.EVENT_DARWIN_TILE_ACTION,
                        model = eventModel
                ) {
                }

            } catch (e: Exception) {
                // Any exception thrown in this block, including from updateFeeds, runs the failure
                // action.
                Timber.tag(TAG).e(e, "Error executing PostFeed action: ${e.message}")
                // Execute failure action on error
                mobileCoreActivity.executeAction(
                    ActionWrapper(actionModel.failureAction)
                )
            }
        }
    }
}
