/*
 * Checks a non-fatal against the ignore rules from the crash configuration provider. It returns
 * false when the feature is unavailable, the rule list is null, or no rule has usable data.
 * Otherwise it returns true once any single rule passes every check.
 */
@file:JvmName("IgnoreNonFatalValidatorKt")

package com.instabug.crash.nonFatals.ignorenonfatalsvalidation

import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject

internal val IgnoreNonFatalValidatorImp = object : IgnoreNonFatalValidator {
    override fun validateIgnoreNonFatalResponse(
        jsonObject: JSONObject,
        fingerPrint: JSONObject?
    ): Boolean {
        val rulesIsAvailable = CrashesServiceLocator.getCrashConfigurationProvider().isIgnoreNonFatalAvailable
        if (!rulesIsAvailable) {
            InstabugSDKLogger.w(
                "IBG-CR",
                "Rules are empty,invalid non fatal filtering rules"
            )
            return false
        }

        val rules =
            CrashesServiceLocator.getCrashConfigurationProvider().ignoreNonFatalList ?: return false

        // Rules with every criterion blank are dropped because each check passes on an unset
        // criterion, so such a rule would match every non-fatal.
        val filteredRules = rules.filter { it.hasValidData() }

        if (filteredRules.isEmpty()) return false

        // The && chain short-circuits left to right, so the regex is compiled and run before the
        // name, version and fingerprint checks.
        return filteredRules.any { ignoredNonFatal ->
            ignoredNonFatal.validateMessageWithEmRegex(jsonObject) &&
                ignoredNonFatal.validateExceptionName(jsonObject) &&
                ignoredNonFatal.validateAppVersion() &&
                ignoredNonFatal.validateFingerPrint(fingerPrint)
        }
    }
}
