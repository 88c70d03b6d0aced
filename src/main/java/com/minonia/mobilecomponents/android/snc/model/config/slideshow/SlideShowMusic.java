/*
 * Carries the slideshow's list of MusicFile entries parsed by Gson, so callers can iterate it
 * without a null check.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowMusic {

    @SerializedName("musicFile")
    private List<MusicFile> musicFile;


    /**
     * An absent or explicitly null musicFile key yields an immutable empty list.
     */
    public List<MusicFile> getMusicFile() {
        if(musicFile!=null) {
            return musicFile;
        } else{
            return Collections.emptyList();
        }
    }

    public void setMusicFile(List<MusicFile> musicFile) {
        this.musicFile = musicFile;
    }

    @Override
    public String toString()
    {
        return "SlideShowMusic [musicFile = " + musicFile + "]";
    }
}
