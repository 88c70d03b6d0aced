/*
 * Turns each last-update time from the repository into an hours:minutes label and posts it as a
 * Resource.Success result, once execute attaches the source. Null dates and the epoch date post
 * nothing, so the previous label stays in place.
 */
package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.status.StatusRepository
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.pedestal.usecase.MediatorUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * [MediatorUseCase] that formats the time from [StatusRepository] as a `HH:mm` label (ex. `23:59`)
 */
internal class TimeLabelUpdater(
        private val receiver: StatusRepository
) : MediatorUseCase<Unit, String>() {

        private val observer = Observer<Date?> { updateLabel(it) }

        override fun execute(o: Unit) {
                result().addSource(receiver.lastUpdateTime(), observer)
        }

        private fun updateLabel(date: Date?) {
                date?.also { //If date is null, return, otherwise continue updating the label
                    if (date != Date(0))
                        // The Calendar round-trip keeps the same instant, and the label uses the
                        // default time zone.
                        Calendar.getInstance().apply {
                                time = date
                        }.also {
                            // A new formatter is built per call, and the 24-hour pattern turns
                            // 9:05 pm into 21:05.
                            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                                result().postValue(
                                    Resource.Success(formatter.format(it.time))
                            )
                        }
                }
        }

        companion object
}
