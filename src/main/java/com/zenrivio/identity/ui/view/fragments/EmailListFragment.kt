package com.zenrivio.identity.ui.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.R
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * The identity overview's monitored e-mail tab: the addresses the vault monitors; a tapped address
 * is picked (AssetSharedViewModel) and its breaches open in UserBreachListFragment.
 */
class EmailListFragment : BaseIdentityFragment() {

    private val emails = ArrayList<VaultService.AssetResponse>()
    private val adapter = EmailAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)
        vaultViewModel.getVaultAssets().observe(viewLifecycleOwner) { response ->
            if (response?.status == NetworkResponse.NetworkStatus.SUCCESS) {
                emails.clear()
                response.data?.let { emails.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showEmailBreaches(asset: VaultService.AssetResponse) {
        val activity = activity ?: return
        ViewModelProvider(activity).get(AssetSharedViewModel::class.java).setSelectedAsset(asset)
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.identityOverviewContainer, UserBreachListFragment(), UserBreachListFragment.TAG)
            .addToBackStack(TAG)
            .commit()
    }

    private inner class EmailAdapter : RecyclerView.Adapter<EmailAdapter.EmailHolder>() {
        inner class EmailHolder(view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view.findViewById(android.R.id.text1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailHolder =
            EmailHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun getItemCount(): Int = emails.size

        override fun onBindViewHolder(holder: EmailHolder, position: Int) {
            val asset = emails[position]
            holder.text.text = asset.value
            holder.itemView.setOnClickListener { showEmailBreaches(asset) }
        }
    }

    companion object {
        val TAG: String = EmailListFragment::class.java.simpleName

        /** Same as TAG. */
        val logTag: String = TAG

        fun newInstance(): EmailListFragment = EmailListFragment()
    }
}
