/*
 * Hides the main spinner, then shows an infotip dialog for the molecule carried by an
 * FTShowInfotipActionModel.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.models.actions.FTShowInfotipActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.dialogs.InfotipDialogFragment

/** Command to open an infotip for the molecule in the action model **/
open class FTShowInfotipActionCommand: Command {

    /**
     * No dialog is shown when the molecule is null, and the dialog is added under the tag Infotip.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as AtomicBaseActivity).hideMainSpinner()
        (actionWrapper.action as FTShowInfotipActionModel).molecule?.let {  molecule ->
            InfotipDialogFragment.newInstance(molecule, true).show((context as AppCompatActivity).supportFragmentManager, "Infotip")
        }
    }
}
