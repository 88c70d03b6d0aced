/*
 * Renders an AudioAtomModel as an audio player. It plays a MediaPlayer loaded from model.audioPath
 * and shows a seek bar, elapsed and total time labels, play/pause and mute toggles, and a delete
 * button. applyStyle stores the model and calls setData, which prepares the player only when the
 * view is visible and releases it otherwise. While audio plays, the view acts as its own
 * Handler.Callback: each MSG_UPDATE_SEEK_BAR message refreshes the seek bar and time label, then
 * reposts itself after 100 ms until a pause or completion removes it. As a LifecycleObserver, the
 * view releases the player on ON_PAUSE and ON_DESTROY, and the next play click builds a new one.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView

class AudioAtomView : LinearLayout, StyleApplier<AudioAtomModel>, LifecycleObserver, Handler.Callback {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var TAG = AudioAtomView::class.java.canonicalName

    private var ivDelete: ImageButtonMoleculeView? = null
    private var ivPlayPause: AppCompatImageView? = null
    private var ivVolume: AppCompatImageView? = null
    private var audioMaxTime: LabelAtomView? = null
    private var audioProgressTime: LabelAtomView? = null
    private var seekBar: SeekBar? = null
    /**
     * Null until initAudioplayer runs, and null again after releaseAudioPlayer or onDestroy; every
     * use goes through safe calls, so the controls can run with no player.
     */
    var audioPlayer: MediaPlayer? = null
    /**
     * The setter pushes the new volume into the current player at once; with no player, mute and
     * unMute do nothing.
     */
    var isMute = false
        set(value) {
            field = value
            if (value) mute() else unMute()
        }
    lateinit var model: AudioAtomModel
    /**
     * Built with this view as its callback, so delayed messages come back to handleMessage on the
     * Looper of the thread that constructed the view.
     */
    var mediaHandler: Handler? = Handler(this)

    override fun applyStyle(model: AudioAtomModel) {
        this.model = model
        visibility = model.visibility
        applyCommonStyles(model)
        model.deleteButton?.apply {
            ivDelete?.applyStyle(this)
            // Passing false pauses a playing clip without starting a stopped one; the click is
            // then published with the form values of the delete button's group.
            ivDelete?.setOnClickListener { view ->
                handlePlayPause(false)
                ViewHelper.updateLiveData(context, ClickLiveDataObject(view, model.deleteButton, (view as ImageButtonMoleculeView).atomicFormValidator?.getFormValues(model.deleteButton?.groupName)))
            }
        }
        setData()
    }

    private fun setData() {
        // Visibility was just copied from the model in applyStyle, so a hidden atom keeps no
        // prepared player.
        if (visibility == View.VISIBLE) {
            initAudioplayer()
            // Ends the progress loop and shows the play icon when the clip finishes, because no
            // pause call happens in that case.
            audioPlayer?.setOnCompletionListener { mp: MediaPlayer? ->
                mediaHandler?.removeMessages(MSG_UPDATE_SEEK_BAR)
                ivPlayPause?.setImageResource(R.drawable.fios_play)
            }
            seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // handleMessage also sets progress every 100 ms; without this check, each tick
                    // would seek the player to where it already is.
                    if (fromUser) {
                        audioPlayer?.seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        } else {
            releaseAudioPlayer()
        }
        ivVolume?.setOnClickListener {
            isMute = !isMute
            updateMuteButton()
        }
        ivPlayPause?.setOnClickListener {
            handlePlayPause()
        }
    }

    private fun initAudioplayer() {
        // Runs once per player instance; prepare is synchronous, so duration is valid on the next
        // lines, but the calling thread waits while the audio loads.
        if (audioPlayer == null) {
            audioPlayer = MediaPlayer()
            audioPlayer?.setDataSource(model.audioPath)
            audioPlayer?.prepare()
            audioPlayer?.setLooping(false)
            // The maximum is in milliseconds, so progress, currentPosition and seekTo all use the
            // same unit.
            seekBar?.max = audioPlayer?.duration ?: 0
            seekBar?.progress = 0
            seekBar?.isEnabled = true
            audioProgressTime?.setText("00.00")
            // Milliseconds become whole seconds before formatting; for example, 125000 ms gives
            // 125 s, shown as 02:05.
            val duration = DateUtils.formatElapsedTime(((audioPlayer?.duration ?: 0) / 1000).toLong())
            audioMaxTime?.setText(duration)
            // Clears the flag that onPause set, since a fresh player now exists.
            if (model.isPaused) {
                model.isPaused = false
            }
            updatePlayButton()
        }
    }

    private fun updateMuteButton() {
        if (isMute) {
            ivVolume?.setImageResource(R.drawable.fios_speaker_mute)
            ivVolume?.contentDescription = "mute"
        } else {
            ivVolume?.setImageResource(R.drawable.fios_speaker_phone)
            ivVolume?.contentDescription = "unmute"
        }
    }

    private fun updatePlayButton() {
        try {
            // Any exception from querying the player is swallowed, and the icon stays as it was.
            if (audioPlayer != null && audioPlayer?.isPlaying!!) {
                ivPlayPause?.setImageResource(R.drawable.fios_pause)
                ivPlayPause?.contentDescription = "pause"
            } else {
                ivPlayPause?.setImageResource(R.drawable.fios_play)
                ivPlayPause?.contentDescription = "play"
            }
        } catch (e: Exception) {
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns true only for the seek-bar message, so other what values fall through to the
        // Handler's default handling.
        if (msg.what == MSG_UPDATE_SEEK_BAR) {
            try {
                var playedSeconds = 0
                if (audioPlayer != null) {
                    playedSeconds = audioPlayer?.currentPosition ?: 0
                }
                seekBar?.progress = playedSeconds
                audioProgressTime?.setText(DateUtils.formatElapsedTime((playedSeconds / 1000).toLong()))
                // The repost keeps the loop alive; because it comes after the player call, an
                // IllegalStateException ends the loop. For example, a position of 65400 ms shows
                // 01:05.
                mediaHandler?.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
            } catch (e: IllegalStateException) {
            }
            return true
        }
        return false
    }

    /**
     * A playing clip is always paused and the loop stopped. Otherwise the player is created if
     * needed and, when autoPlay is true, started with the loop scheduled; with autoPlay false,
     * only the icon is refreshed.
     */
    fun handlePlayPause(autoPlay: Boolean = true) {
        if (audioPlayer != null && audioPlayer?.isPlaying!!) {
            audioPlayer?.pause()
            mediaHandler?.removeMessages(MSG_UPDATE_SEEK_BAR)
            updatePlayButton()
            return
        } else if (audioPlayer == null && autoPlay) {
            initAudioplayer()
        }
        if (autoPlay) {
            audioPlayer?.start()
            mediaHandler?.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
        }
        updatePlayButton()
    }

    fun initView(context: Context) {
        inflate(context, R.layout.audio_player_view, this)
        ivDelete = findViewById(R.id.ivDelete)
        seekBar = findViewById(R.id.seekBar)
        audioMaxTime = findViewById(R.id.audioMaxTime)
        audioProgressTime = findViewById(R.id.audioProgressTime)
        ivPlayPause = findViewById(R.id.ivPlayPause)
        ivVolume = findViewById(R.id.ivVolume)
    }

    fun unMute() {
        audioPlayer?.setVolume(1f, 1f)
    }

    fun mute() {
        audioPlayer?.setVolume(0f, 0f)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny() {
        Log.d(TAG, "audio onAny")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d(TAG, "audio onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.d(TAG, "audio onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.d(TAG, "audio onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d(TAG, "audio onPause")
        // Records the pause only when a player existed, which makes releaseAudioPlayer reset the
        // icon to play.
        if (audioPlayer != null) {
            model.isPaused = true
        }
        releaseAudioPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.d(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(TAG, "onDestroy")
        audioPlayer?.release()
        // Nulling the field lets the next play click create a new player through initAudioplayer.
        audioPlayer = null
    }

    fun releaseAudioPlayer() {
        seekBar?.progress = 0
        audioProgressTime?.setText("00.00")
        if (audioPlayer != null) {
            if (audioPlayer?.isPlaying()!!) {
                audioPlayer?.stop()
            }
            if (model.isPaused) {
                ivPlayPause?.setImageResource(R.drawable.fios_play)
                ivPlayPause?.contentDescription =  "play"
            }
            // A released instance cannot be reused, so the field is nulled and initAudioplayer
            // builds a fresh one when it is next needed.
            audioPlayer?.reset()
            audioPlayer?.release()
            audioPlayer = null
        }
    }

    /**
     * Used as Message.what for the progress loop; handleMessage, handlePlayPause and the
     * completion listener all match on it.
     */
    val MSG_UPDATE_SEEK_BAR = 1845
}
