/*
 * Shows apps in a RecyclerView, each row with a name, an icon, a protection status line and a
 * toggle image, and passes toggle and learn-more taps to an OnAppSelectedItemListener. Rows are
 * drawn from displayList, which updateData replaces and notifyChange redraws, so the two are
 * called in that order. SectionIndexer support groups rows by the upper-cased first letter of the
 * app name for fast scrolling.
 */
package com.zenrivio.vpn.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.viewmodel.AppListItemModel

import java.util.Locale

class AppListAdapter(
    var app_list: List<AppListItemModel>, private val appListItemClickListner: OnAppSelectedItemListener,
    private val mContext: Context, val viewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<AppListAdapter.ViewHolder>(), SectionIndexer {

    /**
     * Rows are read only from this list; the constructor list is copied into it once and not read
     * again here.
     */
    private var displayList: MutableList<AppListItemModel> = mutableListOf()

    init {
        this.displayList = mutableListOf()
        displayList.addAll(app_list)
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    fun notifyChange() {
        notifyDataSetChanged()
    }

    /**
     * Swaps in a fresh copy of data without notifying the RecyclerView, so notifyChange has to be
     * called afterwards before the new rows are drawn.
     */
    fun updateData(data: List<AppListItemModel>) {
        val updatedData: MutableList<AppListItemModel> = mutableListOf()
        updatedData.addAll(data)
        this.displayList = updatedData
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view

        var appName: TextView = view.findViewById(R.id.app_name)
        var appPackageName: TextView = view.findViewById(R.id.app_package)
        var appIcon: com.android.mcafee.widget.ImageView = view.findViewById(R.id.app_icon)
        var appToggle: com.android.mcafee.widget.ImageView = view.findViewById(R.id.toggle_button)
        var learnMore: TextView = view.findViewById(R.id.learn_more)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appListItemModel = displayList[position]
        holder.appName.text = appListItemModel.appName
        holder.appPackageName.text = getProtectedStatus(appListItemModel.checkedStatus)
        if (appListItemModel.protectionDisabled) {
            holder.learnMore.visibility = View.VISIBLE
        } else {
            holder.learnMore.visibility = View.GONE
        }
        holder.appIcon.setImageDrawable(appListItemModel.appIcon)
        // Each row's position is stored in the toggle and learn-more tags, which the click
        // handlers read to find the item in displayList.
        holder.appToggle.tag = position
        holder.learnMore.tag = position
        holder.learnMore.paintFlags = holder.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.appToggle.setImageResource(getCheckedStatus(appListItemModel.checkedStatus))
        holder.appToggle.setOnClickListener { view ->
            onToggleClick(view)
        }
        holder.learnMore.setOnClickListener { view ->
            onMoreInfoClick(view)
        }
    }

    /**
     * Maps a row to a section code: positions past the end give -1, while negative positions and
     * empty names give 0. For example, "maps" gives 'M' (77); a name starting with a digit or an
     * accented Latin-1 letter such as 'É' gives '#' (35); a Greek initial gives the ellipsis code.
     */
    override fun getSectionForPosition(position: Int): Int {
        if (position >= this.displayList.size) {
            return -1
        }
        if (position < 0) {
            return 0
        }
        val item = this.displayList.get(position)
        if (item != null) {
            val name = item?.appName
            if (!TextUtils.isEmpty(name)) {
                val c = name!!.uppercase(Locale.getDefault())[0]
                // Latin-1 letters and characters before 'A' fall under '#', those after 'Z' under '…'
                return if (((c.code < 0x100) && (c.code >= 0x80)) || c < 'A') '#'.code else if (c > 'Z') 0x2026 else c.code
            }
        }
        return 0
    }

    override fun getSections(): Array<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the first row whose initial equals the section code, assuming rows are sorted by
     * initial, or the row before the first larger initial. With initials A, C, D at rows 0 to 2,
     * section 'B' (66) meets C at row 1 and returns 0. Latin-1 initials are treated as 0 so they
     * match no letter section; -1 means no initial reached the section.
     */
    override fun getPositionForSection(position: Int): Int {
        var sectionPos = -1
        val itemCount = getItemCount()
        if (position == 0x23) //# got called so redirect to first item #
            return 0
        else if (position == 0x2026) //8230 corresponds to … so return 91
            return 91
        else {
            //other cases
            for (i in 0 until itemCount) {
                val model = displayList.get(i)
                val name = model.appName
                var c = name.uppercase(Locale.getDefault())[0]
                if ((c.code < 0x100) && (c.code >= 0x80)) c = 0.toChar()

                if (c.code == position) return i
                else {
                    if (c.code > position) return if (i > 0) i - 1 else 0
                }
            }
        }
        return sectionPos
    }

    fun getCheckedStatus(
        checked_Status: Int
    ): Int {
        // Status 0 gets the enabled drawable; 1 and any other value get the disabled one.
        return when (checked_Status) {
            0 -> R.drawable.ic_enable
            1 -> R.drawable.ic_disable
            else -> R.drawable.ic_disable
        }
    }

    fun getProtectedStatus(
        checked_Status: Int
    ): String {
        // Unlike the icon, statuses other than 0 and 1 get their own not-available text.
        return when (checked_Status) {
            0 -> mContext.resources.getString(R.string.vpn_app_protected)
            1 -> mContext.resources.getString(R.string.vpn_app_not_protected)
            else -> mContext.resources.getString(R.string.vpn_app_not_available)
        }
    }

    private fun onToggleClick(view: View) {
        val position: Int = view.tag as Int
        // Toggle taps on rows with protection disabled are ignored, while their learn-more link
        // still reaches the listener.
        if (!displayList[position].protectionDisabled) {
            appListItemClickListner.appItemClick(displayList[position], position)
        }
    }

    private fun onMoreInfoClick(view: View) {
        val position: Int = view.tag as Int
        appListItemClickListner.moreInfoItemClick(displayList[position], position)
    }

    interface OnAppSelectedItemListener {
        fun appItemClick(item: AppListItemModel, position: Int)
        fun moreInfoItemClick(item: AppListItemModel, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_list_item, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }
}
