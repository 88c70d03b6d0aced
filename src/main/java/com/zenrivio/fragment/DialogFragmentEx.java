package com.zenrivio.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Extension to the DialogFragment
 */
public class DialogFragmentEx extends DialogFragment {
    
}
