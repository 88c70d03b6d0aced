/*
 * Template-opening action that adds only a searchOverlayTemplateType string to
 * OpenLocalTemplateAction.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName

class SearchAction: OpenLocalTemplateAction() {

    @SerializedName("searchOverlayTemplateType")
    var searchOverlayTemplateType: String? = null
}
