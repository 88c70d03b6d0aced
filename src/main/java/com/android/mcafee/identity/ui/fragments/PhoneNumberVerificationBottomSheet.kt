/*
 * Bottom sheet with no members; all its behavior comes from BaseBottomSheetDialogFragment.
 */
package com.android.mcafee.identity.ui.fragments

import com.android.mcafee.widget.BaseBottomSheetDialogFragment

class PhoneNumberVerificationBottomSheet : BaseBottomSheetDialogFragment()
