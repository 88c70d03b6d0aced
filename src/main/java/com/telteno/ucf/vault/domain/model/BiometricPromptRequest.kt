/*
 * Pairs the PromptInfo for a biometric prompt with the host it is shown from, either a
 * FragmentActivity or a Fragment. Code that receives a request branches on the subtype and calls
 * activity() or fragment() to get the host. Both subclasses override promptInfo with their own
 * constructor value and pass that same object up to the base class.
 */
package com.telteno.ucf.vault.domain.model

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Параметры биометрического запроса вместе с Activity или Fragment,
 *  от имени которых он показывается.
 */
sealed class BiometricPromptRequest(
    open val promptInfo: BiometricPrompt.PromptInfo
) {
    internal class ActivityPrompt(
        private val activity: FragmentActivity,
        override val promptInfo: BiometricPrompt.PromptInfo
    ) : BiometricPromptRequest(promptInfo) {

        fun activity(): FragmentActivity = activity

        @Suppress("SpellCheckingInspection")
        override fun toString(): String {
            return "ActivityPrompt(activity=$activity, promptInfo=$promptInfo)"
        }

        /**
         * Two ActivityPrompts are equal only when both the activity and the promptInfo are equal,
         * and an ActivityPrompt never equals a FragmentPrompt, even with the same promptInfo.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivityPrompt) return false
            if (activity != other.activity) return false
            if (promptInfo != other.promptInfo) return false
            return true
        }

        /**
         * Combines the two fields with the multiply-by-31 scheme so the result agrees with equals;
         * for example, hashes 2 and 5 give 31*2+5 = 67.
         */
        override fun hashCode(): Int {
            var result = activity.hashCode()
            result = 31 * result + promptInfo.hashCode()
            return result
        }
    }

    internal class FragmentPrompt(
        private val fragment: Fragment,
        override val promptInfo: BiometricPrompt.PromptInfo
    ) : BiometricPromptRequest(promptInfo) {

        fun fragment(): Fragment = fragment

        @Suppress("SpellCheckingInspection")
        override fun toString(): String {
            return "FragmentPrompt(fragment=$fragment, promptInfo=$promptInfo)"
        }

        /**
         * Mirrors ActivityPrompt: the fragment and the promptInfo must both match, and the
         * hashCode below combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FragmentPrompt) return false
            if (fragment != other.fragment) return false
            if (promptInfo != other.promptInfo) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragment.hashCode()
            result = 31 * result + promptInfo.hashCode()
            return result
        }
    }
}
