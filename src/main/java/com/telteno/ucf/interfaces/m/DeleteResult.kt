package com.telteno.ucf.interfaces.m

/**
 * Different states of delete file action
 *
 * @property DELETED Item were successfully deleted
 * @property UNINSTALL_STARTED Uninstall application action was initiated for package associated with removed file
 * @property COULD_NOT_DELETE File could not be deleted
 * @property COULD_NOT_DELETE_NO_PERMISSION Permission protection does not allow to proceed with delete item
 */
enum class DeleteResult {
    /**
     * Only DELETED means the file is gone; after UNINSTALL_STARTED removal depends on the
     * uninstall going through.
     */
    DELETED,
    UNINSTALL_STARTED,
    COULD_NOT_DELETE,
    COULD_NOT_DELETE_NO_PERMISSION,
}
