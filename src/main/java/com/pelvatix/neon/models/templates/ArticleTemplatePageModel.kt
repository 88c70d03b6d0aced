/*
 * Page model for an article screen that carries an article id, its URL and an action for the
 * failure case. It is either set directly or read from a Parcel after the base page model's data.
 */
package com.pelvatix.neon.models.templates

import android.os.Parcel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class ArticleTemplatePageModel : AtomicBasePageModel {
    var articleId: String? = null
    var articleUrl: String? = null
    var failureAction: ActionModel? = null

    @JvmOverloads
    constructor(
        articleId: String? = null,
        articleUrl: String? = null,
        failureAction: ActionModel? = null,
    ) {
        this.articleId = articleId
        this.articleUrl = articleUrl
        this.failureAction = failureAction
    }

    constructor(parcel: Parcel) : super(parcel) {
        articleId = parcel.readString()
        articleUrl = parcel.readString()
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }
}
