/*
 * Gson type token that captures the generic TemplateViewModel.ActionConstants type for
 * deserialization.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.google.gson.reflect.TypeToken

internal class ActionConstantsTypeToken : TypeToken<TemplateViewModel.ActionConstants>()
