package com.zenrivio.identity.data.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the identity screens' locally stored asset data. The e-mail collection screen only
 * creates it (scoped to the screen); members are added as their callers are built.
 */
class RoomViewModel(application: Application) : AndroidViewModel(application)
