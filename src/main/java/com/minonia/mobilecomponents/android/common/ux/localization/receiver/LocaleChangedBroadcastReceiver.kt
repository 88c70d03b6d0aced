/*
 * Listens for system broadcasts and, when the device locale changes, switches the shared localized
 * strings to the current language-region value.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.receiver

import android.content.Context
import android.content.Intent

import com.minonia.android.common.injection.InjectedBroadcastReceiver
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedStrings

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * LocaleChangedBroadcastReceiver class extends InjectedBroadcastReceiver class
 * to handle locale change broadcasts and update localized strings accordingly.
 *
 */
class LocaleChangedBroadcastReceiver: InjectedBroadcastReceiver() {

    @Inject
    @Named("localized-language-region")
    lateinit var languageRegionProvider: Provider<String>

    @Inject
    lateinit var localizedStrings: LocalizedStrings

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            // The fields are used only after injectApp(context) returns true. Otherwise the
            // broadcast is dropped and the lateinit fields are never read.
            if (injectApp(context)) {
                when (intent.action) {
                    // A new value is fetched from the provider on each broadcast rather than kept
                    // from injection time. Any other action is ignored.
                    Intent.ACTION_LOCALE_CHANGED -> localizedStrings.set(
                        languageRegionProvider.get()
                    )
                }
            }
        }
    }
}
