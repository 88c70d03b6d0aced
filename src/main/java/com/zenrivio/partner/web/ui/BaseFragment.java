package com.zenrivio.partner.web.ui;

import androidx.fragment.app.Fragment;

/**
 * Base Fragment for the web lib
 */
public abstract class BaseFragment extends Fragment {

}
