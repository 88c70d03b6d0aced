/*
 * Strips data from a bug report according to the consent action strings attached to it. handle
 * walks the bug's actionable consents in order and runs the step for each known action. The media
 * action deletes auto-captured attachments from disk and from the bug's list, then nulls the view
 * hierarchy and visual user steps. The logs action drops the state's logs and removes file
 * attachments. Unknown strings are ignored, and the bug is changed in place.
 */
package com.instabug.bug.userConsent

import com.instabug.bug.model.Bug
import com.instabug.bug.utils.deleteAttachment
import com.instabug.library.model.Attachment
import com.instabug.library.model.Attachment.Type
import com.instabug.library.util.dropLogs

internal class ConsentsActionHandlerImpl : ConsentsActionHandler {

    override fun handle(bug: Bug) {
        // A null or empty list does nothing, and a repeated action string simply runs its step
        // again.
        bug.actionableConsents?.takeIf { actionableConsents -> actionableConsents.isNotEmpty() }?.forEach { consentType ->
            when (consentType) {
                DROP_AUTO_CAPTURED_MEDIA -> dropAutoCapturedMedia(bug)
                DROP_LOGS -> dropLogs(bug)
            }
        }
    }

    private fun dropAutoCapturedMedia(bug: Bug) {
        dropAutoCapturedMediaAttachments(bug)
        clearViewHierarchy(bug)
        clearVisualUserSteps(bug)
    }

    private fun clearViewHierarchy(bug: Bug) {
        bug.viewHierarchy = null
    }

    private fun clearVisualUserSteps(bug: Bug) {
        bug.state?.visualUserSteps = null
    }

    private fun dropAutoCapturedMediaAttachments(bug: Bug) {
        bug.attachments?.let {
            val attachmentsToRemove = mutableListOf<Attachment>()

            if (it.isNotEmpty()) {
                for (attachment in it) {
                    // Only these four types are dropped; an attachment of any other type stays on
                    // the bug.
                    if (attachment.type in listOf(
                            Type.VIEW_HIERARCHY,
                            Type.MAIN_SCREENSHOT,
                            Type.AUTO_SCREEN_RECORDING_VIDEO,
                            Type.VISUAL_USER_STEPS
                        )
                    ) {
                        attachmentsToRemove.add(attachment)
                        deleteAttachment(attachment, bug.id)
                    }
                }
                // Removal waits until the loop ends, since removing from the list while iterating
                // it could throw a ConcurrentModificationException.
                it.removeAll(attachmentsToRemove)
            }
        }
    }

    private fun dropLogs(bug: Bug) {
        bug.state?.dropLogs()
        removeFileAttachments(bug)
    }

    private fun removeFileAttachments(bug: Bug): Boolean? {
        return bug.attachments?.let { attachments ->
            val attachmentsToRemove = attachments.filter {
                it.type == Type.ATTACHMENT_FILE
            }
            attachmentsToRemove.forEach { attachment ->
                deleteAttachment(attachment, bug.id)
            }

            // Returns true only if at least one file attachment was removed, and null when the bug
            // has no attachment list; dropLogs ignores the result.
            return attachments.removeAll(attachmentsToRemove.toList())
        }
    }

    companion object {

        private const val DROP_AUTO_CAPTURED_MEDIA = "drop_auto_captured_media"
        private const val DROP_LOGS = "drop_logs"
    }
}
