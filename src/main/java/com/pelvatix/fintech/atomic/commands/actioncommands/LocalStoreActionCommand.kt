/*
 * Writes the entries of a local-store action into the app's LocalDataStore. Each entry is routed
 * by its type to a processing helper.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTLocalStoreActionModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.utils.processServerFlagsTypeData
import com.pelvatix.fintech.atomic.utils.processTimeStampTypeData
import timber.log.Timber

/**
 *  Code for Local store command is present in this class.
 */
internal open class LocalStoreActionCommand: Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any context that is not an AppCompatActivity skips the action entirely, since the data
        // store is obtained from the activity.
        if (context is AppCompatActivity){
            val dataStore = LocalDataStore.getInstance(context)
            val action = actionWrapper.action as? FTLocalStoreActionModel

            action?.let {
                it.localStores?.forEach { item ->
                    when(item.type){
                        LocalDataStoreItemModel.SERVERFLAGS ->{
                            processServerFlagsTypeData( item,dataStore)
                        }
                        LocalDataStoreItemModel.TIMESTAMP ->{
                            //timeStamp type
                            processTimeStampTypeData( item,dataStore)
                        }
                    }
                    // Every entry's name is logged, whether or not it was stored.
                    Timber.d("LocalStoreItem: ${item.name}")
                }
            }
        }
    }
}
