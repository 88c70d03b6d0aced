/*
 * Once a page is displayed, requests fine and coarse location permission if the action's page type
 * is listed in the model. When the page is shown, it picks one of the model's actions from the
 * location-service state and the permission state. Every action is sent by wrapping the template
 * delegate, cast to ViewGroup, and an action model in a ClickLiveDataObject, which goes to
 * ViewHelper.updateLiveData. The context is held strongly from construction on, while the template
 * delegate stays weak and is checked before each use.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.Manifest.permission
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

open class RequestLocationPermissionBehaviorExecutor(var model: RequestLocationPermissionBehaviorModel? = null, context: WeakReference<Context>, templateDelegate: WeakReference<TemplateDelegate>): PostDisplayBehaviorExecutor {
    companion object {
        private var TAG = RequestLocationPermissionBehaviorExecutor::class.java.canonicalName
    }

    /**
     * Strong reference taken once in init; if the weak referent was already cleared it stays null,
     * and both page handlers then do nothing.
     */
    var context : Context? = null
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    init {
        context.get()?.let{
            this.context = it
        }
    }
    override fun executeActionPostDisplay(list: List<BehaviorConsumer>, actionModel: ActionModel) {
        // Both the delegate and the context must be present, otherwise the post-display action is
        // skipped entirely.
        if(templateDelegate?.get() != null && this.context != null) {
            // A null validateForPageTypes means no request at all, the same as a list that lacks
            // actionModel.pageType.
            if (model?.validateForPageTypes != null && model?.validateForPageTypes!!.contains(actionModel.pageType)) {
                // Set before the listener is installed and the request is made, whatever the user
                // later answers.
                this.model?.isLocationActionExecuted = true
                // This replaces any listener the helper already held, and it has to be in place
                // before requestPermission so this request's callbacks reach it.
                templateDelegate?.get()?.permissionHelper?.listener =  object : PermissionHelper.PermissionsListener {
                    // A grant triggers no action here.
                    override fun onPermissionGranted(request_code: Int) {
                    }

                    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String?>, request_code: Int) {
                        Log.e(TAG, "onPermissionRejectedManyTimes: ")
                        // Both rejection callbacks send the same onValidation action, so repeated
                        // rejection and the rationale case look the same downstream.
                        ViewHelper.updateLiveData(this@RequestLocationPermissionBehaviorExecutor.context!!, ClickLiveDataObject(this@RequestLocationPermissionBehaviorExecutor.templateDelegate?.get() as ViewGroup, model?.onValidation))
                    }

                    override fun onShowPermissionRationale(rejectedPerms: List<String?>, request_code: Int) {
                        Log.e(TAG, "onShowPermissionRationale: ")
                        ViewHelper.updateLiveData(this@RequestLocationPermissionBehaviorExecutor.context!!, ClickLiveDataObject(this@RequestLocationPermissionBehaviorExecutor.templateDelegate?.get() as ViewGroup, model?.onValidation))
                    }
                }
                // 205 is the request code of the location permission request
                templateDelegate?.get()?.permissionHelper?.requestPermission(arrayOf(permission.ACCESS_FINE_LOCATION,permission.ACCESS_COARSE_LOCATION),205)
            }

        }
    }

    /**
     * Hiding the page needs no cleanup for this behavior.
     */
    override fun onPageHidden(list: List<BehaviorConsumer>) {

    }

    override fun onPageShown(list: List<BehaviorConsumer>) {
        if(templateDelegate?.get() != null && this.context != null) {
            if(model?.shouldRequestOnShow == true){
                // The location-service check comes first, so disabled services send
                // onShowSystemValidation even when permission is granted; a null isLocationEnabled
                // falls through to the permission check.
                if(templateDelegate?.get()!!.permissionHelper?.isLocationEnabled == false) {
                    // Sent only when the action has a non-null actionType; otherwise nothing is
                    // sent.
                    if(model?.onShowSystemValidation?.actionType !=null){
                        ViewHelper.updateLiveData(this.context!!, ClickLiveDataObject(this.templateDelegate?.get() as ViewGroup, model?.onShowSystemValidation))
                    }
                }else if(templateDelegate?.get()?.permissionHelper?.isPermissionGranted(arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION)) == true) {
                    // Sent without the actionType check that the other two branches make.
                    ViewHelper.updateLiveData(this.context!!, ClickLiveDataObject(this.templateDelegate?.get() as ViewGroup, model?.onPermissionGranted))
                }else{
                    // Reached when the helper does not report the permissions as granted; again
                    // only sent with a non-null actionType.
                    if(model?.onShowValidation?.actionType !=null){
                        ViewHelper.updateLiveData(this.context!!, ClickLiveDataObject(this.templateDelegate?.get() as ViewGroup, model?.onShowValidation))
                    }

                }
            }
        }
    }

}
