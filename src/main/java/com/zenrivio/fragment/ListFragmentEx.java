package com.zenrivio.fragment;

import android.support.v4.app.ListFragment;

/**
 * Extension to the ListFragment
 */
public class ListFragmentEx extends ListFragment {
    
}
