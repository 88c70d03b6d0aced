package com.zenrivio.partner.web.ui;

import android.support.v4.app.Fragment;

/**
 * Base Fragment for the web lib
 */
public abstract class BaseFragment extends Fragment {

}
