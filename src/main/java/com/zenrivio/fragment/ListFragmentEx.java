package com.zenrivio.fragment;

import androidx.fragment.app.ListFragment;

/**
 * Extension to the ListFragment
 */
public class ListFragmentEx extends ListFragment {
    
}
