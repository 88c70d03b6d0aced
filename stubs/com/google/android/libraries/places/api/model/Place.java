// Stand-in for the place model of the places SDK (served by no registry the build uses): a picked
// place with the address components that the address parsing reads. Without the SDK no place is
// ever picked, so nothing builds one but code that has the parts itself.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

public class Place {

    @Nullable
    private final AddressComponents addressComponents;

    public Place(@Nullable AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    @Nullable
    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    /** The place data that a search may be asked to return. */
    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS
    }
}
