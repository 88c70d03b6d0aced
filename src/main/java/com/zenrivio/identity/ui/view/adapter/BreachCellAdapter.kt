package com.zenrivio.identity.ui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R

/**
 * Breach rows: site title and e-mail address; a tapped row asks for its details, and once they are
 * there it shows the breach year and the exposed data, with a link to the details dialog.
 */
class BreachCellAdapter(
    private var cells: ArrayList<BreachCell>,
    private val listener: BreachCellListener
) : RecyclerView.Adapter<BreachCellAdapter.CellHolder>() {

    class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.breachCellTitle)
        val email: TextView = view.findViewById(R.id.breachCellEmail)
        val details: TextView = view.findViewById(R.id.breachCellDetails)
        val moreDetails: TextView = view.findViewById(R.id.breachCellMoreDetails)
    }

    fun setCells(newCells: ArrayList<BreachCell>) {
        cells = ArrayList(newCells)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder =
        CellHolder(LayoutInflater.from(parent.context).inflate(R.layout.breach_cell_item, parent, false))

    override fun getItemCount(): Int = cells.size

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val cell = cells[position]
        val info = cell.breach.breachInfo
        holder.title.text = if (info.title.isNotEmpty()) info.title else info.site
        holder.email.text = cell.breach.emailId
        holder.itemView.setOnClickListener { listener.onCellClick(cell) }
        if (cell.details == null) {
            holder.details.visibility = View.GONE
            holder.moreDetails.visibility = View.GONE
            return
        }
        val context = holder.itemView.context
        val year = cell.breachYear ?: ""
        val exposed = cell.recipeArgs?.getOrNull(1) ?: ""
        holder.details.text = context.getString(R.string.breach_cell_details, year, exposed)
        holder.details.visibility = View.VISIBLE
        holder.moreDetails.visibility = View.VISIBLE
        holder.moreDetails.setOnClickListener { listener.showCellDetailsDialog(cell) }
    }
}
