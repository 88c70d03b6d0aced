/*
 * Shows a list of MyDevicesDataModel items in a RecyclerView and passes row taps to a listener.
 * The whole list is replaced through setMyDevicesList. onCreateViewHolder inflates a row and lets
 * the optional ViewAdjustmentHandler resize its text. onBindViewHolder gives the row's model to
 * the data binding and connects the click to that model.
 */
package com.android.mcafee.usermanagement.mydevices

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.databinding.MyDevicesListItemBinding
import com.android.mcafee.widget.RelativeLayout

class MyDevicesAdapter(
    private var onMyDevicesItemClickListener: OnMyDevicesItemClickListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<MyDevicesAdapter.MyDevicesItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setMyDevicesList is called.
     */
    private var devicesList = listOf<MyDevicesDataModel>()
    override fun getItemCount(): Int = devicesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setMyDevicesList(myDevicesList: List<MyDevicesDataModel>) {
        this.devicesList = myDevicesList
        // A full refresh redraws every visible row, because no per-item difference is computed.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(myDeviceViewHolder: MyDevicesItemViewHolder, position: Int) {
        val myDeviceItem = devicesList[position]
        myDeviceViewHolder.itemBinding.itemModel = myDeviceItem
        // The lambda captures this position's model, and a recycled holder gets a new listener on
        // each bind, so a tap reports the item currently shown.
        myDeviceViewHolder.rlMyDevicesItem.setOnClickListener {
            onMyDevicesItemClickListener.onItemClicked(myDeviceItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyDevicesItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.my_devices_list_item, parent, false
        )
        mViewAdjustmentHandler?.adjustTextSize(view)
        return MyDevicesItemViewHolder(view)
    }

    class MyDevicesItemViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var itemBinding = MyDevicesListItemBinding.bind(itemView)

        var rlMyDevicesItem: RelativeLayout = itemView.findViewById(R.id.rlMyDevicesItem)
    }

    interface OnMyDevicesItemClickListener {
        fun onItemClicked(cardItem: MyDevicesDataModel)
    }
}
