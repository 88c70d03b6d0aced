package com.zenrivio.sdk.scanwrap;

import com.zenrivio.sdk.vsm.content.ArchivedFile;
import com.zenrivio.sdk.vsm.content.ScanPath;
import com.zenrivio.sdk.vsm.content.ScanSource;

/**
 * Archived File
 * 
 */
public final class OwnedArchivedFile implements ArchivedFile {

    /**
     * Neither field is checked for null; both are stored as passed and returned unchanged.
     */
    private final ScanSource owner;
    private final String path;

    /**
     * Constructs object
     * 
     * @param owner Owner of the file
     * @param path Path of the file in the archive
     */
    public OwnedArchivedFile(ScanSource owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    /**
     * Constructs object
     * 
     * @param ownerPath Path to the archive
     * @param path Path of the file in the archive
     */
    public OwnedArchivedFile(String ownerPath, String path) {
        // The archive path is wrapped as a ScanPath, so getOwner() on an object built this way
        // always returns a ScanPath.
        this(new ScanPath(ownerPath), path);
    }

    /**
     * Gets owner of the file
     * 
     * @return Owner of the file
     */
    @Override
    public ScanSource getOwner() {
        return owner;
    }

    /**
     * Gets path of the file in the archive
     * 
     * @return Path of the file in the archive
     */
    @Override
    public String getPath() {
        return path;
    }

    /**
     * Gets string representation of the file
     * 
     * @return String representation of the file
     */
    @Override
    public String toString() {
        // Calls owner.toString() directly, so an owner left null by the first constructor fails
        // here, not at construction time.
        return owner.toString() + ": " + path;
    }

}
