package com.bridato.syncdrive.android.model.util.sync.analytics

import androidx.annotation.StringDef

/** Scheduled: the backup was started by the scheduler.
 * User: the backup was started by the user.
 */
@StringDef(SCHEDULED, USER)
@Retention(AnnotationRetention.SOURCE)
annotation class BackupTriggerType
