/*
 * Dagger module that binds the detail screen's item view factory under a named qualifier.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.di

import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.detailview.factory.CloudContentDetailItemViewFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class DetailScreenModule {

    @Singleton
    @Named("detail-provide-cloud-content-item-view")
    @Provides
    fun detailProvideCloudContentItemView(
        cloudContentDetailItemViewFactory: CloudContentDetailItemViewFactory
    ): CloudContentItemViewFactory = cloudContentDetailItemViewFactory
}
