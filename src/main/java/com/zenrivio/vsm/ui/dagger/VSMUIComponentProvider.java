package com.zenrivio.vsm.ui.dagger;

/**
 * Implemented by the application, which owns the VSM UI subcomponent that actions and screens
 * inject themselves with.
 */
public interface VSMUIComponentProvider {
    VSMUIComponent getVSMUIComponent();
}
