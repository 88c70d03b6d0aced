package com.android.mcafee.ui.dashboard.adapter

/**
 * Marks an Int that holds the ordinal of a [com.android.mcafee.ui.dashboard.model.DashboardCellType].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class DashboardItemType
