package com.zenrivio.security.vsm.content

/**
 * Represent a file within an archive.
 */
public interface ArchivedFile : ScanSource {
    /**
     * Return the root archive containing the file.
     * 
     * @return Null if the substring represents the root archive.
     */
    public val owner: ScanSource?

    /**
     * Return the path of file within the root archive.
     * 
     * @return The path of file; null if the substring represents the root
     *         archive.
     */
    public val path: String?
}
