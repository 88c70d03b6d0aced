/*
 * One row in the mode list: a radio button mirrors the row's checked state, and a next arrow opens
 * EditModeFragment in the sub pane with this row's title, lock flag and profile name.
 * LaunchModeFragment fills profileName, modeTitle and locked on each refresh, and the
 * modeclickable XML attribute decides whether the arrow does anything.
 */
package com.zenrivio.modes;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.resources.R;

public class RadioEntryFragment extends EntryFragment {

    RadioButton radioButton;
    /**
     * Stays false unless the layout sets modeclickable, because readAttributes only assigns it for
     * attributes actually present.
     */
    private boolean modeClickable;
    ImageView nextButton;
    /**
     * locked, profileName and modeTitle are written directly by LaunchModeFragment.refreshModes
     * and read when the edit screen is opened.
     */
    boolean locked;
    String profileName;
    String modeTitle;
    private String fragmentClassName;
    private int fragmentContainerId;
    private String fragmentTag;

    @Override
    public boolean isClickable() {
        // Always true, so the row reacts to clicks whatever modeClickable says; that flag only
        // gates the next arrow.
        return true;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.radio_fragment_layout;
        // The edit screen is opened into R.id.subPane; fragmentTag is never assigned, so it goes
        // to startFragmentWithArgs as null.
        fragmentClassName = EditModeFragment.class.getName();
        fragmentContainerId = R.id.subPane;
        name = "RadioEntryFragment";
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.readAttributes(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioEntryFragment);

        // Iterates only over the attributes set in XML; with no modeclickable attribute the loop
        // leaves modeClickable at false, and the default of true never applies.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RadioEntryFragment_modeclickable) {
                modeClickable = a.getBoolean(attr, true);
            }
        }
        a.recycle();

    }

    public String getModeTitle() {
        return this.modeTitle;
    }

    @Override
    public void setChecked(boolean selected) {
        super.setChecked(selected);

        if (Tracer.isLoggable("RadioEntryFragment", 3)) Tracer.debug("RadioEntryFragment", "setSelected:::::::" + radioButton + " selected:" + selected);
        // setChecked can be called before onCreateView has found the radio button, so the base
        // state is updated and the widget is skipped.
        if (radioButton != null) {
            radioButton.setChecked(selected);
        }
    }

    public boolean isModeClickable() {
        return modeClickable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
        if (Tracer.isLoggable("RadioEntryFragment", 3)) Tracer.debug("RadioEntryFragment", "onCreate View:::::::" + radioButton);
        // The fragment itself handles radio clicks, so tapping the radio button or the row goes
        // through the same handler.
        radioButton.setOnClickListener(this);
        nextButton = (ImageView) view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isModeClickable()) {
                    openEditMode();
                }
            }
        });
        return view;
    }

    private void openEditMode() {
        Bundle args = new Bundle();
        // These keys are what the edit screen receives; the lock flag and titles reflect the most
        // recent refreshModes call.
        args.putString("EXTRA_MODE_TITLE", modeTitle);
        args.putBoolean("EXTRA_ISLOCKED", locked);
        args.putString("EXTRA_PROFILENAME", profileName);

        startFragmentWithArgs(fragmentClassName, fragmentContainerId, fragmentTag, args);
    }

}
