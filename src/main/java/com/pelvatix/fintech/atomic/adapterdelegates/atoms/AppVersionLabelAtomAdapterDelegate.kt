/*
 * Shows a label row whose text ends with the installed app's version name. The list adapter calls
 * isForViewType to pick this delegate for molecules named appVersionLabel. onCreateViewHolder
 * builds the shared label view and gives it a fixed id, which the view holder uses to find its
 * LabelAtomView. onBindViewHolder then appends the version to the model text and applies the
 * model's style.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.LabelAtomAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

import timber.log.Timber

class AppVersionLabelAtomAdapterDelegate(isList: Boolean) : LabelAtomAdapterDelegate(isList, null) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case, and a missing molecule or name gives false instead of throwing.
        return items[position].molecule?.moleculeName?.equals("appVersionLabel", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts assume the holder came from this delegate's onCreateViewHolder and the
        // molecule is a LabelAtomModel; anything else throws ClassCastException.
        val vh = holder as AppVersionLabelAtomViewHolder
        val labelAtomModel = items[position].molecule as LabelAtomModel
        val appVersionName = getAppVersionName(context)
        // Append the app version only if the text does not contain it yet
        if (labelAtomModel.text?.contains(appVersionName) == false)
            labelAtomModel.text += appVersionName
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.label.applyStyle(labelAtomModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The id set here is the one the view holder's findViewById looks up, so the two must stay
        // the same.
        val view: View = ViewHelper.getView("appVersionLabel", context, atomicFormValidator)!!.apply { id = R.id.ft_app_version_label_atom_adapter_delegate }
        return AppVersionLabelAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    private fun getAppVersionName(context: Context): String {
        return try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("AppVersionLabelAtomAdapterDelegate - ${e.message}")
            ""
        }
    }

    class AppVersionLabelAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: LabelAtomView = itemView.findViewById(R.id.ft_app_version_label_atom_adapter_delegate)
    }
}
