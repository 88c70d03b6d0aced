/*
 * Serializable model of a job read from XML, carrying its uid, status, link data and either a
 * result or an error. Callers compare getStatus with the STATUS_ constants. getFileNodes takes the
 * file list from result on its first call and keeps it for later calls, unless setFileNodes
 * replaces it.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.io.Serializable;
import java.util.List;

@Xml
public class Job implements Serializable {
    /**
     * These are the expected values of status; compare them with equals, since the field holds
     * whatever text was read.
     */
    public static final String STATUS_CANCELED = "cancelled";
    public static final String STATUS_RUNNING = "running";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_SCHEDULED = "scheduled";
    public static final String STATUS_ERROR = "error";
    /**
     * Fixed version id for Java serialization; changing it makes Job objects serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;


    @JacksonXmlProperty(localName = "uid")
    private String uid;

    @JacksonXmlProperty(localName = "link")
    private LinkType linktype;

    private String link;

    @JacksonXmlProperty(localName = "status")
    private String status;

    @JacksonXmlProperty(localName = "result")
    public Result result;

    @JacksonXmlProperty(localName = "error")
    public Error error;

    /**
     * Not mapped to XML; it caches the list taken from result, or holds the list given to
     * setFileNodes.
     */
    private List<FileNode> fileNodes;

    /**
     * @return The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param uid The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return The link
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * On the first call it takes the list from result.getFiles(), sharing the same list object
     * rather than copying it. It returns null if result or files is missing, and then looks again
     * on the next call. Once the cache is set, a later change to result is not seen.
     */
    public List<FileNode> getFileNodes() {
        if (fileNodes == null) {
            if (result != null) {
                Files files = result.getFiles();
                if (files != null)
                    fileNodes = files.getFileList();
            }
        }
        return fileNodes;
    }

    /**
     * Overrides the list derived from result; setting null makes the next getFileNodes call derive
     * it again.
     */
    public void setFileNodes(List<FileNode> fileNodes) {
        this.fileNodes = fileNodes;
    }
}
