/*
 * Loads the configured missing-template fallback from assets through the view model; throws if no
 * fallback name is configured.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context

internal suspend fun initializeSduiMissingTemplate(model: TemplateViewModel, context: Context) {
    val missingTemplateFailureTemplateName = model.sduiConfig.missingTemplateFailureTemplateName
        model.insertTemplateFromAssets(context = context, templateName = missingTemplateFailureTemplateName!!)
}
