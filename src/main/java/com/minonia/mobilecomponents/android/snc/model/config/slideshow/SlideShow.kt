package com.minonia.mobilecomponents.android.snc.model.config.slideshow

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound slide show settings: the music tracks, the durations and the transitions offered.
 */
data class SlideShow(
    @SerializedName("slideShowMusic")
    var slideShowMusic: SlideShowMusic = SlideShowMusic(),

    @SerializedName("slideShowDuration")
    var slideShowDuration: SlideShowDuration = SlideShowDuration(),

    @SerializedName("slideShowTransition")
    var slideShowTransition: SlideShowTransition = SlideShowTransition(),
)
