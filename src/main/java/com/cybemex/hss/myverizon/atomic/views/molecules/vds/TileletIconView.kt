/*
 * Shows an image picked by name from a style model: the name is lowercased and looked up as a
 * resource ID in this package, and if there is no name or no match, a bundled right arrow is shown
 * instead.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules.vds

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.vds.TileletIconModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import java.util.Locale

open class TileletIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.ArrowAtomDefaultStyle
) :
    AppCompatImageView(context, attrs, defStyleAttr), StyleApplier<TileletIconModel> {
    override fun applyStyle(model: TileletIconModel) {
        applyCommonStyles(this, model)
        // Zero means "no resource". getIdentifier also returns 0 when it finds nothing, so one
        // check covers both a null name and a failed lookup.
        var icon = 0
        val name = model.name
        if (name != null) {
            // Look the icon up as a raw resource first, then as a drawable
            icon = context?.resources?.getIdentifier(name.lowercase(Locale.getDefault()), "raw", context!!.packageName)!!
            if (icon == 0) icon = context?.resources?.getIdentifier(name.lowercase(Locale.getDefault()),
                context?.getString(R.string.drawable), context!!.packageName)!!
        }
        if (icon == 0) setImageResource(R.drawable.right_arrow)
        else setImageResource(icon)
    }
}
