package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks

/**
 * Each call to create builds a separate task instance for the given sync setting.
 */
interface CachedDescriptionTaskFactory {

    /**
     * This method is creating a CachedDescriptionTask Object.
     *
     * @return a new CachedDescriptionTask instance.
     */
    fun create(syncEnabled: Boolean): CachedDescriptionTask
}
