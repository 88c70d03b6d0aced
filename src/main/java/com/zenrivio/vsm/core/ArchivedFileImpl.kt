package com.zenrivio.vsm.core

import com.zenrivio.security.vsm.content.ArchivedFile
import com.zenrivio.security.vsm.content.ScanPath
import com.zenrivio.security.vsm.content.ScanSource

/**
 * scan source for archived file.
 */
class ArchivedFileImpl(owner: ScanSource, path: String?) : ArchivedFile {

    /**
     * Both properties are fixed at construction; owner is never null, while path may be null.
     */
    override val owner: ScanSource = owner
    override val path: String? = path

    /**
     * constructor for convenient from owner name to owner source object.
     *
     * @param ownerName owner name
     * @param path path of archived file
     */
    constructor(ownerName: String?, path: String?) : this(ScanPath(ownerName!!), path)

}
