/*
 * Works out a timeline date for a media file from the earliest positive timestamp among three
 * sources: MPEG-4 box headers read by Mpeg4DateHelper, MediaStore date columns read by
 * MediaStoreDateHelper, and the file's last-modified time. getTimeLineDate uses the request's
 * content type and a flag to decide whether to look at all. It then calls
 * findEarliestValidDateForMedia and formats a positive result as a UTC ISO 8601 string. Exceptions
 * from either helper are logged and count as "no date" instead of reaching the caller.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Utility class for finding earliest valid date for media
 */
@Singleton
public class DateHelper {
    /**
     * Log tag used in logs
     */
    public static final String LOG_TAG = DateHelper.class.getSimpleName();

    /**
     * The trailing Z is a quoted literal, so the output is only correct because createDateFormat
     * sets the formatter's zone to UTC.
     */
    private static final String ISO_8601_ZULU_DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * One formatter is shared by all callers. SimpleDateFormat is not thread-safe, so every use
     * goes through the synchronized block in getTimeLineDateString.
     */
    private static final SimpleDateFormat ISO_8601_ZULU_DATE_FORMAT = createDateFormat();
    /**
     * Held as a Provider so a helper is fetched on each lookup. Mpeg4DateHelper keeps its running
     * minimum and seek count in fields that are never reset, so reusing an instance would carry
     * them into the next file.
     */
    private final Provider<Mpeg4DateHelper> mMpeg4DateHelperProvider;
    private final MediaStoreDateHelper mMediaStoreDateHelper;
    private final Log log;
    private final TypeRecognized typeRecognized;

    @Inject
    public DateHelper(Provider<Mpeg4DateHelper> mpeg4DateHelperProvider, MediaStoreDateHelper mediaStoreDateHelper,
                      Log log, TypeRecognized typeRecognized) {
        this.mMpeg4DateHelperProvider = mpeg4DateHelperProvider;
        this.mMediaStoreDateHelper = mediaStoreDateHelper;
        this.log = log;
        this.typeRecognized = typeRecognized;
    }

    private static SimpleDateFormat createDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_8601_ZULU_DATE_FORMAT_STRING, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Example: 0 millis gives "1970-01-01T00:00:00Z".
     */
    private static String getTimeLineDateString(long millis) {
        synchronized (ISO_8601_ZULU_DATE_FORMAT) {
            return ISO_8601_ZULU_DATE_FORMAT.format(new Date(millis));
        }
    }

    /**
     * Returns the earliest valid date for media, taken from the MPEG4 metadata, the media store
     * and the file's last modified time, or 0 if none is found.
     *
     * @param path  path of the media file
     * @param uri   uri of the media
     * @param video true if media type is video
     */
    public long findEarliestValidDateForMedia(String path, Uri uri, boolean video) {
        long dateFromMedia = 0L;
        try {
            dateFromMedia = mMpeg4DateHelperProvider.get().findEarliestValidDate(path, uri);
        } catch (Exception e) {
            log.e(LOG_TAG, "ERROR in findEarliestValidDateForVideo0, path: %s, uri: %s", e, path, uri);
        }
        // A non-positive value, including the 0 left when the helper throws, becomes
        // Long.MAX_VALUE so the Math.min below never picks it.
        if (0L >= dateFromMedia) {
            dateFromMedia = Long.MAX_VALUE;
        }

        long dateFromMediaStore = 0L;
        try {
            dateFromMediaStore = mMediaStoreDateHelper.findEarliestValidDateForMedia(path, uri, video);
        } catch (Exception e) {
            log.e(LOG_TAG, "ERROR in findEarliestValidDateForVideo1, path: %s, uri: %s", e, path, uri);
        }
        if (0L >= dateFromMediaStore) {
            dateFromMediaStore = Long.MAX_VALUE;
        }

        long dateFromFile = retrieveDateFromFile(path);
        if (0L >= dateFromFile) {
            dateFromFile = Long.MAX_VALUE;
        }

        // Example: MPEG-4 failed, MediaStore 1500, file 1200 gives min(MAX, 1500, 1200) = 1200. If
        // all three are invalid the minimum stays MAX and 0 is returned.
        long earliestDate = Math.min(Math.min(dateFromMedia, dateFromMediaStore), dateFromFile);
        if (Long.MAX_VALUE != earliestDate) {
            return earliestDate;
        }
        return 0L;
    }

    /**
     * Returns null when the file name is null or empty, when no positive date is found, or when
     * the item is not video and checkTimelineDateForAllMediaTypes is false.
     */
    public String getTimeLineDate(FileRequestItem request, boolean checkTimelineDateForAllMediaTypes) {
        String value = null;
        String requestFileName = request.getFileName();
        if (!TextUtils.isEmpty(requestFileName)) {
            long date = 0L;
            boolean video = false;
            ContentType contentType = request.getContentType();
            String requestedContentType = null;
            if (contentType != null) {
                requestedContentType = contentType.getType();
            }
            // Without a non-empty content type the item is treated as not video.
            if (requestedContentType != null && !requestedContentType.isEmpty()) {
                video = typeRecognized.isVideo(requestedContentType);
            }
            if (checkTimelineDateForAllMediaTypes || video) {
                // The request's file name is used as the file-system path for all three sources.
                date = findEarliestValidDateForMedia(requestFileName, request.getUri(), video);
            }
            if (0L < date) {
                value = getTimeLineDateString(date);
            }
        }
        return value;
    }

    /**
     * Returns the last-modified time in milliseconds, or 0 when nothing exists at the path; the
     * caller maps that 0 to "no date".
     */
    public long retrieveDateFromFile(String filepath) {
        File file = new File(filepath);
        return file.exists() ? file.lastModified() : 0;
    }

}
