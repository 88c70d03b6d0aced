/*
 * Turns FsAccessibilityService results into Rx events keyed by string. start requests permission
 * and returns the LiveData it handed to the service. subscribe attaches an observer to that key's
 * PublishSubject and then asks the service to uninstall the key, with this hub as the callback
 * that later calls onResult.
 */
package com.telteno.sdk.fssdk.internal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.AccessibilityEvents
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Resource
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

internal class AccessibilityEventHub(
    private val context: Context,
) : FsAccessibilityService.ResultCallback, AccessibilityEvents {

    override fun start(): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        FsAccessibilityService.requestPermission(context, liveData)

        return liveData
    }

    private val subjects = mutableMapOf<String, PublishSubject<DeviceAdminEvents.Result<Int>>>()

    @Synchronized
    override fun subscribe(
        key: String,
        observer: Observer<DeviceAdminEvents.Result<Int>>
    ) {
        // Subscribing before the uninstall request matters because a PublishSubject drops values
        // emitted before an observer joins. Subjects are never removed, so repeat subscribers to a
        // key share one subject.
        val subject = subjects.getOrPut(key) { PublishSubject.create() }
        subject.subscribe(observer)

        FsAccessibilityService.uninstallPackage(context, key, this)
    }

    override fun onResult(key: String?, value: Int) {
        // A null key or a key with no subject is ignored.
        subjects[key ?: return]?.onNext(DeviceAdminEvents.Result.Success(value))
    }
}
