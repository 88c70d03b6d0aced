/*
 * Singleton ContactsNotificationListener whose cleanup callback does nothing, so cleanup
 * notifications sent to it have no effect.
 */
package com.minonia.vzauthentication.dependencies;

import com.minonia.android.notification.ContactsNotificationListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactsNotificationListenerImpl implements ContactsNotificationListener
{

    @Inject
    public ContactsNotificationListenerImpl()
    {
    }

    @Override
    public void notifyContactsCleanup()
    {

    }
}
