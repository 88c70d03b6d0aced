package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.atoms.ButtonWIthPermissionCheckAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView

/**
 * A button that needs permissions: while they are granted a tap runs the button's action,
 * otherwise it shows the permission title and a tap runs the permission check action (which asks
 * for them or explains why they are needed).
 */
class ButtonWithPermissionCheckAtomView : ButtonAtomView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: ButtonAtomModel) {
        super.applyStyle(model)
        val permissionModel = model as? ButtonWIthPermissionCheckAtomModel ?: return
        if (!isPermissionGranted(permissionModel)) {
            permissionModel.permissionTitle?.let { text = it }
        }
        setOnClickListener {
            val action = if (isPermissionGranted(permissionModel)) permissionModel.action
            else permissionModel.permissionCheckAction
            (context as? AtomicBaseActivity)?.executeAction(ActionWrapper(action))
        }
    }

    private fun isPermissionGranted(model: ButtonWIthPermissionCheckAtomModel): Boolean =
        PermissionHelperUtil.getInstance(context).isPermissionEnabled(model.permissionsToCheck, context)
}
