/*
 * Dagger factory for GroupItemDescriptionLogOutClearable, which receives the
 * GroupDescriptionItemManager provider itself rather than a resolved manager. create stores that
 * provider, and get passes it to newInstance and on to the constructor.
 */
package com.bridato.syncdrive.android.model.gui.description;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this binding as unscoped, so each get call returns a new object.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupItemDescriptionLogOutClearable_Factory implements Factory<GroupItemDescriptionLogOutClearable> {
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;

    @Override
    public GroupItemDescriptionLogOutClearable get() {
        // No manager is obtained here; one is created only when the clearable calls get on the
        // provider.
        return newInstance(groupDescriptionItemManagerProvider);
    }

    public GroupItemDescriptionLogOutClearable_Factory(Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider) {
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
    }

    public static GroupItemDescriptionLogOutClearable_Factory create(Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider) {
        return new GroupItemDescriptionLogOutClearable_Factory(groupDescriptionItemManagerProvider);
    }

    public static GroupItemDescriptionLogOutClearable newInstance(Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider) {
        return new GroupItemDescriptionLogOutClearable(groupDescriptionItemManagerProvider);
    }
}
