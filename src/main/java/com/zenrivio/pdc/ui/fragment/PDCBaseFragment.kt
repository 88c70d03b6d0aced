/*
 * Open base class that the fragments here extend; it adds nothing to BaseFragment.
 */
package com.zenrivio.pdc.ui.fragment

import com.android.mcafee.ui.BaseFragment

open class PDCBaseFragment: BaseFragment() { }
