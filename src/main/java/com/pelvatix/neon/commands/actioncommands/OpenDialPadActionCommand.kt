/*
 * Opens the phone dialer with a number taken from an IdSecureActionModel, then calls UnifiedUtils
 * to clear the clipboard. The number comes from the model's callNumber, or from its phoneNumber
 * extra parameter when callNumber is null.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.utils.UnifiedUtils
import org.apache.commons.lang.NullArgumentException

class OpenDialPadActionCommand : Command {

    val phoneNum = "800-555-0199"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as AtomicBaseActivity).hideMainSpinner()
        // Both casts require an AtomicMainActivity. Any other context throws ClassCastException
        // before an intent is built.
        val atomicMainActivity = context as AtomicMainActivity
        val action = actionWrapper.action

        // Any action that is not an IdSecureActionModel, null included, becomes null here and ends
        // in NullArgumentException on the next line.
        val actionModel: IdSecureActionModel? = action as? IdSecureActionModel

        val myActionModel = actionModel ?: throw NullArgumentException("action")

        val callNumber = myActionModel.callNumber
        val extra = myActionModel.extraParameters

        // callNumber takes precedence. The extra is read only when callNumber is null.
        val phoneNumber: String? = callNumber ?: extra?.get("phoneNumber")
        val dialIntent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only fills in the number in the dialer and does not place the call.
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        atomicMainActivity.startActivity(dialIntent)
        UnifiedUtils.clearClipBoardAfterDelay(context)
    }
}
