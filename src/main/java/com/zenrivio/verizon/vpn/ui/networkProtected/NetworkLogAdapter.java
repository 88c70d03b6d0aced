package com.zenrivio.verizon.vpn.ui.networkProtected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.model.NetworkLogEntry;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;

import java.util.List;

/**
 * Rows of the network log: the network's name, when it was joined and whether the VPN protected it.
 */
public class NetworkLogAdapter extends RecyclerView.Adapter<NetworkLogAdapter.ViewHolder> {

    private final Context context;
    private final List<NetworkLogEntry> logs;

    public NetworkLogAdapter(Context context, List<NetworkLogEntry> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.network_log_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NetworkLogEntry entry = logs.get(position);
        holder.ssid.setText(entry.getSsid());
        holder.time.setText(NetworkUtils.formatTime(entry.getTimestamp(), "MMM d, h:mm a"));
        holder.status.setText(context.getString(entry.isProtected() ? R.string.vpn_protected : R.string.vpn_not_protected));
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ssid;
        final TextView time;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            ssid = itemView.findViewById(R.id.network_log_ssid);
            time = itemView.findViewById(R.id.network_log_time);
            status = itemView.findViewById(R.id.network_log_status);
        }
    }
}
