/*
 * A page model that adds a type string, API content and a security-help block to the base page
 * model.
 */
package com.pelvatix.neon.models.atoms

import android.os.Parcel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

class RichTextMediaTemplatePageModel : AtomicBasePageModel {

  var type: String? = null
  var apiContent: ClientParameterModel? = null
  var securityHelp: SecurityHelpModel? = null

  @JvmOverloads
  constructor(
    type: String? = null,
    apiContent: ClientParameterModel? = null,
    securityHelp: SecurityHelpModel? = null
  ) : super() {
    this.type = type
    this.apiContent = apiContent
    this.securityHelp = securityHelp
  }

  /**
   * Reads type, apiContent and securityHelp, in that order, after super(parcel) has read the base
   * page data.
   */
  constructor(parcel: Parcel) : super(parcel) {
    type = parcel.readString()
    apiContent = parcel.readParcelable(ClientParameterModel::class.java.classLoader)
    securityHelp = parcel.readParcelable(SecurityHelpModel::class.java.classLoader)
  }
}
