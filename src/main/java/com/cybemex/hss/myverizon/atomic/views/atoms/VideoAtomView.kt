/*
 * Wraps one VideoView and configures it from the model in applyStyle, which sets the media
 * controller, source and prepared listener again on each call. The model is kept so that attaching
 * to a window can rewind the video, and detaching stops playback.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import com.cybemex.hss.myverizon.atomic.models.atoms.VideoAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Plays the model's video: with playback controls when showControls is set, starting by itself
 * when autoPlay is set, and back at the start each time it is shown again when alwaysReset is set.
 */
open class VideoAtomView : FrameLayout, StyleApplier<VideoAtomModel> {

    val videoView: VideoView
    private var model: VideoAtomModel? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        videoView = VideoView(context)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun applyStyle(model: VideoAtomModel) {
        this.model = model
        applyCommonStyles(model)
        if (model.showControls) {
            val controller = MediaController(context)
            // Anchoring ties the controller's playback controls to the video view.
            controller.setAnchorView(videoView)
            videoView.setMediaController(controller)
        } else {
            videoView.setMediaController(null)
        }
        // A null video leaves the previous source in place.
        model.video?.let { videoView.setVideoURI(Uri.parse(it)) }
        if (model.autoPlay) {
            videoView.setOnPreparedListener { it.start() }
        } else {
            // Clearing the listener matters on restyle: otherwise a listener from an earlier
            // autoPlay model would still start the new video.
            videoView.setOnPreparedListener(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (model?.alwaysReset == true) {
            videoView.seekTo(0)
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super releases the player as the view leaves the window, so playback
        // does not continue offscreen.
        videoView.stopPlayback()
        super.onDetachedFromWindow()
    }
}
