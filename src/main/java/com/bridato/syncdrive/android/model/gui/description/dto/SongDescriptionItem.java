/*
 * Describes a song with track, artist, album art path and length text. Its identity comes from the
 * file id path through a cached hash, and two songs are compared only by those hashes. It reports
 * the raw title as both the displayed and the plain title, type "SONG" and class code 16, and
 * passes itself to the visitor as a song.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;

public class SongDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1L;

    private String mTrack;

    private String artist;

    String mAlbumArtPath;

    private String mLenghtTime;

    private int mHashCode;

    @Override
    public boolean equals(Object o) {
        if (o instanceof SongDescriptionItem) {
            // Songs compare by hashCode, which comes from the file id path when one is set, so
            // titles and other fields play no part.
            return o.hashCode() == this.hashCode();
        }
        // Non-song objects fall back to the base class equality.
        return super.equals(o);
    }

    public String getLenghtTime() {
        return mLenghtTime;
    }

    public void setLenghtTime(String mLenghtTime) {
        this.mLenghtTime = mLenghtTime;
    }

    public String getTrack() {
        return mTrack;
    }

    public void setTrack(String pIntTrack) {
        mTrack = pIntTrack;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String biz) {
        this.artist = biz;
    }

    public void setAlbumArtPath(String pAlbumArtPath) {
        mAlbumArtPath = pAlbumArtPath;
    }

    // The hash of the file id path is cached once known; without one the default hash is used
    @Override
    public int hashCode() {
        // Zero also means "not cached yet", so an id path whose string hash is 0 is recomputed on
        // every call.
        if (mHashCode == 0) {
            if (TextUtils.isEmpty(getIdPathFile())) {
                // Nothing is cached on this branch, so setting an id path later still changes the
                // hash.
                return super.hashCode();
            } else {
                mHashCode = getIdPathFile().hashCode();
            }
        }
        return mHashCode;
    }

    @Override
    public String getDisplayedTitle() {
        return mTitle;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getFileType() {
        return "SONG";
    }

    @Override
    public void acceptVisitor(DescriptionVisitor visitor) {
        visitor.visit(this);

    }

    @Override
    public long getDataClassType() {
        // Constant class code for songs; the video collection item reports 64.
        return 16L;
    }
}
