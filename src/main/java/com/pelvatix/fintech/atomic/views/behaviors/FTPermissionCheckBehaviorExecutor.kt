/*
 * When a page is shown, the executor checks whether the model's permissions are granted. If they
 * are not, and the helper reports an earlier denial, it waits 300 ms on the main looper and then
 * posts a top-notification container carrying the model's notification to a shared screen value.
 * The context is copied out of its weak reference once, at construction. Hiding the page does
 * nothing.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.pelvatix.fintech.atomic.models.behaviors.FTPermissionCheckBehaviorModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreeData
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageVisibilityBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class FTPermissionCheckBehaviorExecutor(
    var model: FTPermissionCheckBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>,
   ) : PageVisibilityBehaviorExecutor
   {

       // Each executor fetches the helper once, with a null argument.
       val permissionHelperUtil = PermissionHelperUtil.getInstance(null)

       var context: Context? = null

       // If the reference was already cleared, context stays null, and onPageShown then returns
       // without checking anything.
       init {
           context.get()?.let { this.context = it }
       }

       var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

       override fun onPageHidden(list: List<BehaviorConsumer>) {

       }

       override fun onPageShown(list: List<BehaviorConsumer>) {
           // The delegate is never used afterwards, but a cleared one still stops the check.
           templateDelegate?.get() ?: return // bail if null
           val context = context ?: return // bail if null

           val permissionsAvailable =
               permissionHelperUtil.isPermissionEnabled(
                   model?.permissionsToCheck, context
               )
           // These branches only log; the real work is decided below.
           if (!permissionsAvailable) Timber.d("Permission Disabled") else {

               Timber.d("Permission Enabled")
           }
           // When permissions are granted, nothing else happens.
           if (!permissionsAvailable) {
               runBlocking {
                   // runBlocking blocks the calling thread until the denial check returns.
                   val shouldShowRequest = permissionHelperUtil.isPermissionDeniedOnce(
                       model?.permissionsToCheck,
                           context
                       )
                   if (shouldShowRequest) {
                       // The delay runs on the main thread, and model is read only when the block
                       // runs, 300 ms later.
                       Handler(Looper.getMainLooper()).postDelayed({
                       ScreeData.fTTopNotification.postValue(
                           FTTopNotificationContainerModel().apply { this.moleculeName =
                               "ftTopNotificationContainer"
                                // A null model yields a null notification in the posted container.
                                this.topNotification = model?.notification
                           }
                       )
                       },300)
                   }
               }
           }
       }


   }
