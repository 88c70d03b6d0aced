/*
 * Declares an empty fragment that inherits all its behaviour from BaseFragment.
 */
package com.android.mcafee.identity.ui.fragments

import com.android.mcafee.ui.BaseFragment

class ChangePasswordHelpFragment : BaseFragment() {
}
