/*
 * Gson type token for StringConstants holding a list of string-keyed maps.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class StringMessagesTypeToken : TypeToken<TemplateViewModel.StringConstants<List<HashMap<String, Any?>>>>()
