/*
 * Feeds a fixed list of user consents to a RecyclerView. It inflates one consent row layout per
 * holder and binds the item at each position, passing the same callback and theme to every row.
 */
package com.instabug.bug.view.reporting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.instabug.bug.R
import com.instabug.bug.userConsent.UserConsent
import com.instabug.library.model.IBGTheme

internal class ConsentsRecyclerViewAdapter(
    private val items: List<UserConsent>,
    private val onCheckedStateChanged: OnMandatoryCheckStateChanged,
    private val theme: IBGTheme?
) : RecyclerView.Adapter<ConsentItemViewHolder>() {

    override fun onBindViewHolder(holder: ConsentItemViewHolder, position: Int) =
        holder.bind(item = items[position], onMandatoryCheckStateChanged = onCheckedStateChanged, theme = theme)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentItemViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.ibg_bug_consent_list_item, parent, false).let {
            ConsentItemViewHolder(it)
        }


    /**
     * The count comes from the list given at construction and does not change unless that list
     * does.
     */
    override fun getItemCount() = items.size
}
