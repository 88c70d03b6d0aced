/*
 * Adds up frame-drop durations into a UiHangModel while the handler is registered. start loads the
 * thresholds, resets the calculator, creates a fresh model and subscribes to the APMChoreographer.
 * Each frame the calculator gives a duration checked against the small threshold, and that
 * duration may also count toward large drops. stop only unsubscribes, so the model stays readable
 * until clearUiHangModel.
 */
package com.instabug.apm.uitrace.uihangs

import android.view.Choreographer
import androidx.annotation.RequiresApi
import com.instabug.apm.cache.model.UiHangModel
import com.instabug.apm.configuration.APMConfigurationProvider

@RequiresApi(16)
internal class UiHangHandlerImpl(
    private val configurationProvider: APMConfigurationProvider,
    private val choreographer: APMChoreographer,
    private val frameDropsCalculator: FrameDropsCalculator
) : UiHangHandler, Choreographer.FrameCallback {

    private var _uiHangModel: UiHangModel? = null
    /**
     * start does nothing while already registered or when auto UI hangs are off in configuration.
     */
    private val canStart get() = !isRegistered && configurationProvider.isAutoUiHangsEnabled
    private var isRegistered: Boolean = false
    /**
     * MAX_VALUE holds until start loads the configured values, so no duration passes the large
     * check before then.
     */
    private var uiTracesLargeDropThreshold: Float = Float.MAX_VALUE
    private var uiTracesSmallDropThreshold: Float = Float.MAX_VALUE

    /**
     * For example, with a large threshold of 700 a duration of 1000 is added to both totals, but
     * 500 goes only to the small total.
     */
    private fun incrementLargeDropDurationIfPossible(frameRenderingDurationMicros: Long) =
        _uiHangModel?.takeIf {
            frameRenderingDurationMicros > uiTracesLargeDropThreshold
        }?.apply {
            incrementLargeDropsDuration(frameRenderingDurationMicros)
        }

    override fun clearUiHangModel() {
        _uiHangModel = null
    }

    /**
     * A null result from the calculator adds nothing for this frame.
     */
    override fun doFrame(frameTimeNanos: Long) {
        frameDropsCalculator.calculateFrameDuration(
            frameTimeNanos,
            uiTracesSmallDropThreshold
        )?.let { frameDuration ->
            _uiHangModel?.incrementSmallDropsDuration(frameDuration)
            incrementLargeDropDurationIfPossible(frameDuration)
        }
    }

    override fun getUiHangModel(): UiHangModel? = _uiHangModel

    override fun start() {
        if (canStart) {
            uiTracesLargeDropThreshold = configurationProvider.milaTiaLargeDropThreshold
            uiTracesSmallDropThreshold = configurationProvider.milaTiaSmallDropThreshold
            isRegistered = true
            // Resetting before subscribing starts each session from clean calculator state.
            frameDropsCalculator.reset()
            _uiHangModel = UiHangModel()
            choreographer.addCallback(this)
        }
    }

    override fun stop() {
        // Removal is posted asynchronously, so a frame or two may still be counted after stop
        // returns.
        if (isRegistered) {
            isRegistered = false
            choreographer.removeCallback(this)
        }
    }
}
