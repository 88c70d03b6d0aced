/*
 * Keeps the app inbox campaigns in LiveData for the Compose screen, loading once at construction
 * and again whenever loadInboxCampaigns is called. A load fetches the displayable campaigns on the
 * provider's io context, then switches to Main to publish only those with creative. A delete
 * removes the campaign through Localytics, tags an analytics event and drops the campaign from the
 * current list without reloading.
 */
package com.minonia.android.analytics.service.localytics.appInbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.analytics.service.localytics.LocalyticsService
import com.minonia.android.coroutines.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomLocalyticsInboxViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localyticsService: LocalyticsService
) : ViewModel() {
    private val _inboxList: MutableLiveData<List<InboxCampaign>> = MutableLiveData()
    /**
     * Read-only view of the list, which is null until the first load publishes.
     */
    val inboxList: LiveData<List<InboxCampaign>> = _inboxList

    init {
        loadInboxCampaigns()
    }

    private fun tagDeleteEvent() {
        val eventAttribute = HashMap<String, String>()
        eventAttribute["Delete Button Clicked "] = "ListView"
        localyticsService.tagEvent(AnalyticsEventConstants.EVENT_MESSAGE_CENTER_DELETE_MESSAGE, eventAttribute)
    }

    /**
     * Deletes the given [InboxCampaign].
     * @param inboxCampaign the [InboxCampaign] to delete.
     */
    fun deleteInboxCampaign(inboxCampaign: InboxCampaign) {
        inboxCampaign.delete()
        tagDeleteEvent()
        // If no load has finished yet, the list stays null. filterNot keeps the order and removes
        // every entry equal to the campaign.
        _inboxList.value = _inboxList.value?.filterNot { it == inboxCampaign }
    }

    /**
     * Loads the displayable inbox campaigns from Localytics and updates the [inboxList] value.
     */
    fun loadInboxCampaigns() {
        // Each call launches a separate coroutine, so with overlapping loads the last one to
        // finish sets the list. All of them are cancelled when viewModelScope is cleared.
        viewModelScope.launch(coroutineContextProvider.io) {
            val displayableInboxCampaigns = Localytics.getDisplayableInboxCampaigns()
            // The switch to Main is needed because LiveData.value may only be set on the main
            // thread.
            withContext(Dispatchers.Main) {
                _inboxList.value = displayableInboxCampaigns.filter { it.hasCreative() }
            }
        }
    }
}
