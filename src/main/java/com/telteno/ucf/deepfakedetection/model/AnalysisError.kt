/*
 * Wraps a DetectionError in the single subclass Failed, whose equality, hash and string form all
 * go through that wrapped value, so two Failed with equal receivers compare equal.
 */
package com.telteno.ucf.deepfakedetection.model

sealed class AnalysisError {
    internal class Failed(val receiver: DetectionError) : AnalysisError() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false
            if (receiver != other.receiver) return false
            return true
        }

        override fun hashCode(): Int {
            return receiver.hashCode()
        }

        override fun toString(): String {
            return "AnalysisError(error=$receiver)"
        }
    }
}
