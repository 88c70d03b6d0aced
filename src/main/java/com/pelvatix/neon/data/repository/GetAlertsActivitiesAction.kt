/*
 * Loads alerts-center activities from either the local store or the server. Unknown users and
 * offline devices get only stored data. Otherwise the server is called when the repository reports
 * that more activities exist or the caller forces a refresh. A successful response replaces the
 * remote rows before the repository answers from storage, while an error goes straight to the
 * completion without any stored data.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.neon.data.room.AlertsActivityEntity
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsActivties
import java.util.ArrayList

internal class GetAlertsActivitiesAction(
    private val isUnknownUser: Boolean,
    private val repository: AlertsCenterRepository,
    private val completion: (ApiCompletion) -> Unit,
    private val isNetworkAvailable: Boolean,
    private val forceToGetFromServer: Boolean,
    private val deviceId: String,
) {
    suspend fun run() {
        if (isUnknownUser) {
            repository.returnGetAlertsActivities(completion)
            return
        }
        if (!isNetworkAvailable) {
            repository.returnGetAlertsActivities(completion)
            return
        }
        // With neither flag set, the stored list is returned and no request is made.
        if (repository.moreActivitiesAvailable || forceToGetFromServer) {
            repository.unifiedInfraServicesImpl.getAlertsActivities(deviceId) { resObj: ApiCompletion ->
                when (resObj) {
                    is ApiCompletion.Success<*> -> {
                        val apiResponse = (resObj.data) as AlertsActivties

                        // Remote rows are deleted before anything is inserted, so an empty server
                        // list still clears them and only local activities remain.
                        repository.alertsActivityDao.deleteRemoteActivities()
                        val activitiesList = apiResponse.activities
                        if (activitiesList.size > 0) {
                            val finalList = ArrayList<AlertsActivityEntity>()
                            for (activty in activitiesList) {
                                // Server activities carry no title, so the title is stored as an
                                // empty string. Null data, action id and time also become empty
                                // strings, and true is passed where the local action passes false.
                                val item = AlertsActivityEntity(
                                    activty.id,
                                    "",
                                    activty.type,
                                    activty.activityData ?: "",
                                    activty.service,
                                    activty.actionId ?: "",
                                    activty.time ?: "",
                                    true,
                                    activty.getTimeStamp()
                                )
                                finalList.add(item)
                            }
                            repository.alertsActivityDao.insertActivitiesList(finalList)
                        }
                        // This runs after the insert, so the completion sees the refreshed rows.
                        repository.returnGetAlertsActivities(completion)
                    }

                    is ApiCompletion.Error<*> -> {
                        completion(resObj)
                    }
                }
            }
        } else {
            repository.returnGetAlertsActivities(completion)
        }
    }
}
