/*
 * Extends the action lookup contract with action names for music, play-now, artist, category and
 * shared-folder screens.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

public interface CloudAppIntentActivityManager extends IntentActivityManager {

    String getActionMusic();

    String getActionPlayNow();

    String getActionMusicArtist();

    String getActionMusicCategory();

    String getActionSharedFolder();

}
