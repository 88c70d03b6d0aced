package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Resource
import io.reactivex.Observer

/**
 * Requests that run through the SDK's transparent request activity: [start] asks for folder access
 * and reports its outcome; [subscribe] starts the request for [key] (a package name) and passes
 * each result code for that key to [observer].
 */
interface AccessibilityEvents {
    fun start(): LiveData<Resource<Unit>>

    fun subscribe(key: String, observer: Observer<DeviceAdminEvents.Result<Int>>)
}
