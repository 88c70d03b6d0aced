package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Classifies files as SONG, PICTURE, MOVIE or DOCUMENT from a MIME type or a file extension. Lazy
 * setup uses unsynchronised flags, so concurrent first calls may each run it.
 */
@Singleton
public class TypeRecognized {

    private static final String imageMimeTypeStartsWith = "image/";
    private static final String audioMimeTypeStartsWith = "audio/";
    private static final String videoMimeTypeStartsWith = "video/";

    /**
     * Built on first use by getExtensionMap and filled only there; keys are lower-case and looked
     * up case-sensitively.
     */
    private HashMap<String, String> mExtensionToMimeType;
    private boolean mInitialised;
    private boolean mIsCreated;

    private final ApiConfigManager mApiConfigManager;

    /**
     * Read from ApiConfigManager on the first extension check and then kept for the life of this
     * singleton, so later config changes are not seen.
     */
    private String[] audioExtentions;
    private String[] documentExtentions;

    private final String[] videoSupportedMimeTypes = new String[]{
            "video/mp4",
            "video/3gpp2",
            "video/3gpp"
    };

    /**
     * Matched by exact equality, so a type with parameters such as "text/plain; charset=utf-8" is
     * not a document.
     */
    private String[] documentMimeTypes = {
            "text/comma-separated-values", "text/css", "text/csv", "text/html",
            "text/plain", "text/richtext", "text/rtf", "text/sgml",
            "text/tab-separated-values", "text/vnd.sun.j2me.app-descriptor",
            "text/x-setext", "text/xml", "application/excel", "application/msword",
            "application/octet-stream", "application/pdf", "application/zip",
            "application/rtf", "application/vnd.ms-excel xlc",
            "application/vnd.ms-powerpoint", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.oasis.opendocument.presentation",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet"};

    private final String[] pictureExtentions = {
            "jpeg", "jpg", "gif", "png", "bmp", "heic", "dng"};

    private final String[] videoExtentions = {
            "mov", "mp4", "mpeg", "mpg", "wmv", "3gp", "flv", "asf", "3g2", "avi"};

    @Inject
    public TypeRecognized(ApiConfigManager apiConfigManager) {
        mApiConfigManager = apiConfigManager;
    }

    private void addType(final String extension, final String type) {
        mExtensionToMimeType.put(extension, type);
    }

    /**
     * Builds the table once; mIsCreated is set after filling, so a failure during filling leaves
     * it to be rebuilt on the next call.
     */
    private HashMap<String, String> getExtensionMap() {
        if (!mIsCreated) {
            initMimeTypes();
            mIsCreated = true;
        }
        return mExtensionToMimeType;
    }

    /**
     * Always returns true; callers test the result only to guard the loops that follow.
     */
    private boolean initIfNeeded() {
        if (mInitialised) {
            return true;
        }
        audioExtentions = mApiConfigManager.getAudioFileExtensions();
        documentExtentions = mApiConfigManager.getDocumentFileExtensions();
        mInitialised = true;
        return true;
    }

    /**
     * A later addType with the same key would replace the earlier entry, since HashMap.put
     * overwrites.
     */
    private void initMimeTypes() {
        mExtensionToMimeType = new HashMap<String, String>();

        addType("pdf", "application/pdf");
        addType("rar", "application/rar");
        addType("rdf", "application/rdf+xml");
        addType("rss", "application/rss+xml");
        addType("zip", "application/zip");

        /* Microsoft */
        addType("doc", "application/msword");
        addType("dot", "application/msword");
        addType("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        addType("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        addType("xls", "application/vnd.ms-excel");
        addType("xlt", "application/vnd.ms-excel");
        addType("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        addType("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        addType("ppt", "application/vnd.ms-powerpoint");
        addType("pot", "application/vnd.ms-powerpoint");
        addType("pps", "application/vnd.ms-powerpoint");
        addType("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        // Files ending in "odp" map to the PowerPoint presentation type, not an OpenDocument type.
        addType("odp", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        addType("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
        addType("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        addType("ps", "application/postscript");
        addType("xhtml", "application/xhtml+xml");

        /* Audio/Video */
        addType("xmf", "audio/midi");
        addType("mxmf", "audio/mobile-xmf");
        addType("mpga", "audio/mpeg");
        addType("mpega", "audio/mpeg");
        addType("mp2", "audio/mpeg");
        addType("mp3", "audio/mpeg");
        // Files ending in "m4a" are reported as audio/mpeg.
        addType("m4a", "audio/mpeg");
        addType("wav", "audio/x-wav");

        addType("bmp", "image/bmp");
        addType("gif", "image/gif");
        addType("jpeg", "image/jpeg");
        addType("jpg", "image/jpeg");
        addType("jpe", "image/jpeg");
        addType("png", "image/png");
        addType("heic", "image/heic");
        addType("csv", "text/comma-separated-values");
        addType("css", "text/css");
        addType("htm", "text/html");
        addType("html", "text/html");
        addType("323", "text/h323");
        addType("uls", "text/iuls");
        addType("txt", "text/plain");
        addType("asc", "text/plain");
        addType("text", "text/plain");
        addType("diff", "text/plain");
        addType("po", "text/plain");
        addType("rtx", "text/richtext");
        addType("rtf", "text/rtf");
        addType("phps", "text/text");
        addType("tsv", "text/tab-separated-values");
        addType("xml", "text/xml");
        addType("cls", "text/x-tex");
        addType("vcs", "text/x-vcalendar");
        addType("vcf", "text/x-vcard");
        // Files ending in "3g2" map to video/3gpp, which isVideoSupportedByAndroid accepts.
        addType("3g2", "video/3gpp");
        addType("dv", "video/dv");
        addType("m4v", "video/m4v");
        addType("mpeg", "video/mpeg");
        addType("mpg", "video/mpeg");
        addType("mpe", "video/mpeg");
        addType("mp4", "video/mp4");
        addType("wm", "video/x-ms-wm");
        addType("wmv", "video/x-ms-wmv");
        addType("wmx", "video/x-ms-wmx");
        addType("wvx", "video/x-ms-wvx");
        addType("avi", "video/x-msvideo");

        /* Word perfect docs. */
        addType("wpd", "application/wordperfect");
        /* For Microsoft Works. */
        addType("wps", "application/vnd.ms-works");
        /* These are other file types found to have different extensions. */
        addType("wpt", "application/octet-stream");
    }

    /**
     * Returns the MIME type as a string corresponding to the given file extension.
     *
     * @param fileExtension the file extension used determine file MIME type
     * @return The MIME type as a string if existing. NULL otherwise.
     */
    public String getMimeType(String fileExtension) {
        // Lookup is case-sensitive: "JPG" returns null while "jpg" returns image/jpeg. A null key
        // returns null.
        if (!getExtensionMap().containsKey(fileExtension)) {
            return null;
        }
        return getExtensionMap().get(fileExtension);
    }

    /**
     * Check if the mime type is Audio/Song.
     *
     * @param mimeType the MIME type used determine if file is a song.
     */
    public boolean isAudio(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // "application/ogg" counts as audio even though it has no "audio/" prefix.
        return mimeType.startsWith(audioMimeTypeStartsWith)
                || "application/ogg".equals(mimeType);
    }

    /**
     * Check if the extension is Audio/Song.
     *
     * @param fileExtension the file extension used determine file MIME type.
     * @return true if fileExtension is Audio/ false otherwise
     */
    public boolean isAudioByExtension(final String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        if (initIfNeeded()) {
            // Comparison ignores case, so "MP3" matches "mp3".
            for (final String extension : audioExtentions) {
                if (fileExtension.equalsIgnoreCase(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isDocument(final String mimeType) {
        if (mimeType == null) {
            return false;
        }
        for (final String type : documentMimeTypes) {
            if (mimeType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDocumentByExtension(final String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        if (initIfNeeded()) {
            for (final String extension : documentExtentions) {
                if (fileExtension.equalsIgnoreCase(extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any "image/" prefix counts, including types absent from the extension table.
     */
    public boolean isPicture(String mimeType) {
        return mimeType != null && mimeType.startsWith(imageMimeTypeStartsWith);
    }

    /**
     * Check if the extension is Picture
     *
     * @param fileExtension the file extension used determine file MIME type.
     * @return true if fileExtension is Picture/ false otherwise
     */
    public boolean isPictureByExtension(final String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        for (final String extension : pictureExtentions) {
            if (fileExtension.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the mime type is Video/Movie.
     *
     * @param mimeType the MIME type used determine if file is a movie.
     */
    public boolean isVideo(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.startsWith(videoMimeTypeStartsWith);
    }

    /**
     * Check if the extension is Video/movies.
     *
     * @param fileExtension the file extension used determine file MIME type.
     * @return true if fileExtension is movies/ false otherwise
     */
    public boolean isVideoByExtension(String fileExtension) {
        if (fileExtension == null) {
            return false;
        }
        // Unlike the MIME check, only the fixed list is used, so "m4v" is a movie by MIME type but
        // not by extension.
        for (final String extension : videoExtentions) {
            if (fileExtension.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the mime type is supported by android devices
     *
     * @param mimeType the MIME type used determine if file is a supported by Android devices
     */
    public boolean isVideoSupportedByAndroid(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Exact match only; "video/mp4" passes but "video/MP4" and "video/quicktime" do not.
        for (final String type : videoSupportedMimeTypes) {
            if (mimeType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine and return the kind of file based on the MIME type or extension.
     *
     * @param mimeType  the MIME type used to determine the kind of file
     * @param extension the extension used to determine the kind of file
     * @return General Supported Type is document/Picture/Movie/Song other wise null.
     */
    public String recognizeType(final String mimeType, final String extension) {
        if (isAudio(mimeType)) {
            return "SONG";
        } else if (isPicture(mimeType)) {
            return "PICTURE";
        } else if (isVideo(mimeType)) {
            return "MOVIE";
        } else if (isDocument(mimeType)) {
            return "DOCUMENT";
        } else if (isAudioByExtension(extension)) {
            return "SONG";
        } else if (isPictureByExtension(extension)) {
            return "PICTURE";
        } else if (isVideoByExtension(extension)) {
            return "MOVIE";
        } else if (isDocumentByExtension(extension)) {
            return "DOCUMENT";
        }
        return null;
    }
}
