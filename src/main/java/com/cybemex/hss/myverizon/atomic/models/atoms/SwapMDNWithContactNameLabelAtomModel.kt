/*
 * Turns the mdn label into a consumer of the "pageGetContactBehavior" behavior, which it also
 * builds and names itself. It offers mdn, or else its text, as the value to match. consume
 * replaces the shown text with a non-empty result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.text.TextUtils
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageGetContactBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageGetContactBehaviorConsumer

class SwapMDNWithContactNameLabelAtomModel : SwapMDNLabelAtomModel, PageGetContactBehaviorConsumer,
    BehaviorAdder {
    constructor() : super() {}

    override fun consume(text: String) {
        // Empty input is ignored, so the label keeps its current text.
        if (!TextUtils.isEmpty(text)) {
            this.text = text
        }
    }

    override fun getRequiredBehaviorName(): String = "pageGetContactBehavior"

    override val matchParameters: String get() {
        // Falls back from mdn to text; when both are null it returns an empty string.
        return if (mdn != null) {
            mdn!!
        } else if (text != null) {
            text!!
        } else {
            ""
        }
    }

    override fun getRequiredBehavior(): BaseBehaviorModel {
        return PageGetContactBehaviorModel().apply {
            behaviorName = "pageGetContactBehavior"
        }
    }
}
