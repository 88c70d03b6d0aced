/*
 * Carries the parameters of a single-file request as plain fields, set and read through accessors
 * with no checks on any value. The one compound setter is setRange, which turns on useRange
 * together with both bounds; no method turns it off again, so an instance that was given a range
 * keeps asking for it. The class is Serializable, so every non-null field it holds must itself be
 * serializable for the whole object to be written.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query;

import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a single-file request (existence check, content download): the file's branch
 * paths, its type, preview/original flags, an optional byte range and thumbnail size.
 */
public class FileDetailQueryParameters implements Serializable {

    /**
     * Fixed class version for Java serialization; changing it makes instances written earlier fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list rather than null, though setListOfBranches can replace it with null.
     */
    private List<Path> listOfBranches = new ArrayList<>();
    private String contentToken;
    private String typeOfItem;
    private String shareUid;
    private String server;
    private boolean onlyPreview;
    private boolean originalLink;
    private boolean useRange;
    /**
     * Both bounds default to 0 and mean nothing unless isUseRange is true.
     */
    private long rangeStart;
    private long rangeEnd;
    private int tw;
    private int th;
    private DvApiConfiguration dvApiConfiguration;

    public List<Path> getListOfBranches() {
        return listOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        this.listOfBranches = listOfBranches;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getTypeOfItem() {
        return typeOfItem;
    }

    public void setTypeOfItem(String typeOfItem) {
        this.typeOfItem = typeOfItem;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean isOnlyPreview() {
        return onlyPreview;
    }

    public void setOnlyPreview(boolean onlyPreview) {
        this.onlyPreview = onlyPreview;
    }

    public boolean isOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(boolean originalLink) {
        this.originalLink = originalLink;
    }

    public boolean isUseRange() {
        return useRange;
    }

    /**
     * Stores the bounds as given, e.g. setRange(0, 1023) leaves start 0, end 1023 and useRange
     * true.
     */
    public void setRange(long start, long end) {
        this.useRange = true;
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public int getTw() {
        return tw;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }

    public int getTh() {
        return th;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public DvApiConfiguration getDvApiConfiguration() {
        return dvApiConfiguration;
    }

    /**
     * Sets the value that getDvApiConfiguration returns.
     */
    public void setDvApiConfigurable(DvApiConfiguration dvApiConfiguration) {
        this.dvApiConfiguration = dvApiConfiguration;
    }
}
