/*
 * Handles a checkbox-selection action by finding the target page's AtomicMainFragment, reading its
 * form validator's field map and setting CheckboxAtomModel checked states from the request params.
 * The template delegate then redraws the template. The fragment is looked up by the action's page
 * type, with the topmost fragment as the fallback. Any failure is only logged, and the main
 * spinner is hidden afterwards.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.dialogs.BaseBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.findFragmentByPageType
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import timber.log.Timber

open class SelectCheckboxActionCommand : Command {

    private val TAG = "SelectCheckboxActionCommand"

    /**
     * Takes the last fragment in the manager. When that is a bottom sheet, the main fragment it
     * wraps is used instead. Returns null when the result is not an AtomicMainFragment.
     */
    private fun getCurrentFragment(activity: AtomicMainActivity): AtomicMainFragment? {
        var currentFragment = activity.supportFragmentManager.fragments.lastOrNull()
        if (currentFragment is BaseBottomSheetDialogFragment) {
            currentFragment = currentFragment.atomicMainFragment
        }

        return currentFragment as? AtomicMainFragment
    }

    /**
     * A key counts as the select-all key when it equals "all" ignoring case or ends with "_all".
     * For example, "card_all" matches, "Allow" does not, and null gives false.
     */
    private fun isAllFilterKey(key: String?): Boolean {
        return key?.let {
            it.equals("all", true)
                || it.endsWith("_all")
        } ?: false
    }

    private fun makeAllChecked(fieldMap: HashMap<String, FormField>) {
        for ((_, value) in fieldMap) {
            if (value is CheckboxAtomModel) {
                value.isChecked = true
            }
        }
    }

    private fun makeAllUnChecked(fieldMap: HashMap<String, FormField>) {
        for ((_, value) in fieldMap) {
            if (value is CheckboxAtomModel) {
                value.isChecked = false
            }
        }
    }

    /**
     * Checks every checkbox whose field key ends with any of the given suffixes and never unchecks
     * any. For example, key "acct_activated" with suffix "activated" becomes checked.
     */
    private fun makeSpecificChecked(fieldMap: HashMap<String, FormField>, keys: List<String>) {
        for ((key, value) in fieldMap) {
            for (checkKey in keys) {
                if (key.endsWith(checkKey) && value is CheckboxAtomModel) {
                    value.isChecked = true
                }
            }
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any context that is not an AtomicMainActivity returns here, before the spinner is
        // hidden.
        val activity = context as? AtomicMainActivity ?: return

        try {
            val action = actionWrapper.action ?: throw Exception("null action")

            val currentFragment = try  {
                // The !! throws when pageType is null, and the cast throws when the lookup gives
                // null or another type. Both cases fall into the catch, which tries the current
                // fragment instead.
                activity.findFragmentByPageType(action.pageType!!) as AtomicMainFragment
            } catch ( e: Exception ) {
                Timber.tag(TAG).d("no pageType given, trying current page")
                getCurrentFragment(activity) ?: throw Exception("cannot find fragment")
            }
            val formValidator = currentFragment.templateDelegate?.formValidator ?: throw Exception("null form validator")
            val fieldMap = formValidator.getfieldMap()

            val requestParams = actionWrapper.requestParams ?: throw Exception("null request params")

            // Only the first request param key and value choose the branch. An all key with value
            // true checks every checkbox, and any other value unchecks every one.
            if (isAllFilterKey(requestParams.keys.firstOrNull())) {
                // set all
                if (requestParams.values.firstOrNull() as? Boolean == true) {
                    makeAllChecked(fieldMap)
                } else {
                    makeAllUnChecked(fieldMap)
                }
                currentFragment.templateDelegate?.reDrawTemplate()
            } else {
                // un-set all
                if (isAllFilterKey(fieldMap.keys.firstOrNull()) && requestParams.values.firstOrNull() == false) {
                    (fieldMap[fieldMap.keys.firstOrNull()] as? CheckboxAtomModel)?.isChecked = false
                    // Reached only when a non-all param arrives with value false and the field
                    // map's first key is an all key. That checkbox is cleared and only template
                    // item 1 is redrawn, not the whole template.
                    currentFragment.templateDelegate?.reDrawTemplateItem(1)
                }
            }

            // Runs after either branch above. Comparing with true means a missing or non-Boolean
            // value does not trigger it.
            if (requestParams["idsecure"] == true || requestParams["dgsecure"] == true) {
                makeSpecificChecked(fieldMap, listOf("activated", "unactivated"))
                currentFragment.templateDelegate?.reDrawTemplate()
            }
        } catch (e: Exception) {
            // The null checks above throw plain exceptions that end here, so the spinner below is
            // hidden on both success and failure.
            Timber.tag(TAG).e(e)
        }

        activity.hideMainSpinner()
    }
}
