/*
 * Shows a "need to charge" notice while the battery is discharging at or below the user's
 * low-battery threshold. BatteryReporter delivers discharge updates from onResume until onPause,
 * and each update shows or hides the notice. Charge-time and fully-charged callbacks are ignored,
 * so the notice keeps whatever state the last discharge update gave it.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryTimeListener;

public class BatteryHealthTipFragment extends BaseFragment implements BatteryTimeListener {
    private int batteryThreshold;
    private TextView needToChargeView;

    @Override
    public void onChargeTimeChanged(long remainingTime, int batteryPercentage) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        needToChargeView = (TextView) view.findViewById(R.id.txv_battery_need_to_charge);
        Context ctx = getActivity();
        // The threshold is read once when the view is created, so a later change to the setting
        // takes effect only when the view is created again.
        batteryThreshold = BatterySettings.getLowBatteryThreshold(ctx);
    }

    @Override
    public void onDischargeTimeChanged(long remainingTime, int batteryPercentage) {
        // Updates that arrive before the view exists are ignored.
        if(needToChargeView != null){
            int state = View.GONE;
            // With a threshold of 20, a level of 20 shows the notice and a level of 21 hides it.
            if(batteryPercentage <= batteryThreshold) {
                state = View.VISIBLE;
            }
            needToChargeView.setVisibility(state);
        }
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);

        this.layoutResId = R.layout.battery_health_tip;
    }

    @Override
    public void onResume() {
    	// Registered in onResume and removed in onPause, so updates stop when the fragment leaves that state.
    	BatteryReporter.getInstance(this.getActivity()).addListener(this);
		super.onResume();
    }

    @Override
	public void onPause() {
		super.onPause();
		BatteryReporter.getInstance(this.getActivity()).removeListener(this);
	}

	@Override
	public void onFullyCharged() {
	}
}
