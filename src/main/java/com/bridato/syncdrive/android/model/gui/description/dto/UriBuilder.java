package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * Parts of an item's URI (uid, repository, parent path, name and URI type); UriUtils builds the
 * URI from them on first use and caches it in mUri.
 */
public class UriBuilder implements Serializable {

    private static final long serialVersionUID = -1847230573416201876L;

    final String mUid;
    final String mRepository;
    final String mParentPath;
    final String mName;
    final String mUriType;
    String mUri;

    /**
     * A file or folder of a repository.
     */
    public UriBuilder(String uid, String repository, String parentPath, String name, String uriType) {
        mUid = uid;
        mRepository = repository;
        mParentPath = parentPath;
        mName = name;
        mUriType = uriType;
    }

    /**
     * An item of the playlist with the given uid.
     */
    public UriBuilder(String uid, String name, String uriType) {
        this(uid, null, null, name, uriType);
    }

    /**
     * A playlist, identified by its uid only.
     */
    public UriBuilder(String uid, String uriType) {
        this(uid, null, null, null, uriType);
    }
}
