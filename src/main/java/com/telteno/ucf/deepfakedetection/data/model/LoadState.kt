/*
 * Describes load stages as a sealed hierarchy: a Loading singleton, a Progress state with an
 * optional Float, a Completed state carrying a DetectionResult, and a Failed singleton. Consumers
 * can switch exhaustively over the four cases. The singletons carry no fields, while Completed and
 * Progress compare by their payload. The toString texts differ from the class names, so log
 * searches must use the literal strings returned.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.telteno.ucf.deepfakedetection.a.e.DetectionResult

internal sealed class LoadState {
    /**
     * Only one instance exists, so the type check in equals decides every case, and the hash only
     * needs to stay a fixed constant.
     */
    object Loading : LoadState() {
        override fun toString(): String {
            return "onEnabled"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.telteno.ucf.deepfakedetection.data.model.LoadState.Loading) return false

            return true
        }

        override fun hashCode(): Int {
            return -2139158983
        }
    }

    class Completed(val result: DetectionResult) : LoadState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Completed) return false

            // Two completed states match exactly when DetectionResult.equals says their results
            // match.
            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "Completed(result=$result)"
        }
    }

    /**
     * Carries no detail about the cause, so callers can observe only that a failure happened.
     */
    object Failed : LoadState() {
        override fun toString(): String {
            return "OnDeviceAdminActionReceiver"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.telteno.ucf.deepfakedetection.data.model.LoadState.Failed) return false

            return true
        }

        override fun hashCode(): Int {
            return 30267521
        }
    }

    /**
     * Progress may be null. Progress() and Progress(null) are equal and hash to 0, and
     * Progress(0.5f) equals another Progress(0.5f).
     */
    class Progress(val progress: Float? = null) : LoadState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.telteno.ucf.deepfakedetection.data.model.LoadState.Progress) return false

            // The nullable Float is compared with equals, so null matches only null and never
            // 0.0f. Boxed Float equality also treats NaN as equal to NaN.
            if (progress != other.progress) return false

            return true
        }

        override fun hashCode(): Int {
            return progress?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "values(onEnabled=$progress)"
        }
    }
}
