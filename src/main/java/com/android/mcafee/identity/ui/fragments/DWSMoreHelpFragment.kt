/*
 * Declares a help fragment that adds nothing beyond BaseFragment.
 */
package com.android.mcafee.identity.ui.fragments

import com.android.mcafee.ui.BaseFragment

class DWSMoreHelpFragment : BaseFragment() {
}
