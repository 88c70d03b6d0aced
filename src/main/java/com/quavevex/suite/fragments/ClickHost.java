package com.quavevex.suite.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavevex.suite.scan.ThreatInfo;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.IssuesOperations;
import com.zenrivio.utils.ListItem;
import com.zenrivio.wifi.data.WifiIssue;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the task status list: threats (remove, keep or ignore), risky apps (uninstall or
 * trust) and a risky Wi-Fi network (disconnect or trust). A row's buttons are handed to the
 * {@link OnIssueActionListener}. The "remove all" button shows while threats are listed.
 */
public class ClickHost extends RecyclerView.Adapter<ClickHost.IssuesViewHolder> {

    public interface OnIssueActionListener {
        void onIssueAction(ListItem item, IssuesViewHolder holder, IssuesOperations operType);
    }

    public static class IssuesViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView detailView;
        public final View dividerView;
        public final TextView primaryActionView;
        public final TextView secondaryActionView;

        IssuesViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.task_issue_icon);
            titleView = (TextView) itemView.findViewById(R.id.task_issue_title);
            detailView = (TextView) itemView.findViewById(R.id.task_issue_detail);
            dividerView = itemView.findViewById(R.id.task_issue_divider);
            primaryActionView = (TextView) itemView.findViewById(R.id.task_issue_primary);
            secondaryActionView = (TextView) itemView.findViewById(R.id.task_issue_secondary);
        }
    }

    /** Set while "remove all" works through the list. */
    public boolean isRemovingAll = false;

    private final Activity activity;
    private final Button removeAllButton;
    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnIssueActionListener listener;

    public ClickHost(Activity activity, Button removeAllButton) {
        this.activity = activity;
        this.removeAllButton = removeAllButton;
    }

    public void setOnIssueActionListener(OnIssueActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        updateRemoveAll();
    }

    /** A copy of the listed items. */
    public List<ListItem> getItems() {
        return new ArrayList<ListItem>(items);
    }

    public void removeItem(Object item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
        updateRemoveAll();
    }

    private void updateRemoveAll() {
        if (removeAllButton == null) {
            return;
        }
        boolean hasThreats = false;
        for (ListItem item : items) {
            if (item instanceof ThreatInfo) {
                hasThreats = true;
                break;
            }
        }
        removeAllButton.setVisibility(hasThreats ? View.VISIBLE : View.GONE);
    }

    @Override
    public IssuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.task_status_issue_item, parent, false);
        return new IssuesViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final IssuesViewHolder holder, int position) {
        final ListItem item = items.get(position);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.detailView.setVisibility(View.VISIBLE);
        holder.dividerView.setVisibility(View.VISIBLE);
        holder.primaryActionView.setVisibility(View.VISIBLE);
        holder.secondaryActionView.setVisibility(View.VISIBLE);
        IssuesOperations primary;
        IssuesOperations secondary;
        if (item instanceof ThreatInfo) {
            ThreatInfo info = (ThreatInfo) item;
            holder.titleView.setText(info.threat.getName());
            holder.detailView.setText(info.threat.getInfectedObjName());
            holder.iconView.setImageResource(android.R.drawable.ic_dialog_alert);
            primary = IssuesOperations.Remove;
            secondary = ContentType.FILE.getTypeString().equals(info.threat.getContentType())
                    ? IssuesOperations.Ignore : IssuesOperations.Keep;
            if (info.readOnly) {
                holder.primaryActionView.setVisibility(View.GONE);
            }
        } else if (item instanceof AppData) {
            AppData app = (AppData) item;
            holder.titleView.setText(app.appName != null ? app.appName : app.pkgName);
            holder.detailView.setText(app.notableDesc != null ? app.notableDesc : app.pkgName);
            holder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
            primary = IssuesOperations.UnInstall;
            secondary = IssuesOperations.Trust;
        } else if (item instanceof WifiIssue) {
            WifiIssue wifi = (WifiIssue) item;
            holder.titleView.setText(wifi.getSsid());
            holder.detailView.setText(String.valueOf(wifi.getRiskType()));
            holder.iconView.setImageResource(android.R.drawable.stat_sys_warning);
            primary = IssuesOperations.Disconnect;
            secondary = IssuesOperations.ITrustWiFi;
        } else {
            return;
        }
        holder.primaryActionView.setText(labelOf(primary));
        holder.secondaryActionView.setText(labelOf(secondary));
        final IssuesOperations primaryOp = primary;
        final IssuesOperations secondaryOp = secondary;
        holder.primaryActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIssueAction(item, holder, primaryOp);
                }
            }
        });
        holder.secondaryActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIssueAction(item, holder, secondaryOp);
                }
            }
        });
    }

    private static int labelOf(IssuesOperations op) {
        switch (op) {
            case Remove:
                return R.string.task_issue_remove;
            case Keep:
                return R.string.task_issue_keep;
            case Ignore:
                return R.string.task_issue_ignore;
            case UnInstall:
                return R.string.task_issue_uninstall;
            case Trust:
                return R.string.task_issue_trust;
            case Disconnect:
                return R.string.task_issue_disconnect;
            default:
                return R.string.task_issue_trust_wifi;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
