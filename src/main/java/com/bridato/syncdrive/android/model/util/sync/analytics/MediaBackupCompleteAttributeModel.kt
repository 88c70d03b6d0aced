/*
 * Model subclass that buckets each file count through calFileCountRange and the upload size
 * through calculateBackupSize. The increase methods add to per-type counts while a run progresses.
 * Succeeded and failed totals and the upload size are set separately by
 * completeMediaBackupAttributeModel.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class MediaBackupCompleteAttributeModel : BackupCompleteAttributeModel() {
    override fun getDocumentCountInRange(): String = calFileCountRange(documentCount)
    override fun getPictureCountInRange(): String = calFileCountRange(photoCount)
    override fun getSucceededFilesCountInRange(): String = calFileCountRange(succeededFileCount)
    override fun getFailedFilesCountInRange(): String = calFileCountRange(failedFileCount)
    override fun getMusicCountInRange(): String = calFileCountRange(musicCount)
    override fun getVideoCountInRange(): String = calFileCountRange(videoCount)
    override fun getBackupSizeInRange(): String = RangeCalculatorUtils.calculateBackupSize(totalUploadSize)
    /**
     * Counts accumulate across calls until clear() resets them; for example, adding 3 then 4 gives
     * a documentCount of 7.
     */
    fun increaseSucceededDocumentsBy(count: Int) {
        documentCount += count
    }
    fun increaseSucceededMusicsBy(count: Int) {
        musicCount += count
    }
    fun increaseSucceededPhotosBy(count: Int) {
        photoCount += count
    }
    fun increaseSucceededVideosBy(count: Int) {
        videoCount += count
    }
}
