package com.ixsarix.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenrivio.android.logging.Tracer;

import java.io.File;

/**
 * Plays the anti-theft alarm on the alarm stream: a raw resource, a file or a sound Uri, once or in
 * a loop. With volume control the alarm stream is set to its maximum while playing and put back
 * when stopped.
 */
public class AlarmPlayer {
    private static final String TAG = "AlarmPlayer";

    private final Context context;
    private final AudioManager audioManager;
    private MediaPlayer player;
    private int previousVolume = -1;

    public AlarmPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void play(int resId, boolean loop, boolean volumeControl) {
        play(Uri.parse("android.resource://" + context.getPackageName() + "/" + resId), loop, volumeControl);
    }

    public void play(File file, boolean loop, boolean volumeControl) {
        play(Uri.fromFile(file), loop, volumeControl);
    }

    public synchronized void play(Uri uri, boolean loop, boolean volumeControl) {
        stop(false, loop);
        if (volumeControl && audioManager != null) {
            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            player.setDataSource(context, uri);
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Tracer.warn(TAG, "alarm not played: " + uri, e);
            stop(true, loop);
        }
    }

    /** Stops the sound; restoreVolume puts the alarm stream back to what it was before play. */
    public synchronized void stop(boolean restoreVolume, boolean loop) {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                Tracer.debug(TAG, "player not started");
            }
            player.release();
            player = null;
        }
        if (restoreVolume && previousVolume >= 0 && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, previousVolume, 0);
            previousVolume = -1;
        }
    }
}
