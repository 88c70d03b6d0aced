package com.zenrivio.identity.ui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.data.DWSBreach

/**
 * Breach rows of the overview and e-mail detail lists: site title and e-mail address; a tapped row
 * is passed to the listener.
 */
class BreachListAdapter(
    private var breaches: MutableList<DWSBreach>,
    private val listener: OnBreachClickListener
) : RecyclerView.Adapter<BreachListAdapter.BreachHolder>() {

    interface OnBreachClickListener {
        fun onBreachClicked(dwsBreach: DWSBreach)
    }

    /** The same listener, by the name the e-mail detail list uses. */
    interface BreachClickListener : OnBreachClickListener

    class BreachHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.breachCellTitle)
        val email: TextView = view.findViewById(R.id.breachCellEmail)
        val details: TextView = view.findViewById(R.id.breachCellDetails)
        val moreDetails: TextView = view.findViewById(R.id.breachCellMoreDetails)
    }

    fun updateBreaches(list: List<DWSBreach>) = setBreaches(list)

    fun setBreaches(list: List<DWSBreach>) {
        breaches = ArrayList(list)
        notifyDataSetChanged()
    }

    fun clearBreaches() = setBreaches(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreachHolder =
        BreachHolder(LayoutInflater.from(parent.context).inflate(R.layout.breach_cell_item, parent, false))

    override fun getItemCount(): Int = breaches.size

    override fun onBindViewHolder(holder: BreachHolder, position: Int) {
        val breach = breaches[position]
        val info = breach.breachInfo
        holder.title.text = if (info.title.isNotEmpty()) info.title else info.site
        holder.email.text = breach.emailId
        holder.details.visibility = View.GONE
        holder.moreDetails.visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onBreachClicked(breach) }
    }
}
