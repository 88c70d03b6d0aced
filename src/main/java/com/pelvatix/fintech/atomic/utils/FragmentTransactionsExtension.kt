/*
 * Kotlin extensions that drive an activity's fragment back stack. loadFragment works out a
 * presentation style from the page model or the action, then adds the fragment in one animated
 * transaction. clearBackStack, clearBackStackKeepRoot, onGoBack, popBackStackToTag and popFragment
 * remove entries, and most of them then call update on the fragment left on top so its toolbar,
 * FAB, tab bar and steps refresh. Tag lookups search top-level fragments and, inside an
 * AtomicTabFragment, two levels of child fragment managers. setupForAccessibility registers a
 * listener that reassigns accessibility importance after every back stack change.
 */
package com.pelvatix.fintech.atomic.utils

import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import java.util.Locale

// Marks the topmost fragment with a view differently from the ones below it for accessibility
private fun refreshAccessibilityImportance(manager: FragmentManager) {
    // The chosen fragment is the last one in the manager's list that has a view; if none has a
    // view it is null and the loop changes nothing, since it only touches fragments with views.
    val lastVisibleFragment: Fragment? = manager.fragments.lastOrNull { it.view != null }
    manager.fragments.forEach {
        it.view?.importantForAccessibility = if (it == lastVisibleFragment) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}

fun AppCompatActivity.clearBackStack() {
    // With an empty back stack there is no entry 0 to pop to, so the method returns before reading
    // one.
    if (supportFragmentManager.backStackEntryCount <= 0) {
        return
    }
    // Popping inclusively up to the first entry's id removes every back stack entry; fragments
    // added without a back stack entry stay.
    val firstBackStackEntry: FragmentManager.BackStackEntry =
        supportFragmentManager.getBackStackEntryAt(0)
    // Get the current tab fragment and clear data
    val currentFragment: AtomicTabFragment? =
        supportFragmentManager.fragments.last() as? AtomicTabFragment
    // clearData runs before the pop, while the tab fragment is still attached, and only if the
    // last fragment in the list is a tab fragment.
    currentFragment?.clearData()
    // When state is already saved the pop is skipped, so the stack stays as it was even though
    // clearData has already run.
    if ((supportFragmentManager != null) && !supportFragmentManager.isStateSaved)
        supportFragmentManager.popBackStackImmediate(
            firstBackStackEntry.getId(),
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
}

fun AppCompatActivity.clearBackStackKeepRoot(): Fragment? {
    // The first fragment is read before popping and is returned even when nothing is popped.
    val firstFragment: Fragment? = supportFragmentManager.fragments.firstOrNull()
    // With zero or one entries there is nothing above the root entry to pop.
    if (supportFragmentManager.backStackEntryCount <= 1) {
        return firstFragment
    }
    // Popping inclusively to entry 1 removes entry 1 and everything above it; with four entries
    // only entry 0 remains.
    val secondBackStackEntry: FragmentManager.BackStackEntry =
        supportFragmentManager.getBackStackEntryAt(1)
    // Get the current tab fragment and clear data
    val currentFragment: AtomicTabFragment? =
        supportFragmentManager.fragments.last() as? AtomicTabFragment
    currentFragment?.clearData()
    if ((supportFragmentManager != null) && !supportFragmentManager.isStateSaved)
        supportFragmentManager.popBackStackImmediate(
            secondBackStackEntry.getId(),
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

    // update runs whether or not the pop happened, so the root's toolbar and other chrome are
    // refreshed as if it were on top.
    firstFragment?.let {
        if (it is AtomicBaseFragment) {
            it.update()
        }
    }
    return firstFragment
}

/**
 * Matches tags case-insensitively and returns the first hit; for a tab fragment it checks only the
 * children of the tab's children, not the tab's own tag or its direct children.
 */
fun AtomicBaseActivity.findFragmentByPageType(pageType: String): Fragment? {
    supportFragmentManager.fragments.forEach {
        if (it is AtomicTabFragment) {
            it.childFragmentManager.fragments
                .forEach { tabChild ->
                    tabChild.childFragmentManager.fragments
                        .forEach { tabCh ->
                            if (tabCh.tag.equals(pageType, true)) {
                                return tabCh
                            }
                        }
                }
        } else if (it.tag.equals(pageType, true)) {
            return it
        }
    }
    return null
}

/**
 * The cast is unchecked, so T is not verified here; the result is null when no fragment has the
 * tag.
 */
fun <T : Fragment?> AppCompatActivity.findFragmentByTag(tag: String): T? {
    return supportFragmentManager.findFragmentByTag(tag) as T?
}

/**
 * The result is an index into supportFragmentManager.fragments, not a back stack index; a tag
 * found inside a tab fragment at position 0 yields 0.
 */
fun AtomicBaseActivity.getBackStackIndexOfTag(tag:String):Int? {
    supportFragmentManager.fragments
        .forEachIndexed { index, fragment ->
            if (fragment is AtomicTabFragment) {
                fragment.childFragmentManager.fragments
                    .forEach { tabChild ->
                        tabChild.childFragmentManager.fragments
                            .forEach { tabCh ->
                                if (tabCh.tag.equals(tag, true)) {
                                    return index
                                }
                            }
                    }
            } else if (fragment.tag.equals(tag, true)) {
                return index
            }
        }
    return null
}

@Deprecated("This is not returning correct fragment and shouldn't be use.")
fun <T : Fragment?> AppCompatActivity.getCurrentlyVisibleFragment(): Fragment? {
    return supportFragmentManager.fragments.find {
        it != null && it.isVisible
    }
}

/**
 * Get the fragment presentation style based on the Page Model from the Back-end and Actions.
 * Note :  Page Model from the Back-end have more priority than the Action Button/Link Presentation style.
 */
fun identifyPresentationStyle(
    model: AtomicBaseResponseModel,
    action: ActionModel?
): String {

    // The page model's style takes priority and the action's style is used only when that one is
    // null or empty; a page style of "modal" with an action style of "push" gives "MODAL".
    return if (model.pageModel?.presentationStyle.isNullOrEmpty().not()) {
        model.pageModel?.presentationStyle?.uppercase(Locale.ROOT)!!
    } else if (action?.presentationStyle.isNullOrEmpty().not()) {
        action?.presentationStyle?.uppercase(Locale.ROOT)!!
    } else {
        // Defaulting presentation style to push
        PRESENTATION_STYLE.PUSH.toString()
    }

}

fun < T : Fragment> AppCompatActivity.loadFragment(
    fragment: T,
    model: AtomicBaseResponseModel,
    action: ActionModel? = null,
    tag: String,
    @IdRes containerViewId: Int,
    commitNow: Boolean = false,
    // pages go on the back stack, so onGoBack returns to the page before (it finishes at one entry)
    addToBackStack: Boolean = true
): T {

    // Every style shares these slide animations: the first pair applies when the fragment is
    // added, the second when its entry is popped.
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
    )
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

    // Any style other than ROOT or REPLACE takes the final branch, which behaves the same as PUSH.
    val presentationStyle = identifyPresentationStyle(model, action)

    if (presentationStyle == PRESENTATION_STYLE.PUSH.toString()) {
        if(addToBackStack) transaction.addToBackStack(tag)
        transaction.add(containerViewId, fragment, tag)
    } else if (presentationStyle == PRESENTATION_STYLE.ROOT.toString()) {
        // clearBackStack pops the existing entries synchronously before this transaction commits,
        // so the new fragment ends up as the only back stack entry.
        if(addToBackStack) transaction.addToBackStack(tag)
        fragment.exitTransition = null
        clearBackStack()
        transaction.add(containerViewId, fragment, tag)
    } else if (presentationStyle == PRESENTATION_STYLE.REPLACE.toString()) {
        // Removing current fragment with out add to back with poppin in tranastion and adding new one.
        supportFragmentManager.popBackStackImmediate()
        // The top entry was already popped synchronously, so with a stack of A and B, loading C
        // leaves A and C.
        if(addToBackStack) transaction.addToBackStack(tag)
        transaction.add(containerViewId, fragment, tag)
    } else {
        if(addToBackStack) transaction.addToBackStack(tag)
        transaction.add(containerViewId, fragment, tag)
    }

    // Once state is saved, the AllowingStateLoss variants commit instead of throwing, and the
    // change may be lost on restore; commitNow runs synchronously, while commit schedules the
    // transaction.
    if (supportFragmentManager.isStateSaved) {
        if (commitNow)
            transaction.commitNowAllowingStateLoss()
        else
            transaction.commitAllowingStateLoss()
    } else {
        if (commitNow)
            transaction.commitNow()
        else
            transaction.commit()
    }
    return fragment
}

fun <T : Fragment> AppCompatActivity.loadFragmentModal(
    fragment: T,
    tag: String
): T {
    // The fragment must be a DialogFragment or the cast throws; show commits the given transaction
    // itself under the tag, with fade animations only.
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
    )
    (fragment as DialogFragment).show(transaction, tag)
    return fragment
}

fun AppCompatActivity.onGoBack() {
    // More than one entry means a pop still leaves a page behind; otherwise the activity finishes
    // unless a dialog is showing.
    if (supportFragmentManager.backStackEntryCount > 1) {
        // Dismiss if last fragment is a modal, else pop the fragment from the stack
        if (supportFragmentManager.fragments.lastOrNull() is DialogFragment) {
            (supportFragmentManager.fragments.lastOrNull() as DialogFragment).dismissAllowingStateLoss()
        } else {
            popFragment()
        }

        // After the pop the new top fragment is refreshed, skipping a trailing Glide
        // SupportRequestManagerFragment; for a list of A, B and the Glide fragment, B is updated.
        if (supportFragmentManager.fragments.size > 0) {
            var lastComposableFragment: Fragment? =
                supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
            if (lastComposableFragment is SupportRequestManagerFragment) {
                if (supportFragmentManager.fragments.size >= 2) {
                    lastComposableFragment =
                        supportFragmentManager.fragments[supportFragmentManager.fragments.size - 2]
                }
            }
            if (lastComposableFragment is AtomicBaseFragment) {
                lastComposableFragment.update()
            }
        }
    } else {
        // Dismiss if last fragment is a modal, else finish the activity
       val listFragment = supportFragmentManager.fragments.filter { it !is SupportRequestManagerFragment }
        if (listFragment.lastOrNull() is DialogFragment) {
            (listFragment.lastOrNull() as DialogFragment).dismissAllowingStateLoss()
        } else {
            finish()
        }
    }
}

fun AtomicBaseActivity.popBackStackToTag(tag:String): Fragment? {
    // pops is the difference between two fragment list positions: current at 3 and target at 1
    // gives two pops, while a negative difference pops nothing; null is returned if either lookup
    // fails.
    val currentTag = currentFragment?.tag?:""
    val current = getBackStackIndexOfTag(currentTag)?:return null
    val to = getBackStackIndexOfTag(tag)?:return null
    val pops = current - to
    repeat(pops){
        popFragment()
    }
    val lastComposableFragment  = currentFragment
    if (lastComposableFragment is AtomicBaseFragment) {
        lastComposableFragment.update()
    }
    return lastComposableFragment
}

fun AppCompatActivity.popFragment() {
    supportFragmentManager.popBackStackImmediate()
}

/**
 * Each call registers another listener, so calling it twice on one manager runs the refresh twice
 * per change.
 */
fun FragmentManager.setupForAccessibility() {
    addOnBackStackChangedListener {
        refreshAccessibilityImportance(this)
    }
}

/**
 * The refresh order is toolbar, FAB, bottom tab bar visibility, then top steps.
 */
fun AtomicBaseFragment.update() {
    updateToolbar()
    updateFAB()
    updateBottomTabBarVisibility()
    updateTopSteps()
}
