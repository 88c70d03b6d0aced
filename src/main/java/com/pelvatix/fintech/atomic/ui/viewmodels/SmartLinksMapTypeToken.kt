/*
 * Gson type token for SmartLinks wrapping a string-keyed map of values.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class SmartLinksMapTypeToken : TypeToken<TemplateViewModel.SmartLinks<HashMap<String, Any?>>>()
