package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the identity enrollment and error screens. The screens built so far only create it;
 * members are added as their callers are built.
 */
class IdentityViewModel(application: Application) : AndroidViewModel(application)
