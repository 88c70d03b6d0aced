/*
 * Tracks how many alert notifications are unread and exposes that count as the read-only
 * badgeCount for the bottom navigation badge. The repository is given a callback that calls
 * updateBottomNavBadge, which fetches the count on an IO coroutine and posts it.
 */
package com.pelvatix.neon.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertViewModel(application: Application) : AndroidViewModel(application) {
    var alertData: MutableLiveData<String> = MutableLiveData("")
    var unreadAlertData: MutableLiveData<String> = MutableLiveData("")
    private val _badgeCount = MutableLiveData<Int>(0)
    val badgeCount: LiveData<Int> get() = _badgeCount

    val repository: AlertsCenterRepository =
        AlertsCenterRepository.getInstance(application) {
            updateBottomNavBadge()
        }

    fun updateBottomNavBadge() {
        CoroutineScope(Dispatchers.IO).launch {
            val cnt = repository.getUnreadAlertsNotificationsCount()
            // postValue rather than setValue, because this runs on an IO thread, not the main
            // thread.
            _badgeCount.postValue(cnt)
        }
    }
}
