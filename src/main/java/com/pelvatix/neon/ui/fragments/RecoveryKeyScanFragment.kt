/*
 * Scans recovery keys from the back camera: onCreateView calls startCamera, which wires the torch
 * and close buttons and binds a preview plus an image analyzer whose TextAnalyzer results reach
 * onTextDetected on one background thread. onTextDetected normalizes each string, and when it
 * reads as six hyphen-joined groups of four letters or digits it tints the frame green, shows the
 * styled key and, after one second, runs successAction with the key injected. Each onResume starts
 * an eight-second timer, cancelled in onPause, that runs failureAction instead. Both paths share
 * isRedirectingToNext, so only the first to fire acts.
 */
package com.pelvatix.neon.ui.fragments

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.AtomicCustomFragment
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.RecoveryKeyScanMoleculeBinding
import com.pelvatix.neon.models.templates.RecoveryKeyScanTemplatePageModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.cybemex.hss.myverizon.atomic.models.TextAlignment
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Atomic page fragment whose page model must be a RecoveryKeyScanTemplatePageModel; it supplies
 * the placeholder and detected strings and the success and failure actions.
 */
class RecoveryKeyScanFragment : AtomicMainFragment(), AtomicCustomFragment {
    /**
     * Log tag used for every Timber call in this class.
     */
    private val TAG = "RecoveryKeyScanFragment"

    // Failure redirection
    private val failRedirectDuration = 8

    /**
     * Full template response; the toolbar, top steps, FAB and tab-bar overrides read from it and
     * do nothing or pass null when it is null.
     */
    var templateModel: AtomicBaseResponseModel? = null
    override var pageModel: RecoveryKeyScanTemplatePageModel? = null

    companion object {
        /**
         * Expects a non-null templateModel whose pageModel is a RecoveryKeyScanTemplatePageModel;
         * the hard casts throw otherwise, unlike setModel, which leaves pageModel null on a type
         * mismatch.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel? = null): RecoveryKeyScanFragment {
            val fragment = RecoveryKeyScanFragment()
            fragment.templateModel = templateModel as AtomicBaseResponseModel
            fragment.pageModel =
                templateModel.pageModel as RecoveryKeyScanTemplatePageModel
            return fragment
        }
    }

    // Camera
    private var binding: RecoveryKeyScanMoleculeBinding? = null
    /**
     * Back camera is the only selector this class uses for binding.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Single-thread executor created in startCamera that runs the image analyzer, so frames reach
     * onTextDetected one at a time.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var previewView: PreviewView
    private lateinit var previewViewHolder: ConstraintLayout
    /**
     * Holds the most recent normalized key that passed the pattern check.
     */
    private var lastDetectedKey: String = ""
    private var autoCancelJob: Job? = null
    /**
     * Set to true once either the success redirect or the failure timer commits to leaving;
     * nothing in this class sets it back to false, so at most one of the two actions runs per
     * instance.
     */
    private var isRedirectingToNext = false
    private var isDetachedFromWindow = false

    // Flashlight
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    /**
     * Local torch state; seeded at bind time and flipped by toggleFlashlight.
     */
    private var isTorchOn = false

    override fun getInstabugName(): String {
        return this::class.java.name
    }

    // No layout resource; the view is inflated in onCreateView
    override fun getLayout(): Int = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated from the binding rather than from getLayout, which is why getLayout
        // returns -1.
        binding = RecoveryKeyScanMoleculeBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        val view = binding!!.root
        (activity as? NeonMainActivity)?.run {
            // The floating action button is hidden only when the host is a NeonMainActivity.
            hideFAB()
        }
        // The camera starts only while attached, and the host activity must be an
        // AtomicMainActivity or the cast throws.
        if (context != null) {
            startCamera(activity as AtomicMainActivity, binding!!)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding is not held after the view is gone.
        binding = null
    }

    /* the fragment is detached from the host activity*/
    override fun onDetach() {
        // Stops the analyzer thread when the fragment leaves its activity; it requires startCamera
        // to have created the executor.
        cameraExecutor.shutdown()
        super.onDetach()
        this.isDetachedFromWindow = true
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means time spent paused does not count toward the failure redirect.
        autoCancelJob?.let { if (it.isActive) it.cancel() }
        autoCancelJob = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts the full wait on every resume: failRedirectDuration 8 becomes 8 * 1000L = 8000
        // ms.
        autoCancelJob = lifecycleScope.launch {
            delay(failRedirectDuration * 1000L)
            // Skips the failure action if a valid key already started the success redirect, and
            // claims the flag so a later detection cannot redirect too.
            if (!isRedirectingToNext) {
                isRedirectingToNext = true

                pageModel?.failureAction?.let {
                    it.executeActionOnUiThread(context)
                }
            }
        }
    }

    /**
     * Connects preview and text analysis to CameraX and keeps camera handles for the torch.
     */
    private fun bindCameraUseCases(
        cameraProvider: ProcessCameraProvider,
        mActivity: AtomicMainActivity,
        binding: RecoveryKeyScanMoleculeBinding
    ) {
        val preview = Preview.Builder().build().also {
            // Frames are shown in the layout's previewView.
            it.setSurfaceProvider(binding.previewView.surfaceProvider)
        }

        val imageAnalyzer = ImageAnalysis.Builder().build().also {
            // Each recognized string from TextAnalyzer is passed to onTextDetected along with the
            // activity and binding.
            it.setAnalyzer(cameraExecutor, TextAnalyzer { recognizedText ->
                onTextDetected(mActivity, binding, recognizedText)
            })
        }

        try {
            // Clears earlier use-case bindings on this provider before binding these ones.
            cameraProvider.unbindAll()
            // Use cases follow the activity's lifecycle, not the fragment's view lifecycle.
            cameraProvider.bindToLifecycle(mActivity, cameraSelector, preview, imageAnalyzer)
            // Camera handle for flashlight/torch control
            val camera = cameraProvider.bindToLifecycle(
                mActivity,
                cameraSelector,
                preview,
                imageAnalyzer
            )

            cameraControl = camera.cameraControl
            cameraInfo = camera.cameraInfo
            // CameraX reports torch ON as 1, so this mirrors whether the torch is already lit.
            isTorchOn = cameraInfo?.torchState?.value == 1
        } catch (exc: Exception) {
            // A binding failure is only logged; the screen stays up without a camera and the
            // failure timer still applies.
            Timber.tag(TAG).e("Use case binding failed $exc")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startCamera(
        mActivity : AtomicMainActivity,
        binding: RecoveryKeyScanMoleculeBinding
    ) {
        // Obtains the process-wide camera provider as a future.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(mActivity)
        previewView = binding.previewView
        previewViewHolder = binding.previewHolder
        // A new executor is created on each startCamera call; onDetach shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Shows the page model's placeholder text until a key is recognized.
        binding.keyStatus.applyStyle(
            LabelAtomModel().apply {
                text = pageModel?.placeHolderString
                fontStyle = "RegularTitleSmall"
                textColor = "#FFFFFF"
                textAlignment = TextAlignment.CENTER.toString()
            }
        )

        // Light button listener
        binding.lightButton.setOnClickListener {
            toggleFlashlight()
        }

        // Close button listener
        binding.closeButton.setOnClickListener {
            // Closing removes this fragment from its parent manager without running either action.
            this.parentFragmentManager.commit {
                remove(this@RecoveryKeyScanFragment)
            }
        }

        // get() waits for the provider before the listener is queued; the listener then binds on
        // the main thread.
        val cameraProvider = cameraProviderFuture.get()
        cameraProviderFuture.addListener({
            bindCameraUseCases(cameraProvider, mActivity, binding)
        }, ContextCompat.getMainExecutor(mActivity))
    }

    /**
     * Normalizes a recognized string, checks it against the key pattern and, on a match, updates
     * the UI and schedules the success redirect.
     */
    private fun onTextDetected(
        mActivity: AtomicMainActivity,
        binding: RecoveryKeyScanMoleculeBinding,
        text: String
    ) {
        Timber.tag(TAG).d("Detected text: before change    _lText = $text")
        // Trimming happens before the whitespace collapse, so leading or trailing spaces cannot
        // become hyphens at the ends.
        var _lText = text.replace("\n", " ").uppercase().trim()

        // Replace any whitespace characters (spaces, line breaks, multiple spaces, etc.) with a single hyphen
        _lText = _lText.replace("\\s+".toRegex(), "-")

        // Anchored pattern of six four-character groups of A-Z or 0-9 with single separators;
        // after the collapse only hyphens remain as separators, so an accepted key is exactly 29
        // characters.
        val result = Regex("^[A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}\$").find(_lText)

        // Locations are zero-based offsets into the shown key: group n starts at 5·n and its
        // separator sits at 5·n+4, so groups get the larger font and white while separators get
        // the smaller font and gray.
        val styles = mutableListOf<AttributeStyleModel>(
            // 1–4: key group
            AttributeStyleModel(
                type = "font",
                location = 0,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 5: -
            AttributeStyleModel(
                type = "font",
                location = 4,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 6–9: key group
            AttributeStyleModel(
                type = "font",
                location = 5,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 10: -
            AttributeStyleModel(
                type = "font",
                location = 9,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 11–14: key group
            AttributeStyleModel(
                type = "font",
                location = 10,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 15: -
            AttributeStyleModel(
                type = "font",
                location = 14,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 16–19: key group
            AttributeStyleModel(
                type = "font",
                location = 15,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 20: -
            AttributeStyleModel(
                type = "font",
                location = 19,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 21–24: key group
            AttributeStyleModel(
                type = "font",
                location = 20,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 25: -
            AttributeStyleModel(
                type = "font",
                location = 24,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 26–29: key group
            AttributeStyleModel(
                type = "font",
                location = 25,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),
            // 30: -
            AttributeStyleModel(
                type = "font",
                location = 29,
                length = 1,
                fontStyle = "RegularTitleSmall"
            ),
            // 31–34: key group
            AttributeStyleModel(
                type = "font",
                location = 30,
                length = 4,
                fontStyle = "RegularTitleMedium"
            ),

            // Colors: white for key groups, gray for separators
            // 1–4: key group
            AttributeStyleModel(
                type = "color",
                location = 0,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 5: -
            AttributeStyleModel(
                type = "color",
                location = 4,
                length = 1,
                textColor = "#808080"
            ),
            // 6–9: key group
            AttributeStyleModel(
                type = "color",
                location = 5,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 10: -
            AttributeStyleModel(
                type = "color",
                location = 9,
                length = 1,
                textColor = "#808080"
            ),
            // 11–14: key group
            AttributeStyleModel(
                type = "color",
                location = 10,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 15: -
            AttributeStyleModel(
                type = "color",
                location = 14,
                length = 1,
                textColor = "#808080"
            ),
            // 16–19: key group
            AttributeStyleModel(
                type = "color",
                location = 15,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 20: -
            AttributeStyleModel(
                type = "color",
                location = 19,
                length = 1,
                textColor = "#808080"
            ),
            // 21–24: key group
            AttributeStyleModel(
                type = "color",
                location = 20,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 25: -
            AttributeStyleModel(
                type = "color",
                location = 24,
                length = 1,
                textColor = "#808080"
            ),
            // 26–29: key group
            AttributeStyleModel(
                type = "color",
                location = 25,
                length = 4,
                textColor = "#FFFFFF"
            ),
            // 30: -
            AttributeStyleModel(
                type = "color",
                location = 29,
                length = 1,
                textColor = "#808080"
            ),
            // 31–34: key group
            AttributeStyleModel(
                type = "color",
                location = 30,
                length = 4,
                textColor = "#FFFFFF"
            )
        )

        val isValid = Regex("^[A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}\$").matches(_lText)

        // Debug log of the match result, the validity flag, the normalized text and the raw input.
        Timber.tag(TAG).d("Detected text: ${result} ${isValid} \n ${_lText}     _lText = ${text}")

        // Example: "ab12 cd34\nef56 GH78 ij90 KL12" becomes "AB12 CD34 EF56 GH78 IJ90 KL12", then
        // "AB12-CD34-EF56-GH78-IJ90-KL12", which matches; five groups or a seven-character group
        // would not.
        if(Regex("^[A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}\$").matches(_lText)) {
            // Light up box
            val greenColor = ContextCompat.getColor(mActivity, R.color.green66)
            // Tints the preview frame green to signal a match.
            previewViewHolder.backgroundTintList = ColorStateList.valueOf(greenColor)

            lastDetectedKey = _lText
            // Shows the normalized key with the per-character font and color spans built above.
            binding.detectedKey.applyStyle(LabelAtomModel().apply {
                this.text = _lText
                attributeStyles = styles
            })

            // Replaces the placeholder status text with the page model's detected string.
            binding.keyStatus.applyStyle(
                LabelAtomModel().apply {
                    this.text = pageModel?.detectedString
                    fontStyle = "RegularTitleSmall"
                    textColor = "#FFFFFF"
                    textAlignment = TextAlignment.CENTER.toString()
                }
            )

            // Redirect after 1 second
            if (!isRedirectingToNext) {
                // Claimed before the delay so frames arriving in the next second and the failure
                // timer both see it and skip.
                isRedirectingToNext = true
                // Runs outside lifecycleScope, so unlike the failure timer onPause does not cancel
                // it.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(1000)

                    pageModel?.successAction?.let {
                        it.actions?.forEach { action ->
                            if (action is OpenLocalTemplateActionModel) {
                                // Only requested client parameter entries of type dataForPage
                                // inside OpenLocalTemplateActionModel actions receive the key.
                                action.requestedClientParametersModel?.modelList?.filterNotNull()?.forEach {
                                    if (it.type == "dataForPage") {
                                        var b = (it.inputParameters as? MutableMap<String?, Any?>) ?: mutableMapOf()
                                        b.remove("recoveryKey")
                                        // Writes the normalized key under recoveryKey into that
                                        // entry's inputParameters map in place, so the action
                                        // carries it when executed.
                                        b.put("recoveryKey", _lText)
                                    }
                                }
                            }
                        }
                        // Runs the success action after the parameters are updated, with the
                        // fragment's current context.
                        it.executeActionOnUiThread(context)
                    }
                }
            }
        }
    }

    private fun toggleFlashlight() {
        isTorchOn = !isTorchOn
        // Asks CameraX to match the flipped state; until binding succeeds cameraControl is null
        // and only the flag changes.
        cameraControl?.enableTorch(isTorchOn)
    }

    override fun updateTopSteps() {
        // Top steps come from the template's page model and may be null.
        val topStepsModel = templateModel?.pageModel?.topStepsModel
        super.updateTopSteps(topStepsModel)
    }

    override fun updateToolbar() {
        templateModel?.let { super.updateToolbar(it) }
    }

    /**
     * Function override for updating FAB Button view
     */
    override fun updateFAB() {
        // Prefers the template's own FAB model and falls back to the page model's ftFabAtomModel;
        // null is passed when neither exists.
        val model = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(model)
    }

    override fun updateBottomTabBarVisibility() {
        templateModel?.let { super.updateBottomTabBarVisibility(it) }
    }

    override fun setModel(templateModel: AtomicBaseResponseModel) {
        this.templateModel = templateModel
        // Safe cast leaves pageModel null when the page model is of another type, so the status
        // strings and actions read as null.
        pageModel = templateModel.pageModel as? RecoveryKeyScanTemplatePageModel
    }
}
