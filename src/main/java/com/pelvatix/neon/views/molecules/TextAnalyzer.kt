/*
 * Feeds CameraX frames to an ML Kit Latin-script text recognizer and passes each recognized text
 * string to onTextDetected. Recognition runs asynchronously, and the frame is closed only once the
 * task completes.
 */
package com.pelvatix.neon.views.molecules

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import timber.log.Timber

internal class TextAnalyzer(private val onTextDetected: (String) -> Unit) : ImageAnalysis.Analyzer {

        private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        @OptIn(ExperimentalGetImage::class)
        override fun analyze(imageProxy: ImageProxy) {
            imageProxy.image?.let {
                // Rotation is passed so the recognizer reads the frame in its upright orientation.
                val image = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
                recognizer.process(image)
                    .addOnSuccessListener { result ->
                        onTextDetected(result.text)
                    }
                    .addOnFailureListener {
                        Timber.tag("analyze").e("Text recognition failed $it")
                    }
                    .addOnCompleteListener {
                        // Runs after success or failure alike, so every frame that reaches the
                        // recognizer is released.
                        imageProxy.close()
                    }
            }
        }
    }
