/*
 * The two trigger strings getTriggerSource picks between; clear() resets to SCHEDULED.
 */
@file:JvmName("BackupTriggerTypeKt")

package com.bridato.syncdrive.android.model.util.sync.analytics

const val SCHEDULED = "Scheduled"

const val USER = "User"
