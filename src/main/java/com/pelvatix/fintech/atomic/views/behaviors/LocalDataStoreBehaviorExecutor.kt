/*
 * When a page appears, each local store entry of the behavior model is sent to a handler chosen by
 * its type, and the entry's name is logged. The shared LocalDataStore is looked up through the
 * host activity, so the work only runs while the context still refers to a FragmentActivity.
 * Hiding the page does nothing.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.utils.processServerFlagsTypeData
import com.pelvatix.fintech.atomic.utils.processTimeStampTypeData
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

import timber.log.Timber

/*
LocalDataStoreBehaviorExecutor is a PageVisibilityBehaviorExecutor that processes the model's local stores
and logs each item onPageShown
 */

open class LocalDataStoreBehaviorExecutor(var model: LocalDataStoreBehaviorModel? = null,
                                     var context: WeakReference<Context>? = null,
                                     templateDelegate: WeakReference<TemplateDelegate>
) : PageVisibilityBehaviorExecutor {
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    /**
     * If the weak context was cleared or is not a FragmentActivity, the method returns without
     * touching the store. A null model or null localStores list also makes it a no-op.
     */
    override fun onPageShown(list: List<BehaviorConsumer>) {
        val activity = context?.get() as? FragmentActivity
        if (activity != null) {
            val dataStore: LocalDataStore = LocalDataStore.getInstance(activity)
            model?.localStores?.forEach {
                // Only SERVERFLAGS and TIMESTAMP entries are processed; entries of any other type
                // are skipped but still logged below.
                if(it.type == LocalDataStoreItemModel.SERVERFLAGS){ processServerFlagsTypeData(it, dataStore)}
                else if(it.type == LocalDataStoreItemModel.TIMESTAMP){ processTimeStampTypeData(it,dataStore)}
                Timber.d("LocalStoreItem: " + (it.name))
            }
        }
    }
    /**
     * Left empty, so stored data stays as it is when the page is hidden.
     */
    override fun onPageHidden(list: List<BehaviorConsumer>){}


}
