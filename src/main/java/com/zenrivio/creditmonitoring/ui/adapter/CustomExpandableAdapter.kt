package com.zenrivio.creditmonitoring.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.creditmonitoring.provider.ConfigProvider
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel
import com.zenrivio.creditmonitoring.util.PicassoUtil

import java.net.URL

/**
 * Render identity protection data and provides items for a new row in list.
 *
 * @property configProvider util class to get config value.
 * @property context container context.
 * @property dataList  identity freeze items per group
 * @property onSecurityFreezeItemClickListener interface callback to pass identity click listener to fragment.
 * @property mViewAdjustmentHandler util class to handle font and dpi
 * @property idpsList dataset to store idps  data
 *
 */
class CustomExpandableAdapter (private val configProvider: ConfigProvider,
                               private val context: Context,
                               titleList: List<AccountFreezeViewModel.IdentityFreezeItem>,
                               dataList: Map<AccountFreezeViewModel.IdentityFreezeItem,
                               List<AccountFreezeViewModel.IdentityFreezeItem>>,
                               private val onSecurityFreezeItemClickListener:OnSecurityFreezeItemClickListener,
                               private val mViewAdjustmentHandler: ViewAdjustmentHandler?)
    : BaseExpandableListAdapter() {

    private val idpsList: List<AccountFreezeViewModel.IdentityFreezeItem> = titleList
    private val dataList: Map<AccountFreezeViewModel.IdentityFreezeItem, List<AccountFreezeViewModel.IdentityFreezeItem>> = dataList

    /**
     * A call back interface to invoke click event on  idps  item, provided by the fragment through the dispatch method.
     */
    interface OnSecurityFreezeItemClickListener{
        fun onSecurityFreezeItemClick(securityFreezeItem : AccountFreezeViewModel.IdentityFreezeItem)
    }

    //Returns the child with given child id for given group
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Throws if a group has no entry in dataList, so every title must be a key there.
        return dataList[idpsList[listPosition]]!![expandedListPosition]
    }

    //Returns the id from the child object
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    // Returns the view with give group and child item position
    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The convertView parameter is shadowed so a fresh inflation can replace a null recycled
        // view.
        var identityItem = getChild(listPosition, expandedListPosition) as AccountFreezeViewModel.IdentityFreezeItem
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.list_item, null)
            mViewAdjustmentHandler?.adjustTextSize(convertView)
        }
        // Views are looked up on every call, because recycled rows come without a holder.
        val listItemContainer = convertView!!.findViewById<RelativeLayout>(R.id.securityFreezeChildContainer)
        val expandedListTextView = convertView!!.findViewById<TextView>(R.id.title)
        val icon = convertView!!.findViewById<com.android.mcafee.widget.ImageView>(R.id.img_site_logo)
        expandedListTextView.text = identityItem.name
        // The listener is set again on each bind so a reused row reports the item it now shows.
        listItemContainer.setOnClickListener{view ->
            onSecurityFreezeItemClickListener.onSecurityFreezeItemClick(identityItem)
        }

        PicassoUtil.loadImage(configProvider.getIconProviderBaseUrl(), URL(identityItem.url).host, icon)

        val mediumMargin =  context.resources.getDimension(R.dimen.dimen_16dp).toInt()
        val rightMargin =  context.resources.getDimension(R.dimen.dimen_14dp).toInt()
        val topMargin =  context.resources.getDimension(R.dimen.dimen_10dp).toInt()
        val smallMarginTopMargin =  context.resources.getDimension(R.dimen.dimen_4dp).toInt()

        val childItemContainer = convertView!!.findViewById<CardView>(R.id.freezeChildItemContainer)
        val paramsChild = (childItemContainer!!.getLayoutParams() as LinearLayout.LayoutParams)

        // The first child gets the larger top gap (10dp) and later children the smaller one (4dp),
        // so cards stack tightly under the header.
        if(expandedListPosition == 0 ){
            paramsChild!!.setMargins(mediumMargin, topMargin, rightMargin, 0)
        } else{
            paramsChild!!.setMargins(mediumMargin, smallMarginTopMargin, rightMargin, 0)
        }

        // The last child also gets a 10dp bottom gap. A single child is both first and last, so it
        // gets 10dp above and below.
        if (isLastChild) {
            if(getChildrenCount(listPosition) == 1) {
                paramsChild!!.setMargins(mediumMargin, topMargin, rightMargin, topMargin)
            } else {
                paramsChild!!.setMargins(mediumMargin, smallMarginTopMargin, rightMargin, topMargin)
            }
        }

        // Margins are changed on the existing params object; setting it back and requesting layout
        // makes a recycled view take the new values.
        childItemContainer?.setLayoutParams(paramsChild);
        childItemContainer.requestLayout();
        return convertView
    }
    //Returns the number of children in specified group.
    override fun getChildrenCount(listPosition: Int): Int {
        // Same key rule as getChild: a title missing from dataList throws here.
        return dataList[idpsList[listPosition]]!!.size
    }
    //Returns the data associated with the specified group id.
    override fun getGroup(listPosition: Int): Any {
        return idpsList[listPosition]
    }
    ////Returns the number of groups available.
    override fun getGroupCount(): Int {
        return idpsList.size
    }
    // Returns the view for a specific group
    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup?): View {
        var listTitle = getGroup(listPosition) as AccountFreezeViewModel.IdentityFreezeItem
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.list_header, null)
            mViewAdjustmentHandler?.adjustTextSize(convertView)
        }
        val listTitleTextView = convertView!!.findViewById<TextView>(R.id.title)
        listTitleTextView.text = listTitle.name
        val arrow = convertView!!.findViewById<android.widget.ImageView>(R.id.idpsArrow)
        // The arrow points up while the group is open and down while it is closed, matching the
        // score factor rows.
        if (isExpanded) {

            arrow.setImageDrawable(ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_faq_item_up_arrow,
                context.theme
            ))
        } else {
            arrow.setImageDrawable(ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_faq_item_down_arrow,
                context.theme
            ))
        }
        return convertView
    }
    //Returns the id for the group at the specified position.
    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }
    //Indicates whether the child and group IDs are stable across changes to the underlying data.
    override fun hasStableIds(): Boolean {
        // IDs are plain positions, so they change when the data changes and are not stable.
        return false
    }
    //Whether the child at the specified position is selectable.
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        // Children are not selectable through the list; taps are handled by the container listener
        // set in getChildView.
        return false
    }
}
