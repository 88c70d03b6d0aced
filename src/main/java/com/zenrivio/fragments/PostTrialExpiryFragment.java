/*
 * Fills in the texts that FreeTrialExpiryFragment shows: the customer id from DeviceUtils2, a body
 * text formatted with the stored MSISDN, and a "no thanks" label for the decline action.
 */
package com.zenrivio.fragments;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.DeviceUtils2;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.StringFormatter;
import com.quavevex.suite.R;

public class PostTrialExpiryFragment extends FreeTrialExpiryFragment {

	@Override
	protected String getCustomerId() {
		return DeviceUtils2.getCustomerId(getActivity());
	}

	@Override
	protected String getDisplayPrice() {
		// The VZWDisplayPrice extra is only logged; the returned text is built from the MSISDN.
		Logger.d("PostTrialExpiryFragment","displayprice :" + getActivity().getIntent().getStringExtra("VZWDisplayPrice"));
		String param[] = { DataStorage.getInstance(getActivity()).getMsisdn() };
		return StringFormatter.format(getString(R.string.vz_owner_expiry_ended_body_text), param);
	}

	@Override
	protected String getNotNowText() {
		return getString(R.string.nothanks);
	}

}
