// Stand-in for the places SDK's autocomplete type filter (served by no registry the build uses).
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
