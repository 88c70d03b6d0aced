/*
 * Camera frame analyzer that runs ML Kit Latin text recognition on each frame and passes the
 * recognized text to the callback given at construction. A frame is released only after
 * recognition ends, whether it succeeded or not.
 */
package com.pelvatix.neon.ui.fragments

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import timber.log.Timber

class TextAnalyzer(
    private val onTextDetected: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image ?: return
        // Passing the frame's rotation lets ML Kit read the text upright whatever the device
        // orientation.
        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees
        )
        Timber.tag("TAG").d(
            "Detected text: before change    dimentions = ${mediaImage.width} x ${mediaImage.height}"
        )
        recognizer.process(inputImage)
            .addOnSuccessListener { text ->
                onTextDetected(text.text)
            }
            .addOnFailureListener { e ->
                Timber.tag("analyze").e("Text recognition failed $e")
            }
            .addOnCompleteListener {
                // Closing in the complete listener covers both success and failure; CameraX needs
                // the proxy closed before it hands over more frames.
                imageProxy.close()
            }
    }
}
