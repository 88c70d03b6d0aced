/*
 * Adds the activation ViewModels to a Dagger multibound map, one entry per ViewModel class. Each
 * Binds IntoMap method adds an entry whose key is the class given to ViewModelKey. Its value is
 * that ViewModel, built from the type's own injectable constructor or binding. Dagger can also
 * inject the map as a map of Providers, so a lookup creates an instance only when asked and
 * nothing here is built up front.
 */
package com.android.mcafee.activation.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.activation.onboarding.WhatsNewViewModel
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1
import com.android.mcafee.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Only the declarations matter, so the class is abstract and never instantiated. Internal limits
 * which Kotlin code can name it in a component's module list.
 */
@Module
internal abstract class ActivationViewModelModule {

    /**
     * Parameter names such as moviesListViewModel play no part, because Dagger matches on the
     * parameter type. That type should be the key class, so a lookup by that class returns that
     * type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingCreateAccountAuth0ViewModel::class)
    protected abstract fun onBoardingCreateAccountAuth0ViewModel(moviesListViewModel: OnBoardingCreateAccountAuth0ViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(WhatsNewViewModel::class)
    protected abstract fun whatsNewViewModel(whatsNewViewModel: WhatsNewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingViewModel::class)
    protected abstract fun onBoardingViewModel(onBoardingViewModel: OnBoardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionIntroViewModel::class)
    protected abstract fun subscriptionIntroViewModel(whatsNewViewModel: SubscriptionIntroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionIntroViewModelEx1::class)
    protected abstract fun subscriptionIntroViewModelEx1(subscriptionIntroViewModelEx1: SubscriptionIntroViewModelEx1): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhoneNumberVerificationViewModel::class)
    protected abstract fun licensePhoneNumberVerificationViewModel(phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PostRegistrationSetUpViewModel::class)
    protected abstract fun postRegistrationSetUpViewModel(moviesListViewModel: PostRegistrationSetUpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingCreateAccountViewModel::class)
    protected abstract fun onBoardingCreateAccountViewModel(moviesListViewModel: OnBoardingCreateAccountViewModel): ViewModel

    /**
     * Two methods with the same ViewModelKey class form a duplicate map key, which Dagger rejects
     * at compile time. A new ViewModel therefore needs its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LicenseCheckViewModel::class)
    protected abstract fun licenseCheckViewModel(licenseCheckViewModel: LicenseCheckViewModel): ViewModel


}
