/*
 * Extends the base location-permission behavior with two paths. After display, when the action's
 * page type is listed in the model, it sets a listener on the template's permission helper and
 * requests a permission. When the page is shown, it picks one of the model's actions and posts it
 * as click live data. Both paths need the template delegate weak reference to still resolve and a
 * context to be present, and the posted click objects cast that delegate to ViewGroup.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.Manifest
import android.content.Context
import android.view.ViewGroup

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.behaviors.RequestLocationPermissionBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate

import java.lang.ref.WeakReference

class FTRequestLocationPermissionBehaviorExecutor (model: RequestLocationPermissionBehaviorModel? = null, context: WeakReference<Context>, templateDelegate: WeakReference<TemplateDelegate>) : RequestLocationPermissionBehaviorExecutor(model, context, templateDelegate) {

  /**
   * Copies the context out of the weak reference only while it is still alive, so a collected
   * context leaves the inherited field unchanged.
   */
  init {
    context.get()?.let {
      this.context = context.get()
    }
  }

  /**
   * Does nothing unless the delegate and context are present and validateForPageTypes contains
   * actionModel.pageType; a null list skips the request entirely.
   */
  override fun executeActionPostDisplay(list: List<BehaviorConsumer>, actionModel: ActionModel) {
    ((templateDelegate?.get() as? TemplateDelegate)?.also { del ->
      context?.also { ctx ->
        if (model?.validateForPageTypes != null && model?.validateForPageTypes?.contains(actionModel.pageType) == true) {
          // The action is marked executed before the listener is set and the request is made,
          // whatever the user later answers.
          model?.isLocationActionExecuted = true
          (templateDelegate?.get() as? TemplateDelegate)?.permissionHelper?.setListener(object : PermissionHelper.PermissionsListener {

            // Repeated rejection and the rationale case both post the model's onValidation action,
            // while a grant posts nothing.
            override fun onPermissionRejectedManyTimes(rejectedPerms: MutableList<String>, request_code: Int) {
              ViewHelper.updateLiveData(context!!, ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onValidation))
            }

            override fun onPermissionGranted(request_code: Int) {
            }

            override fun onShowPermissionRationale(rejectedPerms: MutableList<String>, request_code: Int) {
              ViewHelper.updateLiveData(context!!, ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onValidation))
            }
          })
          (templateDelegate?.get() as? TemplateDelegate)?.permissionHelper?.requestPermission(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            205
          )
        }
      }
    })
  }

  /**
   * Runs only when shouldRequestOnShow is true, and posts at most one action: onPermissionGranted
   * when the location permissions are granted, onShowValidation when they are not, or
   * onShowSystemValidation when location services are reported off.
   */
  override fun onPageShown(list: List<BehaviorConsumer>) {
    if ((templateDelegate?.get() as? TemplateDelegate) != null && context != null) {
      if (model?.shouldRequestOnShow == true) {
        // A missing permission helper is treated like enabled location services
        if (templateDelegate?.get()!!.permissionHelper?.isLocationEnabled != false) {
          // A null helper makes this comparison false, so that case falls to the validation branch
          // rather than the granted one.
          if ((templateDelegate?.get() as? TemplateDelegate)?.permissionHelper?.isPermissionGranted(
              arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
              )
            ) == true
          ) {
            ViewHelper.updateLiveData(
              context!!,
              ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onPermissionGranted)
            )
          } else {
            // Validation actions are posted only when they carry an actionType, so a model without
            // one fires nothing here.
            if (model?.onShowValidation?.actionType != null) {
              ViewHelper.updateLiveData(
                context!!,
                ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onShowValidation)
              )
            }
          }
        } else {
          if (model?.onShowSystemValidation?.actionType != null) {
            ViewHelper.updateLiveData(
              context!!,
              ClickLiveDataObject(templateDelegate?.get() as ViewGroup, model?.onShowSystemValidation)
            )
          }
        }
      }
    }
  }

}
