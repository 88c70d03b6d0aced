package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.CurrentDateProvider
import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.interfaces.chrome.VisibilityState
import com.telteno.ucf.pedestal.interfaces.EventTracker
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @param myDevice Repository providing the last active date and the visibility state.
 * @param myClock Provider of the current date.
 * @param mySettings Tracker used to report the active user.
 */
class TrackActiveUserUseCase(
    private val myDevice: ChromeProtectionRepository,
    private val myClock: CurrentDateProvider,
    private val mySettings: EventTracker
) : MediatorUseCase<Unit, Any?>() {

    companion object {}

    // Live data observers.
    private val lastActiveObserver: Observer<Date> = Observer { updateLastActiveDate(it) }
    /**
     * Both observers are created once, so the same instances are handed to every addSource call.
     */
    private val eventObserver: Observer<VisibilityState> = Observer { onActivationEvent(it) }

    // Variable declarations.
    private var lastActiveDate: Date? = null

    /**
     * No input execution function.
     */
    override fun execute(request: Unit) {
        // Listen for last active date live data.
        mediator().addSource(
            myDevice.lastActiveDate(), lastActiveObserver)
        // Listen for visibility state live data.
        mediator().addSource(
            myDevice.visibilityState(), eventObserver)
    }

    /**
     * Only the observer sets this, so it stays null until the repository's last active date first
     * emits.
     */
    private fun setLastActiveDate(date: Date?) {
        lastActiveDate = date
    }

    private fun updateLastActiveDate(date: Date?) {
        setLastActiveDate(date)
    }

    /**
     * With no last active date yet, any visible event reports and stores today's date.
     */
    private fun onActivationEvent(event: VisibilityState) {
        activateIfNeeded(event)
    }

    /**
     * @param event Visibility state.
     * Reports the active user when the state becomes visible, at most once per calendar day.
     */
    private fun activateIfNeeded(event: VisibilityState) {
        // Became visible.
        if (event == VisibilityState.VISIBLE) {
            // Was seen active before.
            lastActiveDate?.run {
                // A zero-padded year-month-day pattern makes string order match date order, e.g.
                // "2024-03-09" sorts before "2024-03-10".
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                // Current day is not after the last active day.
                if (dateFormatter.format(myClock.currentDate())
                        .compareTo(dateFormatter.format(this).toString()) <= 0) {
                    // The same day or an earlier one skips the report, so a clock moved backwards
                    // never reports twice.
                    return
                }
            }

            // Get current time.
            val fetchedDate = myClock.currentDate()
            // Update last seen active date.
            myDevice.setLastActiveDate(fetchedDate)
            // Report the active user.
            mySettings.track("chrome_protection_active_user", null, null, true)
        }
    }
}
