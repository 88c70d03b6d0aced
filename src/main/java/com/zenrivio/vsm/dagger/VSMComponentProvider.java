package com.zenrivio.vsm.dagger;

/**
 * Implemented by the application, which owns the VSM subcomponent that the VSM and dark web
 * actions inject themselves with.
 */
public interface VSMComponentProvider {
    VSMComponent getVSMComponent();
}
