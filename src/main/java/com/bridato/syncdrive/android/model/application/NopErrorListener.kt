package com.bridato.syncdrive.android.model.application

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopErrorListener @Inject constructor() : ErrorListener {
    override fun onError(code: String) {
    }
}
