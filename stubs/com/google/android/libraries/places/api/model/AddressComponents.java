// Stand-in for the places SDK's list of address components (served by no registry the build uses).
package com.google.android.libraries.places.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressComponents {

    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(new ArrayList<>(components));
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
