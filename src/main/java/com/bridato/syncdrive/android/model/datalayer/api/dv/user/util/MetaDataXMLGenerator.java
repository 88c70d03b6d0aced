/*
 * Turns a Files list into an XML metadata document, writes it to a timestamped file in the upload
 * cache folder and returns that file's path. generateMetadataForFiles drives the whole path. It
 * takes a serializer and a StringWriter from the two public factory methods and writes one element
 * per FileNode, with tag names from the ApiConfigManager. It then hands the buffered text to
 * writeMetaDataToFile, which tries the write once and retries once after asking DataStorage to
 * fall back. Failures surface as ModelException, and the instance holds only injected
 * collaborators, with no state kept between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import android.util.Xml;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.util.Date;

import javax.inject.Inject;

import org.xmlpull.v1.XmlSerializer;

public class MetaDataXMLGenerator {
    private static final String LOG_TAG = MetaDataXMLGenerator.class.getSimpleName();
    private final DataStorage dataStorage;
    private final Log log;
    private final FileOutputStreamFactory mFileOutputStreamFactory;

    @Inject
    public MetaDataXMLGenerator(DataStorage dataStorage, Log log, FileOutputStreamFactory factory) {
        this.dataStorage = dataStorage;
        this.log = log;
        this.mFileOutputStreamFactory = factory;
    }

    /**
     * Builds the path by plain concatenation, so cacheFolder must already end with a separator.
     * Example: folder "/c/up/", id "abc" and time 09:05:07 give "/c/up/abc_9_5_7.xml". Fields are
     * not zero-padded, and two calls for the same id within one second give the same path.
     */
    private String getXmlFileName(String filename, Time time, String cacheFolder) {
        return cacheFolder + filename + "_" + time.getHours() + "_" + time.getMinutes() + "_"
                + time.getSeconds() + ".xml";
    }

    /**
     * Each set helper writes one text-only child element whose tag name comes from configManager;
     * the empty namespace string puts it in no namespace.
     */
    private void setCheckSum(ApiConfigManager configManager, String checksum, XmlSerializer serializer) throws IOException {
        serializer.startTag("", configManager.getXmlTagNameChecksum());
        serializer.text(checksum);
        serializer.endTag("", configManager.getXmlTagNameChecksum());
    }

    private void setName(ApiConfigManager configManager, String name, XmlSerializer serializer) throws IOException {
        serializer.startTag("", configManager.getXmlTagNameName());
        serializer.text(name);
        serializer.endTag("", configManager.getXmlTagNameName());
    }

    /**
     * Size is written as its decimal string, so 2048 becomes the text "2048".
     */
    private void setSize(ApiConfigManager configManager, long size, XmlSerializer serializer) throws IOException {
        serializer.startTag("", configManager.getXmlTagNameSize());
        serializer.text(String.valueOf(size));
        serializer.endTag("", configManager.getXmlTagNameSize());
    }

    private void setparentPath(ApiConfigManager configManager, String parentPath, XmlSerializer serializer) throws IOException {

        serializer.startTag("", configManager.getXmlTagNameParentPath());
        serializer.text(parentPath);
        serializer.endTag("", configManager.getXmlTagNameParentPath());

    }

    /**
     * Only the time of day from currentTimeMillis reaches the file name, through java.sql.Time's
     * hour, minute and second in the default time zone.
     */
    private String writeMetaDataToFile(StringWriter writer, long currentTimeMillis, String id) throws ModelException {
    	Date date = new Date(currentTimeMillis);
    	Time time = new Time(date.getTime());
    	
        FileOutputStream fos = null;
        String cacheFolder = dataStorage.getUploadCacheFolder();
        // Creates the cache folder and any missing parents before the first write; the boolean
        // result is ignored, so an existing folder is fine.
        new File(cacheFolder).mkdirs();
        String xmlFileName = getXmlFileName(id, time, cacheFolder);
        this.log.d(LOG_TAG, "generateMetaData xmlFileName: %s", xmlFileName);
        try {
            fos = mFileOutputStreamFactory.create(xmlFileName);
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // encoding declared in the document header.
            byte[] data = writer.toString().getBytes();
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            this.log.d(LOG_TAG, "writeMetaDataToFile - first IOException: %s", e);
            this.dataStorage.storageFallBack(LOG_TAG, HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            xmlFileName = getXmlFileName(id, time, cacheFolder);
            this.log.d(LOG_TAG, "generateMetaData xmlFileName after fallback: %s", xmlFileName);
            try {
                fos = mFileOutputStreamFactory.create(xmlFileName);
                byte[] data = writer.toString().getBytes();
                fos.write(data);
                fos.flush();
                fos.close();
            } catch (IOException e1) {
                this.log.d(LOG_TAG, "writeMetaDataToFile - second IOException: %s", e1);
                this.log.d(LOG_TAG, "throwing ModelException");
                // A second failure becomes ModelException with code err_io and the write error's
                // message; the IOException itself is not attached as cause.
                throw new ModelException("err_io", e1.getMessage());
            } finally {
                // Runs after the retry whether or not it succeeded, so the stream is closed on the
                // failure path too.
                IOUtils.closeQuietly(fos);
            }
        }

        return xmlFileName;
    }

    /**
     * Public and non-final, so a subclass can supply another serializer; by default it is
     * Android's Xml.newSerializer.
     */
    public  XmlSerializer createXmlSerializer() {
        return Xml.newSerializer();
    }

    /**
     * Returns the path of the written XML file. With an empty file list the document holds only
     * the root element and its xmlns attribute.
     */
    public  String generateMetadataForFiles(Files filesObj, ApiConfigManager configManager, String filename) throws ModelException {
        try {

            XmlSerializer serializer = createXmlSerializer();
            StringWriter writer = getStringWriter();

            serializer.setOutput(writer);
            // Declares UTF-8 encoding and standalone="yes" in the XML header.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", configManager.getXmlTagNameFiles());
            serializer.attribute("", configManager.getXmlAttrNameXmlns(), configManager.getXmlAttrXmlns());
            for (int i = 0; i < filesObj.getFileList().size(); i++) {
                // Entries are cast to FileNode, and a ClassCastException from another element type
                // is not caught by the clauses below.
                FileNode fnode = (FileNode) filesObj.getFileList().get(i);
                serializer.startTag("", configManager.getXmlTagNameFile());

                // Child order inside every file element is name, parentPath, size, checksum, then
                // contentToken.
                setName(configManager, fnode.getName(), serializer);
                setparentPath(configManager, fnode.getParentPath().getPath(), serializer);
                setSize(configManager, fnode.getSize(), serializer);
                setCheckSum(configManager, fnode.getChecksum(), serializer);

                serializer.startTag("", configManager.getXmlTagNameContentToken());
                serializer.text(fnode.getContentToken());
                serializer.endTag("", configManager.getXmlTagNameContentToken());

                serializer.endTag("", configManager.getXmlTagNameFile());

            }
            serializer.endTag("", configManager.getXmlTagNameFiles());
            serializer.endDocument();

            // The timestamp for the file name is taken after serialization finishes, just before
            // writing.
            return writeMetaDataToFile(writer, System.currentTimeMillis(), filename);

        } catch (IllegalArgumentException e) {
            // Serializer errors reported as IllegalArgumentException become ModelException
            // err_illegalargument, keeping the original exception as cause.
            throw new ModelException("err_illegalargument", e.getMessage(),
                    e);
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first;
            // swapping the two clauses does not compile.
            throw new ModelException("err_filenotfound", e.getMessage());
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage());
        }

    }

    /**
     * Returns a fresh buffer on each call, so separate documents never share output.
     */
    public StringWriter getStringWriter() {
        StringWriter writer = new StringWriter();
        return writer;
    }
}
