/*
 * Static entry points that route Android components to SolutionSdkInjector, with the overload
 * picked by component type. Activities and one-argument fragments pass straight through, while
 * receivers, services and content providers must extend the matching base class or an
 * IllegalClassException is thrown. The two-argument fragment overload instead searches parent
 * fragments, then the given activity, then its application for a HasAndroidInjector and injects
 * the fragment with the first one found.
 */
package com.minonia.android.common.injection;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.internal.Preconditions;

import org.apache.commons.lang.IllegalClassException;

public class InjectionWrapper {

    public static void inject(Activity activity){
        SolutionSdkInjector.inject(activity);
    }

    public static void inject(Fragment fragment, Activity fragmentActivity){
        Preconditions.checkNotNull(fragment, "fragment");
        HasAndroidInjector hasAndroidInjector = findHasFragmentInjector(fragment, fragmentActivity);
        // The injector is fetched only after the host is chosen; a null injector fails fast with
        // the host's class in the message.
        AndroidInjector<Object> injector = hasAndroidInjector.androidInjector();
        Preconditions.checkNotNull(injector, "%s.supportFragmentInjector() returned null", hasAndroidInjector.getClass());
        injector.inject(fragment);
    }

    public static void inject(Fragment fragment){
        SolutionSdkInjector.inject(fragment);
    }

    public static void inject(BroadcastReceiver broadcastReceiver, Context context){
        // Only InjectedBroadcastReceiver subclasses are accepted, because that injector overload
        // takes this type together with the context.
        if (broadcastReceiver instanceof InjectedBroadcastReceiver) {
            SolutionSdkInjector.inject((InjectedBroadcastReceiver) broadcastReceiver, context);
        } else {
            throw new IllegalClassException(
                "The class " + broadcastReceiver + " is not InjectedBroadcastReceiver instance");
        }
    }

    public static void inject(Service service){
        // InjectedService is tested before ForegroundIntentService; a service matching neither,
        // such as an InjectedIntentService, is rejected.
        if(service instanceof InjectedService) {
            SolutionSdkInjector.inject((InjectedService) service);
        }
        else if(service instanceof ForegroundIntentService){
            SolutionSdkInjector.inject((ForegroundIntentService) service);
        }
        else {
            throw new IllegalClassException(
                "The class " + service + " is not InjectedService instance");
        }
    }

    public static void inject(ContentProvider contentProvider){
        if(contentProvider instanceof InjectedContentProvider) {
            SolutionSdkInjector.inject((InjectedContentProvider) contentProvider);
        }
        else {
            throw new IllegalClassException(
                    "The class " + contentProvider + " is not InjectedContentProvider instance");
        }
    }

    private static HasAndroidInjector findHasFragmentInjector(Fragment fragment, Activity fragmentActivity) {
        // Walk up the parent fragments first, then fall back to the activity and its application
        Fragment parentFragment = fragment;
        // Starts from the fragment's parent, so the fragment itself is never chosen; the nearest
        // ancestor implementing HasAndroidInjector wins, so for a fragment inside A inside B, A is
        // checked before B.
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parentFragment;
            }
        }

        if (fragmentActivity instanceof HasAndroidInjector) {
            return (HasAndroidInjector) fragmentActivity;
        }

        // Reaching this point needs a non-null activity, since getApplication() is called on it.
        if (fragmentActivity.getApplication() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) fragmentActivity.getApplication();
        }

        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
