// Stand-in for the places SDK's autocomplete search field (served by no registry the build uses):
// a text field and a search button under the ids the app looks up. There is no place service
// behind it, so no suggestion is offered and no place is picked; the typed text stays in the field,
// where the app reads it.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private EditText mInput;
    private CharSequence mText;
    private TypeFilter mTypeFilter;
    private final List<Place.Field> mPlaceFields = new ArrayList<>();
    private final List<String> mCountries = new ArrayList<>();
    @Nullable
    private PlaceSelectionListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton button = new ImageButton(context);
        button.setId(appId(context, "places_autocomplete_search_button"));
        mInput = new EditText(context);
        mInput.setId(appId(context, "places_autocomplete_search_input"));
        mInput.setSingleLine(true);
        if (mText != null) {
            mInput.setText(mText);
        }
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return root;
    }

    private static int appId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setTypeFilter(@Nullable TypeFilter typeFilter) {
        mTypeFilter = typeFilter;
    }

    public void setPlaceFields(@NonNull List<Place.Field> placeFields) {
        mPlaceFields.clear();
        mPlaceFields.addAll(placeFields);
    }

    public void setCountry(@Nullable String country) {
        mCountries.clear();
        if (country != null) {
            mCountries.add(country);
        }
    }

    public void setText(@Nullable CharSequence text) {
        mText = text;
        if (mInput != null) {
            mInput.setText(text);
        }
    }

    public void setOnPlaceSelectedListener(@Nullable PlaceSelectionListener listener) {
        mListener = listener;
    }
}
