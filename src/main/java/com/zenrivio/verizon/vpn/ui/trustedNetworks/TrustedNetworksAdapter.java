package com.zenrivio.verizon.vpn.ui.trustedNetworks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.model.ScannedWiFi;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.NetworkActionListener;

import java.util.List;

/**
 * Rows of the trusted Wi-Fi networks (their names); a tap goes to the listener.
 */
public class TrustedNetworksAdapter extends RecyclerView.Adapter<TrustedNetworksAdapter.ViewHolder> {

    private final Context context;
    private final List<ScannedWiFi> networks;
    private final NetworkActionListener listener;

    public TrustedNetworksAdapter(Context context, List<ScannedWiFi> networks, NetworkActionListener listener) {
        this.context = context;
        this.networks = networks;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.trusted_network_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.ssid.setText(networks.get(position).getSsid());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ssid;

        ViewHolder(View itemView) {
            super(itemView);
            ssid = itemView.findViewById(R.id.trusted_network_ssid);
        }
    }
}
