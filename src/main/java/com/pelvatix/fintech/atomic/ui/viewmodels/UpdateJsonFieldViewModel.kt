/*
 * Holds only a nullable map of form values in an AndroidViewModel, null until assigned.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import java.util.HashMap

class UpdateJsonFieldViewModel(application: Application) : AndroidViewModel(application){

    var formValues: HashMap<String, Any>? = null
}
