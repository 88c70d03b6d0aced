/*
 * Declares an event that records the originating screen URI and, when one is given, a custom
 * landing screen URI in its data.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class OnBoardingMoveToNextScreenEvent internal constructor() : Event() {

    constructor(fromUrl: String, customLandingScreenURI: String? = null) : this() {
        data[KEY_FROM_FRAGMENT_URI] = fromUrl
        // A null custom URI leaves the key absent, so receivers must check for it rather than
        // expect a null value.
        if(customLandingScreenURI!=null){
            data[KEY_CUSTOM_LANDING_SCREEN_URI] = customLandingScreenURI
        }
    }

    companion object {
        const val KEY_FROM_FRAGMENT_URI = "from_fragment_uri"
        const val KEY_CUSTOM_LANDING_SCREEN_URI = "custom_landing_screen_uri"
    }
}
