package com.zenrivio.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Extension to the DialogFragment
 */
public class DialogFragmentEx extends DialogFragment {
    
}
