package com.zenrivio.rootdetector.dagger

/** Implemented by the application, which holds the root detector component. */
interface RootDetectorComponentProvider {
    fun getRootDetectorComponent(): RootDetectorComponent
}
