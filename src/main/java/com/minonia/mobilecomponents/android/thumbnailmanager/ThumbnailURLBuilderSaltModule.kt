/*
 * Salt configuration whose absolute media URL starts as the configurable's baseUrl. That value is
 * read once, at construction, and only the absMediaUrl setter changes it afterwards.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import javax.inject.Inject

class ThumbnailURLBuilderSaltModule @Inject constructor(
    val thumbnailConfigurable: ThumbnailConfigurable
): BasicSaltConfiguration() {

  private var myAbsMediaUrl: String = thumbnailConfigurable.baseUrl

  override var absMediaUrl: String
        get() {
    return myAbsMediaUrl
  }
        set(absMediaUrl) {
    this.myAbsMediaUrl = absMediaUrl
  }

}
