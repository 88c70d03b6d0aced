/*
 * Saves the given preferences model to NeonUser's local data store.
 */
package com.pelvatix.neon.data

import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel

class SavePreferencesModelAction(val model: PreferencesModel) {
    suspend fun run(){
        NeonUser.savePreferencesModelToLocalDataStore(model)
    }
}
