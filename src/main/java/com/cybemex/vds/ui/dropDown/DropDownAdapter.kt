package com.cybemex.vds.ui.dropDown

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.line.LineView
import com.cybemex.vds.utils.VdsSurfaceUtils

/**
 * The `DropDownAdapter` class extends `ArrayAdapter<String>` and is used for
 * displaying drop-down items based on the provided surface, disable status,
 * inline text, and item list.
 *
 * @param context The context for inflating views.
 * @param surface The surface setting for the drop-down view.
 * @param disable The disable state for the drop-down view.
 * @param inlineText The inline text for the selected item view.
 * @param items The list of items to display in the drop-down view.
 */

class DropDownAdapter(
  context: Context,
  private var surface: String,
  private var disable: Boolean,
  private var inlineText: String,
  items: List<String>,
) :  ArrayAdapter<String>(
  context,
  0,
  items,
) {
  private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

  /**
   * Configures and returns a drop-down item view with text, background, and line properties.
   *
   * @param newView The view to be inflated as the drop-down item.
   * @param position The position of the item in the adapter.
   * @return The configured drop-down item view.
   */
  private fun dialogItemView(newView: View, position: Int): View {
    if (disable) {
      // While disabled, every drop-down row is an empty plain view with no text.
      return View(context)
    } else {
      val labelViewItem: LabelView = newView.findViewById(R.id.labelViewItem)
      val dialogViewItem: LinearLayout = newView.findViewById(R.id.dialogViewItem)
      dialogViewItem.setBackgroundColor(
        if (surface == "dark") {
          ContextCompat.getColor(
            context,
            R.color.black,
          )
        } else {
          ContextCompat.getColor(
            context,
            R.color.white,
          )
        },
      )
      labelViewItem.text = getItem(position)
      labelViewItem.setSurface(surface)
      val lineItemView: LineView = newView.findViewById(R.id.lineItemView)
      lineItemView.applyVStyle(surface, "secondary")
      return newView
    }
  }

  /**
   * Configures and returns a selected item view with text and background properties.
   *
   * @param newView The view to be inflated as the selected item.
   * @param position The position of the selected item in the adapter.
   * @return The configured selected item view.
   */
  private fun selectedItemView(newView: View, position: Int): View {
    val newSelectionView: LabelView = newView.findViewById(R.id.selectedItemView)
    val newSelectionTextView: LabelView = newView.findViewById(R.id.inlineTextView)

    var item = getItem(position)
    // Selected text is cut to 16 characters, or 10 when an inline prefix is shown, e.g. "Option
    // number twelve" becomes "Option number tw" or "Option num".
    var value = 16

    if (inlineText != "" && inlineText.isNotEmpty()) {
      newSelectionTextView.visibility = View.VISIBLE
      // Appends a colon to the field for display; it is taken out again at the end of this method,
      // so the stored value stays without a colon between calls.
      inlineText = buildString {
        this.append(inlineText).append(':')
      }
      newSelectionTextView.text = inlineText
      value = 10
    } else {
      newSelectionTextView.visibility = View.GONE
    }
    newSelectionView.text = item?.take(value)
    setTextColor(surface, disable, newSelectionView)
    setTextColor(surface, disable, newSelectionTextView)

    // Removes every colon, including any that were in the inline text to begin with.
    inlineText = inlineText.replace(":", "")
    return newView
  }

  /**
   * Retrieves or inflates the drop-down item view for the specified position and convert view.
   *
   * @param position The position of the item in the adapter.
   * @param convertView The convert view to be reused (if available).
   * @param parent The parent view group to which the view is attached.
   * @return The drop-down item view.
   */
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    // Drop-down rows reuse convertView; if an earlier row came back from dialogItemView as a plain
    // view while disabled, findViewById on it would find nothing.
    val view = convertView ?: layoutInflater.inflate(R.layout.spinner_dialog_item, parent, false)
    return dialogItemView(view, position)
  }

  /**
   * Inflates the selected item view for the specified position.
   *
   * @param position The position of the item in the adapter.
   * @param convertView Not reused; a new view is always inflated.
   * @param parent The parent view group to which the view is attached.
   * @return The selected item view.
   */
  @SuppressLint("ViewHolder", "InflateParams")
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A new view is inflated on each call, so convertView is never reused for the selected item.
    val view: View = layoutInflater.inflate(R.layout.spinner_selected_item, null, true)
    return selectedItemView(view, position)
  }

  /**
   * Sets the text color based on the view type, surface, and disable status.
   *
   * @param surface The surface setting for determining text color.
   * @param disable The disable state used in the text color calculation.
   * @param v The view whose text color is to be set.
   */
  fun setTextColor(surface: String, disable: Boolean, v: View) {
    // Views that are not TextView are left as they are, and so is any surface other than "light"
    // or "dark".
    if (v is TextView) {
      if (surface == "light") {
        v.setTextColor(VdsSurfaceUtils.getTextColor(context, surface, disable))
      } else if (surface == "dark") {
        v.setTextColor(VdsSurfaceUtils.getTextColor(context, surface, disable))
      }
    }
  }

}
