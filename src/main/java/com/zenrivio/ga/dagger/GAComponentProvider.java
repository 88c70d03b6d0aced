package com.zenrivio.ga.dagger;

/**
 * Implemented by the application, which owns the GA referrer subcomponent that the GA actions
 * inject themselves with.
 */
public interface GAComponentProvider {
    GAComponent getGAComponent();
}
