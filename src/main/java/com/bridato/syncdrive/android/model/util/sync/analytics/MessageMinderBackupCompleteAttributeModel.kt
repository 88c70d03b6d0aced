/*
 * Model subclass whose every count and size getter returns BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE.
 * Its analytics therefore carry real values only for time, state, trigger, connection and error,
 * all filled in by the base class and BackupAttributeUtil.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class MessageMinderBackupCompleteAttributeModel : BackupCompleteAttributeModel() {
    override fun getDocumentCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getPictureCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getSucceededFilesCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getFailedFilesCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getMusicCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getVideoCountInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
    override fun getBackupSizeInRange(): String = BACKUP_ATTRIBUTE_VALUE_NOT_APPLICABLE
}
