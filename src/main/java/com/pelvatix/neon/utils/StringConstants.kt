package com.pelvatix.neon.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel

/**
 * A string of the server's string constants (group, then key), or [default] when the group or key
 * is missing.
 */
fun AppCompatActivity.stringConstant(group: String, key: String, default: String): Any {
    val templateViewModel = ViewModelProvider(this, AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
    return templateViewModel.getStringConstantsMap()?.get(group)?.get(key) ?: default
}
