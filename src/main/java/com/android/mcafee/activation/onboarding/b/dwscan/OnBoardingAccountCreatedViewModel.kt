/*
 * Empty view model that the account-created screen obtains in onCreate.
 */
package com.android.mcafee.activation.onboarding.b.dwscan

import androidx.lifecycle.ViewModel

class OnBoardingAccountCreatedViewModel : ViewModel() {
}
