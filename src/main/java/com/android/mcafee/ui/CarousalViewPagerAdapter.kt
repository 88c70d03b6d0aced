package com.android.mcafee.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.framework.R
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

class CarousalViewPagerAdapter(
    val title: List<String>,
    val descriptions: List<String>,
    val icons: List<String>,
    private val isDrawableIcons: Boolean
) : RecyclerView.Adapter<CarousalViewPagerAdapter.ViewHolder>() {


    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.images)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.desc)
    }

    private fun unescapeUnicode(input: String) =
        Regex("\\\\u([0-9A-Fa-f]{4})").replace(input) {
            String(Character.toChars(it.groupValues[1].toInt(16)))
        }

    override fun getItemCount(): Int {
        // Only titles sets the page count, so descriptions, and icons when used, are indexed by
        // the same positions.
        return title.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = unescapeUnicode(title[position])
        holder.description.text = unescapeUnicode(descriptions[position])
        if (isDrawableIcons) {
            // getIdentifier returns 0 when no drawable has that name in the app's package.
            val drawableResourceID: Int =
                holder.itemView.resources.getIdentifier(
                    icons[position],
                    "drawable",
                    holder.itemView.context.packageName
                )
            holder.icon.setImageResource(drawableResourceID)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.bottomsheet_carousel_item, parent, false
            )
        )
    }
}
