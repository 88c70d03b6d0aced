/*
 * Holds the options of a single-file request on top of the common cloud app parameters. The caller
 * sets the fields it needs, and the request builder reads them back through the getters. The range
 * fields only count once setRange has been called, and the preview size pair tw and th stays 0
 * until it is set.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters;

/**
 * Parameters of a request for one file: its path (the first branch), and what to fetch - the
 * original, a preview of tw x th pixels, or a byte range of the content.
 */
public class FileDetailQueryParameters extends CloudAppQueryParameters {

    private static final long serialVersionUID = 7815013519447261011L;

    private String contentToken;
    private String typeOfItem;
    private String shareUid;
    private String server;
    private boolean onlyPreview;
    private boolean originalLink;
    /**
     * Stays false until setRange is called and has no setter that turns it back off, so a reused
     * instance keeps asking for a range.
     */
    private boolean useRange;
    private long rangeStart;
    private long rangeEnd;
    private int tw;
    private int th;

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
     * Asks for the bytes from start to end (inclusive) only.
     */
    public void setRange(long start, long end) {
        // The flag is set together with the bounds, so the pair is never read without being marked
        // as a range. For example, setRange(0, 1023) asks for the first 1024 bytes.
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
}
