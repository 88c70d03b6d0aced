/*
 * Builds the XML metadata document sent when a file upload is finalized and saves it as a file in
 * the upload cache folder. generateMetaDataForFinalize first checks the file with the media store
 * helper and then picks or computes a SHA-256 checksum. It streams the name, parent path, size,
 * checksum, MIME type and other system attributes, optional timeline dates, an EXIF-based collage
 * marker and, for requests without a content create request, the content tokens through one
 * XmlSerializer into a StringWriter. writeMetaDataToFile names the file after the source name and
 * the time of day of its last-modified date, and retries once after a storage fallback. The result
 * carries the written path and the checksum, both empty for a rejected file.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import androidx.exifinterface.media.ExifInterface;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.xmlpull.v1.XmlSerializer;

@SuppressLint("ExifInterface")
public class MetaDataXMLGenerator {
    private static final String LOG_TAG = MetaDataXMLGenerator.class.getSimpleName();

    private final StringToDateConverter stringToDateConverter;
    private final DvtMediaStoreHelper mediaStoreHelper;
    private final FileOutputStreamFactory mFileOutputStreamFactory;
    private final DataStorage dataStorage;
    private final Log log;
    private final Security security;
    private final DvtConfigurable dvtConfigurable;

    /**
     * EXIF UserComment value, compared ignoring case, that marks an image as a photo collage.
     */
    public static final String RT_COLLAGE = "RT_COLLAGE";
    public static final String TAG_USER_COMMENT = "UserComment";
    public static final String TAG_REAL_TIMES_PHOTO_COLLAGE = "Realtimes-Photo-Collage";

    /**
     * Values placed in the name attribute of the systemAttribute and clientAttribute elements.
     */
    public static final String XML_SYSTEM_ATTRIBUTE_NAME_META_TYPE = "Meta-Type";
    public static final String XML_SYSTEM_ATTRIBUTE_NAME_CREATION_DATE = "Creation-Date";
    public static final String XML_SYSTEM_ATTRIBUTE_NAME_CAPTURE_DATE = "Capture-Date";

    @Inject
    public MetaDataXMLGenerator(final DataStorage dataStorage,
                                final Log log,
                                final Security security,
                                final FileOutputStreamFactory fileOutputStreamFactory,
                                final StringToDateConverter stringDateToDate,
                                final DvtMediaStoreHelper dvtMediaStoreHelper,
                                final DvtConfigurable dvtConfigurable) {
        this.dataStorage = dataStorage;
        this.security = security;
        this.log = log;
        mFileOutputStreamFactory = fileOutputStreamFactory;
        stringToDateConverter = stringDateToDate;
        mediaStoreHelper = dvtMediaStoreHelper;
        this.dvtConfigurable = dvtConfigurable;
    }

    /**
     * Returns true only when the EXIF UserComment equals RT_COLLAGE ignoring case, e.g.
     * "rt_collage". No EXIF data, including any error swallowed by getExifInterface, or no comment
     * gives false.
     */
    public static boolean fetchExifFromFile(final Log log, final DvtMediaStoreHelper mediaStoreHelper, final String filePathName, final Uri fileUri) {
        ExifInterface exifInterface = getExifInterface(log, mediaStoreHelper, filePathName, fileUri);
        if (exifInterface != null) {
            String comment = exifInterface.getAttribute(TAG_USER_COMMENT);
            if (comment != null) {
                log.d(LOG_TAG, "fetchExifFromFile() - %s", comment);
                return RT_COLLAGE.equalsIgnoreCase(comment);
            }
        }
        return false;
    }

    /**
     * Returns the given token unchanged unless isChecksumAvailable is set; in that case the item's
     * content tokens are joined with commas and no spaces, e.g. a, b, c give "a,b,c" and an empty
     * list gives "". The caller passes its calculateCheckSum flag here.
     */
    private String getContentToken(final FileRequestItem fileRequestItem, final boolean isChecksumAvailable, final String contentToken) {
        String contentTokenValue = contentToken;
        if (isChecksumAvailable){
            StringBuilder contentTokenBuilder = new StringBuilder();
            for (Iterator<String> itr = fileRequestItem.getContentTokens().iterator(); itr.hasNext();) {
                contentTokenBuilder = contentTokenBuilder.append(itr.next());
                // The hasNext check puts commas only between tokens, so no trailing comma appears.
                if (itr.hasNext()) {
                    contentTokenBuilder = contentTokenBuilder.append(',');
                }
            }
            contentTokenValue = contentTokenBuilder.toString();
        }
        return contentTokenValue;
    }

    /**
     * Any Throwable from the helper, not just IOException, is logged and turned into a null
     * return, so callers must check for null rather than catch.
     */
    public static ExifInterface getExifInterface(final Log log, final DvtMediaStoreHelper mediaStoreHelper, final String filePathName, final Uri fileUri) {
        ExifInterface exifInterface = null;
        log.d(LOG_TAG, "getting ExifInterface - filePath: %s - Uri: %s", filePathName, fileUri);
        try {
            exifInterface = mediaStoreHelper.getExifInterface(fileUri, filePathName);
        } catch (Throwable th) {
            log.e(LOG_TAG, "fetchEXIFFromFile got an IOException - %s", th.getMessage());
        }
        return exifInterface;
    }

    /**
     * The configuration is asked for a date only for timeline uploads; otherwise null, which
     * setTimeLineAttributes skips.
     */
    private String getTimeLineDate(final boolean isTimeLine, final FileRequestItem fileRequestItem) {
        return isTimeLine ? dvtConfigurable.getTimeLineDate(fileRequestItem, false) : null;
    }

    /**
     * Hours, minutes and seconds in the default time zone are appended without zero padding, and
     * no separator is inserted after cacheFolder, e.g. "/cache/", "a.jpg" and 09:05:07 give
     * "/cache/a.jpg_9_5_7.xml". The date is dropped, so the same name at the same time of day on
     * another date maps to the same path.
     */
    private String getXmlFileName(final String mFileName, final Time time, final String cacheFolder) {
        return cacheFolder + mFileName + "_" + time.getHours() + "_" + time.getMinutes() + "_" + time.getSeconds() + ".xml";
    }

    private boolean isValidFile(final FileRequestItem fileRequestItem) {
        return mediaStoreHelper.isValidFile(fileRequestItem.getUri(), fileRequestItem.getFileName());
    }

    /**
     * Writes a checksum element; like the neighbouring setters it expects the caller to have the
     * file element open, so the output nests correctly.
     */
    private void setCheckSum(final String checksum, final XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "checksum");
        xmlSerializer.text(checksum);
        xmlSerializer.endTag("", "checksum");
    }

    private void setName(final String namePayload , final XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "name");
        xmlSerializer.text(namePayload);
        xmlSerializer.endTag("", "name");
    }

    /**
     * The size is written as its decimal string, e.g. 2048 becomes "2048".
     */
    private void setSize(final long size, final XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "size");
        xmlSerializer.text(String.valueOf(size));
        xmlSerializer.endTag("", "size");
    }

    /**
     * Emits two systemAttribute elements, Creation-Date then Capture-Date, holding the same date;
     * a non-timeline upload or a null or empty date adds nothing.
     */
    private void setTimeLineAttributes(final boolean isTimeLine, final String timeLineDate, final XmlSerializer xmlSerializer) throws IOException {
        if (isTimeLine && !TextUtils.isEmpty(timeLineDate)) {
            xmlSerializer.startTag("", "systemAttribute");
            xmlSerializer.attribute("", "name", XML_SYSTEM_ATTRIBUTE_NAME_CREATION_DATE);
            xmlSerializer.text(timeLineDate);
            xmlSerializer.endTag("", "systemAttribute");
            xmlSerializer.startTag("", "systemAttribute");
            xmlSerializer.attribute("", "name", XML_SYSTEM_ATTRIBUTE_NAME_CAPTURE_DATE);
            xmlSerializer.text(timeLineDate);
            xmlSerializer.endTag("", "systemAttribute");
        }
    }

    private void setparentPath(final String fileUploadPath, final XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "parentPath");
        xmlSerializer.text(fileUploadPath);
        xmlSerializer.endTag("", "parentPath");
    }

    /**
     * lastModified only feeds the time of day in the file name, and the content is the
     * StringWriter text encoded with the platform default charset.
     */
    private String writeMetaDataToFile(final StringWriter stringWriter, final long lastModified, final String mFileName) throws DvtException {
        Date create = new Date(lastModified);
        Time time = new Time(create.getTime());
        String uploadCacheStoragePath = dataStorage.getUploadCacheFolder();
        final String cacheFolder = uploadCacheStoragePath;
        // mkdirs does nothing when the folder exists and its result is ignored, so a folder that
        // cannot be made shows up as the write's IOException.
        new File(uploadCacheStoragePath).mkdirs();
        FileOutputStream fileOutputStream = null;

        String generateMetaDataFileName = getXmlFileName(mFileName, time, cacheFolder);
        log.d(LOG_TAG, "generateMetaData xmlFileName: %s", generateMetaDataFileName);
        try {
            // First attempt; an IOException triggers the storage fallback and exactly one more
            // write before giving up.
            fileOutputStream = mFileOutputStreamFactory.create(generateMetaDataFileName);
            fileOutputStream.write(stringWriter.toString().getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (IOException e) {
            log.d(LOG_TAG, "writeMetaDataToFile - first IOException: %s", e);

            // Reports a read/write access problem to the storage layer before the single retry.
            dataStorage.storageFallBack(LOG_TAG, HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            generateMetaDataFileName = getXmlFileName(mFileName, time, cacheFolder);
            log.d(LOG_TAG, "generateMetaData xmlFileName after fallback: %s", generateMetaDataFileName);

            try {
                fileOutputStream = mFileOutputStreamFactory.create(generateMetaDataFileName);
                fileOutputStream.write(stringWriter.toString().getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e1) {
                log.d(LOG_TAG, "writeMetaDataToFile - second IOException: %s", e1);
                log.d(LOG_TAG, "throwing ModelException");
                // A second failure ends with an err_io DvtException carrying the IO message, and
                // the finally below closes the stream quietly.
                throw new DvtException("err_io", e1.getMessage());

            } finally {
                IOUtils.closeQuietly(fileOutputStream);
            }
        }
        return generateMetaDataFileName;
    }

    /**
     * Xml.newSerializer gives a new serializer on each call, so every generation writes through
     * its own instance.
     */
    public XmlSerializer createXmlSerializer() {
        return Xml.newSerializer();
    }

    /**
     * Parses with the injected converter: null input gives null, runtime exceptions propagate
     * unchanged, and checked ones are logged and yield null.
     */
    public Date formatDate(String input) {
        if (input != null) {
            try {
                return stringToDateConverter.stringDateToDate(input);
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                // The Kotlin converter throws ParseException without declaring it.
                log.e(LOG_TAG, "Exception while parsing the Date ", ex);
            }
        }
        return null;
    }

    /**
     * Returns "" for both file name and checksum when the media store helper rejects the file;
     * otherwise the chosen checksum and the written XML path. IO and illegal-argument errors
     * surface as DvtException with codes err_illegalargument, err_filenotfound or err_io.
     */
    public MetadataResult generateMetaDataForFinalize(final FileRequestItem fileRequestItem,
                                                      final String fileUploadPath,
                                                      final boolean calculateCheckSum,
                                                      final String finalTagPayLoadCheckSum,
                                                      final String checkSumToUse,
                                                      final boolean isTimeLine) throws DvtException {
        MetadataResult metadataResult = new MetadataResult();
        String contentToken = null;
        String uniqueCheckSum = "";
        String mFileName = fileRequestItem.getFileName();
        // A non-null content create request forces a fresh checksum and leaves out the
        // contentToken element below.
        boolean isCreateContentUri = fileRequestItem.getContentCreateRequest() != null;
        String timeLineDate = getTimeLineDate(isTimeLine, fileRequestItem);
        String metaDataFileName = "";

        if (isValidFile(fileRequestItem)) {
            long sizePayLoad = fileRequestItem.getContentType().getSize();
            try {
                // The checksum is computed for content create requests or when asked for,
                // otherwise the given one is used
                if (isCreateContentUri || calculateCheckSum) {
                    uniqueCheckSum = security.sha256(mFileName, fileRequestItem.getUri());
                } else {
                    uniqueCheckSum = finalTagPayLoadCheckSum;
                }
                // The checksum is stored on the request item before any writing, so it stays set
                // even if a later step throws.
                fileRequestItem.setChecksum(uniqueCheckSum);
                // This value serves both as the name element and as the base of the XML file name.
                String namePayload = Path.retrieveFileNameFromPath(mFileName);
                StringBuilder fileUploadPathBuilder = new StringBuilder()
                        .append(dvtConfigurable.getUploadFolder())
                        .append(fileUploadPath);
                // The configured upload folder is followed directly by fileUploadPath under one
                // leading slash, e.g. "Uploads" and "/photos" give "/Uploads/photos"; no separator
                // is added between the parts.
                String fileUploadPathWithRoot = "/" + fileUploadPathBuilder.toString();
                XmlSerializer xmlSerializer = createXmlSerializer();
                StringWriter stringWriter = getStringWriter();
                xmlSerializer.setOutput(stringWriter);
                // The calls below fix the element order: name, parentPath, size, checksum, MIME
                // and other system attributes, timeline dates, collage marker, then content token.
                xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
                xmlSerializer.startTag("", "files");
                xmlSerializer.attribute("", "xmlns", "http://api.example/ns/1.0");
                xmlSerializer.startTag("", "file");
                setName(namePayload, xmlSerializer);
                setparentPath(fileUploadPathWithRoot, xmlSerializer);
                setSize(sizePayLoad, xmlSerializer);
                setCheckSum(uniqueCheckSum, xmlSerializer);
                setContentType(fileRequestItem, xmlSerializer);
                setTimeLineAttributes(isTimeLine, timeLineDate, xmlSerializer);
                setCollageMetaTypeIfEligible(mFileName, fileRequestItem.getUri(), xmlSerializer);
                // Content tokens are only included when there is no content create request
                if (!isCreateContentUri) {
                    xmlSerializer.startTag("", "contentToken");
                    // With calculateCheckSum the item's tokens are joined; otherwise checkSumToUse
                    // is written as the token.
                    contentToken = getContentToken(fileRequestItem, calculateCheckSum, checkSumToUse);
                    if (dvtConfigurable.isInDebugModeToPrintLog()) {
                        log.v(LOG_TAG, "Content tokens: %s", contentToken);
                    }
                    xmlSerializer.text(contentToken);
                    xmlSerializer.endTag("", "contentToken");
                }
                xmlSerializer.endTag("", "file");
                xmlSerializer.endTag("", "files");
                xmlSerializer.endDocument();
                // A missing last-modified date becomes epoch 0, so the name then carries the
                // epoch's time of day. A DvtException from the write is not caught here and
                // reaches the caller.
                metaDataFileName = writeMetaDataToFile(stringWriter, retrieveLastModifiedDate(fileRequestItem).getTime(), namePayload);
            } catch (IllegalArgumentException e) {
                throw new DvtException("err_illegalargument", e.getMessage(), e);
            } catch (FileNotFoundException e1) {
                throw new DvtException("err_filenotfound", e1.getMessage());
            } catch (IOException e2) {
                throw new DvtException("err_io", e2.getMessage());
            }
        }
        metadataResult.setFileName(metaDataFileName);
        metadataResult.setChecksum(uniqueCheckSum);
        return metadataResult;
    }

    /**
     * Returns the item's MIME type string, or null when the content type or its type is missing.
     */
    public String getContentType(final FileRequestItem fileRequestItem) {
        return (fileRequestItem.getContentType() == null || fileRequestItem.getContentType().getType() == null) ? null : fileRequestItem.getContentType().getType();
    }

    public StringWriter getStringWriter() {
        return new StringWriter();
    }

    /**
     * Falls back to epoch 0 instead of null, so callers can call getTime without a check.
     */
    public Date retrieveLastModifiedDate(final FileRequestItem fileRequestItem) {
        Date lastModifiedDate = fileRequestItem.getLastModifiedDate();
        return lastModifiedDate == null ? new Date(0) : lastModifiedDate;
    }

    /**
     * Adds a clientAttribute named Meta-Type with value Realtimes-Photo-Collage only when the EXIF
     * comment marks a collage; EXIF is read again on every call.
     */
    public void setCollageMetaTypeIfEligible(final String filePathName, final Uri contentUri, final XmlSerializer xmlSerializer) throws IOException {
        DvtMediaStoreHelper helper = mediaStoreHelper;
        if (fetchExifFromFile(log, helper, filePathName, contentUri)) {
            log.d(LOG_TAG, "collage setting sys attr");
            xmlSerializer.startTag("", "clientAttribute");
            xmlSerializer.attribute("", "name", XML_SYSTEM_ATTRIBUTE_NAME_META_TYPE);
            xmlSerializer.text(TAG_REAL_TIMES_PHOTO_COLLAGE);
            xmlSerializer.endTag("", "clientAttribute");
        }
    }

    /**
     * Writes a Mime-Type systemAttribute when a type is known, then one systemAttribute per entry
     * of the item's system attribute map in iteration order; an empty map adds nothing more.
     */
    public void setContentType(final FileRequestItem fileRequestItem, final XmlSerializer xmlSerializer) throws IOException {

        if(fileRequestItem.getContentType() != null && fileRequestItem.getContentType().getType() != null) {
            xmlSerializer.startTag("", "systemAttribute");
            xmlSerializer.attribute("", "name", "Mime-Type");
            xmlSerializer.text(fileRequestItem.getContentType().getType());
            xmlSerializer.endTag("", "systemAttribute");
        }

        for (Map.Entry<String, String> systemAttribute : fileRequestItem.getSystemAttributes().entrySet()) {
            xmlSerializer.startTag("", "systemAttribute");
            xmlSerializer.attribute("", "name", systemAttribute.getKey());
            xmlSerializer.text(systemAttribute.getValue());
            xmlSerializer.endTag("", "systemAttribute");

        }
    }
}
