/*
 * setItems copies the given plans into the adapter's own list, so changes the caller makes later
 * do not appear until setItems is called again; refresh then redraws the rows. Rows are plain
 * TextViews built in code. Each bind sets the display text and a click listener that reports the
 * holder's current position and records the tapped view.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.SubscriptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchasable plans, one row each with the plan's display text (ODTUtils
 * .getSubscriptionDisplayText); a tap selects the row and tells the listener.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.PlanHolder> {

    /**
     * The position is the row's adapter index at tap time, in the order of the list given to
     * setItems.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final List<SubscriptionModel> items = new ArrayList<>();
    /**
     * Set only by a tap and kept across setItems and refresh; because rows are recycled, the same
     * view may later be bound to another plan.
     */
    private View selectedView;

    public SubscriptionAdapter(Context context, ArrayList<SubscriptionModel> subscriptions,
            OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        setItems(subscriptions);
    }

    /**
     * Clearing first means null leaves an empty list; the RecyclerView is told of the change only
     * through refresh.
     */
    public void setItems(ArrayList<SubscriptionModel> subscriptions) {
        items.clear();
        if (subscriptions != null) {
            items.addAll(subscriptions);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** The row tapped last, or null. */
    public View getSelectedView() {
        return selectedView;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp converted to pixels, e.g. density 2.625 gives 42 px on each side; the cast
        // truncates any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new PlanHolder(row);
    }

    @Override
    public void onBindViewHolder(final PlanHolder holder, int position) {
        holder.text.setText(ODTUtils.getSubscriptionDisplayText(context, items.get(position)));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so a row that
                // moved reports its current index; NO_POSITION means the row is being removed or
                // is awaiting a rebind, and the tap is dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(v, pos);
                }
                // Recorded after the listener runs, so during onItemClick getSelectedView still
                // returns the row tapped before.
                selectedView = v;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final TextView text;

        PlanHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
