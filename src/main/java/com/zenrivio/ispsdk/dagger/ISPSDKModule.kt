/*
 * Dagger module that builds the ISP SDK chain: a dialing code from telephony feeds the dependency
 * provider, whose values become a Config, which with the shared ISPSdk builds the singleton
 * ISPSDKManager.
 */
package com.zenrivio.ispsdk.dagger

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker
import com.zenrivio.ispsdk.ISPSDKManager
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.provider.ExternalDependencyProvider
import com.zenrivio.ispsdk.provider.ExternalDependencyProviderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ISPSDKModule {

    /**
     * The phone dialing code of the SIM's (else the network's) country, "1" when neither is known.
     */
    @Provides
    fun getDialingCode(app: Application): String {
        // The service may be null; each step after it is null-safe, ending at "1".
        val telephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val iso = telephonyManager?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }
        // An empty SIM ISO falls back to the network ISO, e.g. "" and "de" look up "de"; with both
        // empty no lookup runs.
        val country = iso?.let {
            CCPCountry.getCountryForNameCodeFromLibraryMasterList(app, CountryCodePicker.Language.ENGLISH, it)
        }
        return country?.phoneCode ?: "1"
    }

    @Provides
    @Singleton
    fun getISPSDKConfigProvider(
        appStateManager: AppStateManager,
        dialingCode: String,
        userInfoProvider: UserInfoProvider
    ): ExternalDependencyProvider {
        // Singleton, so the dialing code is read once for the graph's lifetime.
        return ExternalDependencyProviderImpl(appStateManager, dialingCode, userInfoProvider)
    }

    @Provides
    fun getISPConfigProvider(externalDependencyProvider: ExternalDependencyProvider): Config {
        // Not scoped, so each injection builds a new Config; the singleton ISPSDKManager keeps the
        // one it got first.
        return with(externalDependencyProvider) {
            Config(affId, productCspAppKey, productCspSharedKey, CSPAppId, countryCode, deviceId, platform, culture, locale)
        }
    }

    @Provides
    @Singleton
    fun getISPSDKManager(application: Application, config: Config, sdk: ISPSdk): ISPSDKManager {
        return ISPSDKManager(application, config, sdk)
    }

    @Provides
    @Singleton
    fun getISPSdk(): ISPSdk = ISPSdk.getInstance()
}
