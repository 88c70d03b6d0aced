/*
 * Offers an injector for WifiNotificationSetting to components that include this module; nothing
 * else is bound here.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiNotificationSetting; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiNotificationSettingScreen {
    private WifiUIFragmentModule_ContributeWifiNotificationSettingScreen() {
    }

    // Dagger implements this interface, and inject sets the @Inject fields and methods of the
    // instance passed in.
    @Subcomponent
    public interface WifiNotificationSettingSubcomponent extends AndroidInjector<WifiNotificationSetting> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiNotificationSetting> {
        }
    }
}
