/*
 * Binds a list of Asset objects to rows that show each asset's email, and reports a tapped row's
 * email string to the OnEmailSelection listener. onCreateViewHolder inflates the email_list row
 * layout. onBindViewHolder sets the text and attaches a click handler that looks the email up
 * again by its bound position.
 */
package com.android.mcafee.identity.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.identity.R
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.Asset
import java.util.ArrayList

class ListOfEmailsAdapter(private val emailList:ArrayList<Asset>, val listener: OnEmailSelection):RecyclerView.Adapter<ListOfEmailsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnEmailSelection {
        fun onEmailSelected(email:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.email_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return emailList.size
    }

    private fun onEmailClicked(position: Int, view: View) {
        // The position is the one captured at bind time, and the same string as the displayed text
        // is passed on.
        listener.onEmailSelected(emailList[position].value.email.toString())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvEmail).text = emailList[position].value.email.toString()
        // The click listener is replaced on every bind, so a recycled row reports its current
        // position.
        holder.itemView.findViewById<ConstraintLayout>(R.id.parentView).setOnClickListener(View.OnClickListener { onEmailClicked(position, it) })
    }

}
