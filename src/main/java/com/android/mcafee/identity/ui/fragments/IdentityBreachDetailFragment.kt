/*
 * An empty fragment that adds no members to BaseFragment.
 */
package com.android.mcafee.identity.ui.fragments

import com.android.mcafee.ui.BaseFragment

class IdentityBreachDetailFragment : BaseFragment()
