/*
 * Foreground service kinds; ServiceHelper.getForegroundServiceType maps each one to a ServiceInfo
 * type flag on Android Q and above, and its exhaustive when needs a branch for any new constant.
 */
package com.minonia.android.common.service

enum class ServiceType {
    DATA_SYNC, MEDIA_PLAYBACK, MEDIA_PROJECTION
}
