/*
 * Normalizes a flow attribute by passing its name through the injected sanitizer and trimming its
 * key and value, returning a new instance.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.sanitization.Sanitizer

internal class AppFlowAttributeSanitizer(
    private val appFlowNameSanitizer: Sanitizer<String?>
) : Sanitizer<AppFlowAttribute> {

    override fun sanitize(item: AppFlowAttribute): AppFlowAttribute = item.run {
        // A null key or value stays null, and the name is handled only by the injected sanitizer
        // rather than being trimmed here.
        AppFlowAttribute(
            name = appFlowNameSanitizer.sanitize(name),
            key = item.key?.trim(),
            value = item.value?.trim()
        )
    }
}
