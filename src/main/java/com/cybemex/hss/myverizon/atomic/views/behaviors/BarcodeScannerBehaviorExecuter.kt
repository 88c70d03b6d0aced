/*
 * Connects a page's visibility and a camera barcode scanner to the template's live-data actions.
 * When the page is shown, it registers a permission listener on the delegate's helper and then
 * asks for camera permission. A grant hands this executer to each BarcodeScannerBehaviorConsumer
 * as its camera callback and redraws the template; a denial or a rationale prompt posts the
 * model's denied action. Detected codes reach openBarcodeScanning, which tells the
 * BarcodeScannerListner to start or cancel progress, and a confirmed value comes back through
 * sendBarcodeOnSuccess to be posted as onScannedItem. Every live-data post is skipped once the
 * context has been collected.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.ViewGroup

import com.google.mlkit.vision.barcode.common.Barcode
import com.cybemex.hss.myverizon.atomic.models.behaviors.BarcodeScannerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Serves as both the page-visibility behavior and the camera callback. A null model leaves
 * vibration and chime off, passes a null delay and makes getBarcodeFilters return all formats.
 */
class BarcodeScannerBehaviorExecuter(
    var model: BarcodeScannerBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : PageVisibilityBehaviorExecutor, OnCameraLaunched {

    /**
     * Reassignable weak references seeded from the constructor, so the executer does not keep the
     * context or template alive.
     */
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    companion object {
        private val TAG = BarcodeScannerBehaviorExecuter::class.java.canonicalName
    }

    /**
     * The listener must be set before requestPermission so the result reaches these callbacks.
     * Each showing registers it again and asks again; if the delegate is gone, nothing happens.
     */
    override fun onPageShown(list: List<BehaviorConsumer>) {
        Log.e(TAG, "onPageShown: ")
        templateDelegate?.get()?.let { delegate ->
            delegate.permissionHelper?.setListener(object :
                PermissionHelper.PermissionsListener {
                // Repeated rejection notifies scanner consumers first and then posts the model's
                // onDeniedCameraPermssions action.
                override fun onPermissionRejectedManyTimes(
                    rejectedPerms: MutableList<String>,
                    requestCode: Int,
                ) {
                    Log.e(TAG, "onPermissionRejectedManyTimes: ")
                    for (behaviorConsumer in list) {
                        if (behaviorConsumer is BarcodeScannerBehaviorConsumer) {
                            behaviorConsumer.onDeniedCameraPermssions()
                        }
                    }

                    context?.get()?.let {
                        ViewHelper.updateLiveData(
                            it,
                            ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onDeniedCameraPermssions)
                        )
                    }
                }

                // Passes this executer so consumers can feed frames back through
                // openBarcodeScanning and sendBarcodeOnSuccess.
                override fun onPermissionGranted(requestCode: Int) {
                    Log.e(TAG, "onPermissionGranted: ")
                    for (behaviorConsumer in list) {
                        if (behaviorConsumer is BarcodeScannerBehaviorConsumer) {
                            behaviorConsumer.onCameraPermissionGranted(this@BarcodeScannerBehaviorExecuter)
                        }
                    }
                    // Redraws only after every consumer has been told, so the rebuilt template
                    // sees the granted state.
                    delegate.reDrawTemplate()
                }

                // Posts the same denied action as repeated rejection, but leaves the consumers
                // untouched.
                override fun onShowPermissionRationale(rejectedPerms: MutableList<String>, requestCode: Int) {
                    Log.e(TAG, "onShowPermissionRationale: ")
                    context?.get()?.let {
                        ViewHelper.updateLiveData(
                            it,
                            ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onDeniedCameraPermssions)
                        )
                    }
                }

            })
            // The request code given here is passed to the listener methods above, none of which
            // read it.
            delegate.permissionHelper?.requestPermission(
                arrayOf(Manifest.permission.CAMERA), 205
            )
        }
    }

    /**
     * Forwards only to scanner consumers; the permission listener set on page show stays
     * registered.
     */
    override fun onPageHidden(list: List<BehaviorConsumer>) {
        Log.e(TAG, "onPageHidden: ")
        for (behaviorConsumer in list) {
            if (behaviorConsumer is BarcodeScannerBehaviorConsumer) {
                behaviorConsumer.onPageHidden()
            }
        }
    }

    /**
     * Posts the model's onFailedToInitialize action when the context is still available.
     */
    private fun barcodeException(exception: Exception) {
        context?.get()?.let {
            ViewHelper.updateLiveData(
                it,
                ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onFailedToInitialize)
            )
        }
    }

    /**
     * Feedback runs before the post, and the payload carries the value under the key
     * "barcodeString".
     */
    fun barcodeValue(barcode: String) {
        Log.e(TAG, "scanned barCode=" + barcode)
        val payload = HashMap<String, Any>()
        payload["barcodeString"] = barcode
        // Vibrates only when the flag is exactly true; a null model or flag skips it.
        if (model?.vibrateOnScan != null && model!!.vibrateOnScan == true) {
            getVibrator().vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        // Same rule as vibration: only an explicit true plays the tone.
        if (model?.chimeOnScan != null && model!!.chimeOnScan == true) {
            getAudioManager()
        }

        context?.get()?.let {
            ViewHelper.updateLiveData(
                it,
                ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onScannedItem, payload)
            )
        }
    }

    fun getVibrator(): Vibrator {
        return context?.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * Each call builds a new ToneGenerator on the alarm stream at volume 100.
     */
    fun getAudioManager() {
        // plays a short beep (tone 27) for 200 ms
        val toneGen1 = ToneGenerator(AudioManager.STREAM_ALARM, 100)
        toneGen1.startTone(27, 200)
    }

    /**
     * Only codes with a non-empty raw value and a bounding box are considered; other codes in the
     * list are skipped.
     */
    override fun openBarcodeScanning(
        list: List<Barcode>,
        currentlyScannedString: String?,
        rect: Rect,
        scanListner: BarcodeScannerListner,
    ) {
        list.forEach { code ->
            if (!code.rawValue.isNullOrEmpty() && code.boundingBox != null) {
                // Integer midpoint of the box's vertical span, e.g. top 100 and bottom 140 give
                // 120.
                val center = (code.boundingBox!!.top + code.boundingBox!!.bottom) / 2
                // With a guide rect from 0 to 250, its center is 125, so a code centered at 120 is
                // 5 away and counts as centered.
                val isCentered = Math.abs((rect.top + rect.bottom) / 2 - center) < 10
                Log.e(
                    "BarcodeScannerBehaviorExecuter",
                    "code.boundingBox: " + Math.abs((rect.top + rect.bottom) / 2 - center) + " center:" + code.rawValue + " currentlyScannedString:" + currentlyScannedString
                )
                // the code being scanned has moved away from the center line
                if (currentlyScannedString != null
                    && code.rawValue == currentlyScannedString
                    && Math.abs((rect.top + rect.bottom) / 2 - center) > 50
                ) {

                    // The code already being scanned has drifted more than 50 px, e.g. a code
                    // center of 180 against 125. Offsets from 10 to 50 match neither branch, so
                    // progress carries on.
                    scanListner.focusChangedDuringAnimation()
                } else if (isCentered && code.rawValue != currentlyScannedString) {
                    // Only a centered code that differs from the current one starts progress, so
                    // re-centering the same code does not restart it.
                    scanListner.updateProgressOnScan(model?.delay, code.rawValue, true)
                }
            }
        }
    }

    /**
     * A null barcode is dropped without feedback or a post.
     */
    override fun sendBarcodeOnSuccess(barcode: String?) {
        barcode?.let {
            barcodeValue(it)
        }
    }

    /**
     * Maps names to scanner formats in order and keeps duplicates. Any unknown name adds
     * FORMAT_ALL_FORMATS, e.g. ["code128","qr"] gives [FORMAT_CODE_128, FORMAT_ALL_FORMATS].
     */
    override fun getBarcodeFilters(): List<Int> {
        val headers = mutableListOf<Int>()
        model?.formats?.let {
            it.forEach {
                when (it) {
                    "code128" -> {
                        headers.add(Barcode.FORMAT_CODE_128)
                    }
                    "upc-a" -> {
                        headers.add(Barcode.FORMAT_UPC_A)
                    }
                    "upc-e" -> {
                        headers.add(Barcode.FORMAT_UPC_E)
                    }
                    "ean-8" -> {
                        headers.add(Barcode.FORMAT_EAN_8)
                    }
                    "ean-13" -> {
                        headers.add(Barcode.FORMAT_EAN_13)
                    }
                    else -> {
                        headers.add(Barcode.FORMAT_ALL_FORMATS)
                    }
                }
            }
            // An empty formats list returns an empty list; only a null list falls back to all
            // formats.
            return headers
        } ?: return listOf(Barcode.FORMAT_ALL_FORMATS)
    }
}
