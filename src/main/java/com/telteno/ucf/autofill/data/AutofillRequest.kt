package com.telteno.ucf.autofill.data

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest

/** A request to fill a screen: a request of the autofill service, or a structure to parse. */
sealed class AutofillRequest {
    /** Package names of the apps whose screens the request covers. */
    class Metadata(private val packageNames: List<String>) {
        fun packageNames(): List<String> = packageNames
    }

    abstract fun metadata(): Metadata

    /** A fill request; [isManual] when the user asked for autofill by hand. */
    class Fill(val request: FillRequest, val isManual: Boolean) : AutofillRequest() {
        override fun metadata(): Metadata = Metadata(
            request.fillContexts.mapNotNull { it.structure.activityComponent?.packageName }.distinct()
        )
    }

    class Structure(val structure: AssistStructure) : AutofillRequest() {
        override fun metadata(): Metadata = Metadata(listOfNotNull(structure.activityComponent?.packageName))
    }
}
