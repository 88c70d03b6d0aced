package com.pelvatix.neon.utils

import androidx.fragment.app.Fragment
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.dialogs.BaseBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabContentHolderFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/** The template name of the page that this fragment shows, if any. */
val Fragment.templateName: String?
    @JvmName("templateNameOf") get() = getTemplateName()

fun Fragment.getTemplateName(): String? {
    // for container fragments, resolve the fragment that holds the template
    var mainFragment: Fragment? = if (this is BaseBottomSheetDialogFragment) {
        this.atomicMainFragment
    } else if(this is AtomicTabFragment) {
        this.getAtomicMainFragment()
    }
    else if(this is AtomicTabContentHolderFragment) {
        this.childFragmentManager.fragments.firstOrNull()
    }
    else {
        this
    }


    // Checking if the given fragment is a AtomicBaseFragment only then we will proceed else return null from here
    if (mainFragment is AtomicBaseFragment) {
        // An explicit local-template action wins; otherwise the main fragment's page type is used,
        // and other base fragments fall back to the action's page type.
        return if (mainFragment.action is OpenLocalTemplateActionModel) {
            (mainFragment.action as OpenLocalTemplateActionModel).templateName
        } else if (mainFragment is AtomicMainFragment) {
            (mainFragment.pageModel)?.pageType
        } else {
            (mainFragment.action as? ActionModel)?.pageType
        }
    }
    // in case of other fragment type other than AtomicBaseFragment, null will be returned.
    return null
}

/**
 * Returns the distinct template names of this tab fragment and its child fragments.
 */
fun AtomicTabFragment.getTemplateNames(): List<String> {
    // A set, so a template name shared by the tab and a child is returned once.
    val templateSet = mutableSetOf<String>()
    // Collect the template name of this fragment.
    val tabFragmentTemplate = (this as? Fragment)?.getTemplateName()
    // Null names are skipped, so fragments without a template add nothing.
    tabFragmentTemplate?.let(templateSet::add)

    // collecting templates for the child fragments
    (this as? Fragment)?.childFragmentManager?.let { childFragmentManager ->
        childFragmentManager.fragments.forEach { childFragment ->
            val childTemplate = childFragment.getTemplateName()
            childTemplate?.let(templateSet::add)
        }
    }

    return templateSet.toList()
}
