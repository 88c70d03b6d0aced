/*
 * Turns a ShowGenericBottomSheetDialogActionModel into a bottom-sheet page model and hands it to
 * the TemplateViewModel for display. execute calls buildBottomSheetFromAction, which lays out one
 * headline/body list item from the action's title and message, followed by one footer list item
 * per button. Before each button is added, addDismissActionForButtons appends a back sub-action to
 * that button's action unless one is already there. These button actions are changed in place, so
 * the caller's action model ends up altered too.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.models.actions.ShowGenericBottomSheetDialogActionModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.AtomicTemplateTypes
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import java.util.Locale
import timber.log.Timber

class ShowGenericBottomSheetDialogActionCommand : Command {

    /**
     * adds a back action to the given action's sub-actions unless
     * one of them already is a back action
     */
    private fun addDismissActionForButtons(action: ActionModel?) {

        // A null action is left unchanged. So is one whose own actionType is null, because the
        // return leaves before any sub-action is looked at.
        action?.let { it ->
            val actionType = it.actionType ?: return
            if (actionType.uppercase(Locale.ROOT).equals(FTMolecules.ACTION.BACK)) {
                return
            }

            // When sub-actions exist, the scan below returns at the first one whose type matches
            // BACK ignoring case, so at most one back action is added. Otherwise a new list
            // holding only a back action replaces the null or empty list.
            if (!it.actions.isNullOrEmpty()) {
                it.actions?.forEach {
                    if (it.actionType.equals(FTMolecules.ACTION.BACK.toString(), true)) {
                        return
                    }
                }
                (it.actions as? MutableList<ActionModel>)?.add(
                    ActionModel(actionType = "back")
                )

            } else {
                val actions = ArrayList<ActionModel>()
                actions.add(
                    ActionModel(actionType = "back")
                )
                it.actions = actions
            }

        }
    }

    /**
     * Builds a one-page response: a BOTTOMSHEETLIST template page with a white background. Its
     * list holds the headline/body item first, then the buttons in the order given. A null button
     * list gives a sheet with only the headline/body item.
     */
    private fun buildBottomSheetFromAction(action: ShowGenericBottomSheetDialogActionModel): AtomicBaseResponseModel {
        val responseModel = AtomicMoleculeListTemplateModel()
        val atomicMoleculeListTemplatePageModel = AtomicMoleculeListTemplatePageModel()
        atomicMoleculeListTemplatePageModel.pageType = FTMolecules.ACTION.bottomSheetAlert.toString()
        atomicMoleculeListTemplatePageModel.template = AtomicTemplateTypes.BOTTOMSHEETLIST.toString()

        val listTemplate = ListTemplateModel()
        listTemplate.commonPropModel.backgroundColor = "#FFFFFF"
        val listItems = arrayListOf<DelegateModel>()

        //headline and body item
        run {
            val listItem = ListItemModel().apply {
                this.moleculeName = "listItem"
                this.commonPropModel.useVerticalMargins = true
                this.commonPropModel.useHorizontalMargins = true
            }

            val headlineBodyMoleculeModel = HeadlineBodyMoleculeModel().apply {
                this.moleculeName = "headlineBody"
                this.style = "BoldTitleLarge"
            }

            headlineBodyMoleculeModel.headline = LabelAtomModel().apply {
                this.moleculeName = "label"
                this.text = action.title
            }

            headlineBodyMoleculeModel.body = LabelAtomModel().apply {
                this.moleculeName = "label"
                this.text = action.msg
                this.textColor = "#6F7171"
            }
            listItem.molecule = headlineBodyMoleculeModel
            // Sets the template's line to a type none line. Each button pass below assigns an
            // equal one again, so the final value is the same.
            listTemplate.let {
                it.line = LineAtomModel().apply {
                    this.type = "none"
                }
            }
            listItems.add(listItem)
        }

        // buttons
        action.buttons?.forEachIndexed { index, activityButton ->

            val listItem2 = ListItemModel().apply {
                this.moleculeName = "listItem"
                this.commonPropModel.useHorizontalMargins = true
            }

            val footerMolModel = FooterMoleculeContainerModel().apply {
                this.moleculeName = "footer"
                this.commonPropModel.horizontalAlignment = Alignment.FILL
            }
            val buttonModel = ButtonAtomModel().apply {
                this.moleculeName = "button"
                this.title = activityButton.title
                // A button whose action type equals NONE.toString() exactly, case-sensitive, is
                // retyped to BACK.toString() before addDismissActionForButtons runs on it.
                if (activityButton.action?.actionType.equals(FTMolecules.ACTION.NONE.toString()))
                    activityButton.action?.actionType = FTMolecules.ACTION.BACK.toString()

                addDismissActionForButtons(activityButton.action)

                this.action = activityButton.action
                this.style = activityButton.style
            }
            footerMolModel.molecule = buttonModel
            listItem2.molecule = footerMolModel

            // Only the first button of two or more gets 16 bottom padding, no top padding and
            // vertical margins. For example, with buttons [Confirm, Cancel], Confirm gets these
            // values and Cancel keeps the defaults; a lone button keeps them too.
            if (action.buttons != null && index == 0 && action.buttons!!.size > 1) {
                listItem2.commonPropModel.bottomPadding = 16f
                listItem2.commonPropModel.topPadding = 0f
                listItem2.commonPropModel.useVerticalMargins = true
            }

            listTemplate.let {
                it.line = LineAtomModel().apply {
                    this.type = "none"
                }
            }

            listItems.add(listItem2)
        }

        listTemplate.list = listItems
        atomicMoleculeListTemplatePageModel.listTemplate = listTemplate

        responseModel.pageModel = atomicMoleculeListTemplatePageModel

        return responseModel
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The context must be an AtomicMainActivity. The cast sits outside the try, so any other
        // context makes execute throw instead of logging.
        val activity = context as AtomicMainActivity
        // The TemplateViewModel comes from the activity's store through the shared factory, so
        // repeated calls on the same activity return the same instance.
        val templateViewModel = ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
        try {
            (actionWrapper.action as ShowGenericBottomSheetDialogActionModel?)?.let { action ->
                val responseModel = buildBottomSheetFromAction(action)
                // The built page and the original action both go to processResponse, and the
                // spinner is hidden only after that call returns.
                templateViewModel.processResponse(responseModel, actionWrapper.action!!)
                activity.hideMainSpinner()
            } ?: run {
                // A null action is thrown into the catch below, so it takes the same
                // log-and-hide-spinner path as a failure while building or processing. A cast
                // failure for another action type takes that path as well.
                throw Exception("No bottomSheetAlert action")
            }

        } catch (e: Exception) {
            Timber.e(e.message)
            activity.hideMainSpinner()
        }

    }
}
