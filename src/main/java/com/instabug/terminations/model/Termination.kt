package com.instabug.terminations.model

import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import com.instabug.commons.AttachmentsHolder
import com.instabug.commons.BasicAttachmentsHolder
import com.instabug.commons.caching.DiskHelper
import com.instabug.commons.models.Incident
import com.instabug.commons.models.IncidentMetadata
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import java.io.File

/**
 * [Termination] model represents the state of an app when
 * it was killed from the device
 *
 * @property id the key of the termination event
 * @property state represents the app state before the termination
 * @property stateUri the uri of the saved state JSON file
 * @property incidentState The state from [Incident.State]
 */
internal class Termination(
    override val metadata: IncidentMetadata,
    val id: Long
) : Incident, AttachmentsHolder by BasicAttachmentsHolder() {

    override val type: Incident.Type
        get() = Incident.Type.Termination

    var sessionId: String? = null
    var state: State? = null
        private set
    var stateUri: Uri? = null
    var temporaryServerToken: String? = null

    // The state of the incident in the upload mechanism
    var incidentState: Int = 1

    /**
     * Reads the state from the saved state uri.
     */
    fun readStateFile(context: Context) {
        // Loads the JSON written by persist; with a null stateUri the result depends on
        // State.getState.
        state = State.getState(context, stateUri)
    }

    /**
     * Clears the loaded state.
     */
    fun clearStateFile() {
        // Drops the in-memory state only; the file behind stateUri is left on disk.
        state = null
    }

    /**
     * Provide a separate directory for each [Termination].
     *
     * @param ctx the context.
     * @return The directory path where the [Termination] file is saved.
     */
    override fun getSavingDirOnDisk(ctx: Context): File {
        // Each termination gets its own folder keyed by type name and id, so state file and
        // screenshot zip of different terminations never collide.
        return DiskHelper.getIncidentSavingDirectory(
            ctx,
            this.type.name,
            this.id.toString()
        )
    }

    override fun toString(): String {
        return "Termination(metadata=$metadata, id=$id)"
    }

    /**
     * Equality uses only metadata and id; sessionId, state, stateUri and attachments are ignored,
     * so two instances differing only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Termination) return false
        return this.metadata == other.metadata && this.id == other.id
    }

    override fun hashCode(): Int {
        // Must stay consistent with equals: hash only metadata and id.
        var result = this.metadata.hashCode()
        result = (31 * result) + this.id.hashCode()
        return result
    }

    object Factory {
        /**
         * Initializes a new Termination Model
         */
        operator fun invoke(
            ctx: Context?,
            id: Long,
            sessionId: String,
            state: State?,
            screenshotsDir: File?,
            metadata: IncidentMetadata = IncidentMetadata.Factory.create()
        ): Termination {
            val termination = Termination(metadata = metadata, id = id)
            // Marks the saved state as foreground before it is persisted, so the stored JSON
            // carries that status rather than the one captured at snapshot time.
            state?.setAppStatusToForeground()
            // Without a context or a state nothing is written to disk and stateUri stays null, so
            // a later readStateFile has no file to load.
            termination.stateUri =
                if (ctx == null || state == null) null else persist(
                    state,
                    ctx,
                    termination.getSavingDirOnDisk(ctx)
                )
            // Screenshots need both a directory and a context to locate the incident folder; if
            // either is missing the termination simply has no repro-steps attachment.
            if (screenshotsDir != null && ctx != null) {
                addReproScreenshotsAttachment(termination, ctx, screenshotsDir)
            }
            termination.sessionId = sessionId
            return termination
        }

        /**
         * Builds a termination without touching disk; the creator block fills the mutable fields.
         */
        operator fun invoke(
            id: Long,
            metadata: IncidentMetadata,
            creator: Termination.() -> Unit,
        ) = Termination(
            metadata = metadata,
            id = id,
        ).apply {
            creator.invoke(this)
        }

        /**
         * Adds any repro steps screenshot as an attachment given the screenshots folder
         * @param termination the current termination instance
         * @param screenshotsDir the screenshots destination directory
         */
        @WorkerThread
        private fun addReproScreenshotsAttachment(
            termination: Termination,
            context: Context,
            screenshotsDir: File
        ) {
            val (zipPath, isEncrypted) = DiskHelper.getReproScreenshotsZipPath(
                context,
                termination.id.toString(),
                termination.getSavingDirOnDisk(context),
                screenshotsDir
            )
            // A null zip path means no archive was produced, so no attachment is added rather than
            // one pointing at a missing file.
            zipPath?.let {
                termination.addAttachment(
                    Uri.parse(it),
                    Attachment.Type.VISUAL_USER_STEPS,
                    isEncrypted
                )
            }
        }

        /**
         * Saves the state to a file and returns the state file uri
         * @param appContext the application's context
         * @param savingDir the folder to save the file in
         * @return a Uri reference of the saved file
         */
        private fun persist(state: State, appContext: Context, savingDir: File): Uri {
            // Every termination uses the same file name, kept apart only by its per-id directory.
            val stateFile = DiskHelper.getIncidentStateFile(savingDir, stateFileName)

            return with(DiskUtils.with(appContext)) {
                writeOperation(
                    WriteStateToFileDiskOperation(
                        stateFile,
                        state.toJson()
                    )
                ).execute()
            }
        }

        private const val stateFileName = "app_termination_state"
    }
}
