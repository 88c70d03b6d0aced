package com.telteno.ucf.domain.general

import android.os.Build

/** The device the SDK runs on, as the reports name it. */
class InfoUseCase {
    fun execute(): String = "${Build.MANUFACTURER} ${Build.MODEL} (API ${Build.VERSION.SDK_INT})"
}
