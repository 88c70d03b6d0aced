/*
 * Receives either the list of countries on success or a CountryListNotFoundException on failure.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.CountryListNotFoundException;
import com.zenrivio.android.vpn.result.data.Country;

import java.util.List;

public interface CountryListCallback {

    void success(List<Country> countryList);

    void failure(CountryListNotFoundException e);

}
