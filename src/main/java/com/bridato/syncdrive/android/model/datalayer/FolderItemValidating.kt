package com.bridato.syncdrive.android.model.datalayer

/**
 * Reports which of the given identifiers fail the implementation's validity check.
 */
interface FolderItemValidating {

    /**
     * Returns a list of invalid identifiers given a list of ids.
     *
     * @param identifier
     * @return list of invalid identifiers.
     */
    fun invalidIdentifiers(identifier: List<String>): List<String>
}
