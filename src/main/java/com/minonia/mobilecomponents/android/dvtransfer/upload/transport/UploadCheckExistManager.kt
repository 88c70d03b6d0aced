package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.net.Uri
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils

/**
 * This class is responsible of sending File existence requests to the server.
 */
class UploadCheckExistManager(
    val log: Log,
    val folderItemUtils: FolderItemUtils,
    val fileExistenceTaskFactory: FileExistenceTask.Factory,
    val sessionTransferData: SessionTransferData
) {
    /**
     * Keyed by item, so a second check for the same item replaces the first task, which is then no
     * longer cancelled by cancelAll or cancelItem.
     */
    internal var fileExistenceTasks: HashMap<FolderItem, FileExistenceTask>

    init {
        fileExistenceTasks = HashMap()
    }

    /**
     * Removes File existence task from the list.
     *
     * @param folderItem
     */
    @Synchronized
    private fun removeTask(folderItem: FolderItem) {
        fileExistenceTasks.remove(folderItem)
    }

    /**
     * Adds created task to the list.
     *
     * @param folderItem
     * @param fileExistenceTask
     */
    @Synchronized
    internal fun addTask(folderItem: FolderItem, fileExistenceTask: FileExistenceTask) {
        fileExistenceTasks[folderItem] = fileExistenceTask
    }

    /**
     * Cancel all existence tasks.
     */
    @Synchronized
    fun cancelAll() {
        // Tasks stay in the map after cancelling; the map empties only through callbacks or reset.
        for (task in fileExistenceTasks.values) {
            task.cancelTask()
        }
    }

    /**
     * Cancel existence task.
     *
     * @param folderItem
     */
    @Synchronized
    fun cancelItem(folderItem: FolderItem) {
        fileExistenceTasks[folderItem]?.cancelTask()
    }

    /**
     * Check if given [FolderItem] info exists on server.
     *
     * @param folderItem
     * @param listener
     */
    fun checkIfExist(folderItem: FolderItem, listener: UploadCheckExistListener) {
        val queryParameters = FileDetailQueryParameters()
        val listOfBranches = ArrayList<Path>()

        log.d(LOG_TAG, "checkIfExist, uri = ${folderItem.uri}")
        // Without a uri the query is sent with no branches.
        if (folderItem.uri != null) {
            listOfBranches.add(Path("${folderItem.uri}", Uri.parse(folderItemUtils.getIdPathFile(folderItem))))
        }
        queryParameters.listOfBranches = listOfBranches

        // execute task with callback
        val callback = ExistenceCallback(folderItem, listener)
        val task = fileExistenceTaskFactory.create(queryParameters, folderItem, callback, false)

        // Set before execute so the callback never reads an uninitialised lateinit task.
        callback.existenceTask = task
        task.execute()
        // The task is added after execute, so a callback that completes immediately calls
        // removeTask before addTask. The task then remains in the map, and hasPendingTasks reports
        // true.
        addTask(folderItem, task)
    }

    /**
     * Check if there is any [FileExistenceTask] running.
     *
     * @return
     */
    @Synchronized
    fun hasPendingTasks(): Boolean {
        // Cancelled tasks still count as pending until reset.
        return fileExistenceTasks.isNotEmpty()
    }

    /**
     * Reset all the existence tasks.
     */
    @Synchronized
    fun reset() {
        fileExistenceTasks.clear()
    }

    /**
     * Get all complete existence tasks.
     *
     * @return
     */
    @Synchronized
    fun getCompleted(): List<FolderItem> {
        val completed = ArrayList<FolderItem>()
        // Map order is undefined, so the returned order is too.
        for ((key, value) in fileExistenceTasks) {
            if (value.isCompleted()) {
                completed.add(key)
            }
        }
        return completed
    }

    /**
     * Inner class, so it can use the manager's log, sessionTransferData and removeTask.
     */
    inner class ExistenceCallback(
        private val folderItem: FolderItem,
        private val listener: UploadCheckExistListener,
    ) : AbstractGuiCallback<ContentQueryResponse>() {
        // Define the existenceTask variable. This definition makes it not need to send the task as parameter.
        lateinit var existenceTask: FileExistenceTask

        override fun onSuccess(contentQueryResponse: ContentQueryResponse?) {
            log.d(LOG_TAG, "ExistenceCallback > onSuccess()")
            // update queries' timing in this session
            sessionTransferData.addExistingCallsElapsedTime(existenceTask.getExistingCallTimeElapsed())
            // A cancelled task is neither removed nor reported, so it stays in the map until
            // reset.
            if (!existenceTask.isCancelled()) {
                // delete task
                removeTask(folderItem)
                // return response to caller
                listener.onSuccess(folderItem, contentQueryResponse)
            } else {
                log.d(LOG_TAG, "ExistenceCallback, cancelled")
            }
            log.d(LOG_TAG, "ExistenceCallback < onSuccess()")
        }

        /**
         * Called when response completed with exceptions.
         *
         * @param exception
         * @return true if no error shall be shown.
         */
        override fun onError(exception: Exception?): Boolean {
            log.d(LOG_TAG, "ExistenceCallback, onError(%s)", exception)
            // update queries' timing in this session
            sessionTransferData.addExistingCallsElapsedTime(existenceTask.getExistingCallTimeElapsed())
            // Returns false when cancelled; otherwise the listener's answer is passed back.
            return if (!existenceTask.isCancelled()) {
                // delete task
                removeTask(folderItem)
                // return response to caller
                listener.onError(exception)
            } else {
                log.d(LOG_TAG, "ExistenceCallback, cancelled")
                false
            }
        }
    }

    companion object {
        private const val LOG_TAG = "UploadCheckExistManager"
    }
}
