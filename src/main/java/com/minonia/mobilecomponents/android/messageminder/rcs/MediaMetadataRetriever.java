/*
 * Reads the playback duration of a media item named by a URI string, using the injected Context to
 * open it through Android's media metadata retriever. Each call makes and closes its own retriever
 * and turns failures while opening or reading into MessageException.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaMetadataRetriever {

    private final Context context;

    @Inject
    public MediaMetadataRetriever(Context context) {
        this.context = context;
    }

    /**
     * Creates a fresh platform retriever on each call; kept as an overridable method so tests can
     * substitute a fake.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public android.media.MediaMetadataRetriever getMmr() {
        return new android.media.MediaMetadataRetriever();
    }

    @SuppressLint("NewApi")
    public String retrieveDurationOfMedia(String stringUri) throws MessageException {
        // Parsing happens outside the try, so a failure here is not wrapped in MessageException.
        Uri uri = Uri.parse(stringUri);
        // Try-with-resources closes the retriever whether extraction succeeds or throws.
        try (android.media.MediaMetadataRetriever mmr = getMmr()) {
            mmr.setDataSource(context, uri);
            // Returns the duration as text in milliseconds, or null when the media carries no
            // duration entry.
            return mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            // Any exception from opening or reading the media is wrapped, with the original kept
            // as the cause.
            throw new MessageException("Unable to retrieve media duration", ex);
        }
    }

}
