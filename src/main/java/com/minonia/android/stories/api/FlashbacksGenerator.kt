package com.minonia.android.stories.api

/**
 * Results arrive through the callback, not as a return value.
 */
interface FlashbacksGenerator {

    /**
     * Creates flashback stories using the passed callback to deliver result
     * */
    fun generateFlashbacks(flashbacksResultCallback: FlashbackResultCallback)

}
