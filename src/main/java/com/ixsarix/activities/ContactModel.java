package com.ixsarix.activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The contact picker's data: all contacts, loaded once in the background, and the part of them
 * that the current search shows. Observers are told on the main thread.
 */
public class ContactModel {

    private final ArrayList<ContactLoader.Observer> observers = new ArrayList<ContactLoader.Observer>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<ContactItem> allContacts = new ArrayList<ContactItem>();
    private ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
    private volatile boolean loaded;
    private boolean loading;

    /** Starts loading the contacts unless they are loaded or loading already. */
    public synchronized void init(Context context) {
        if (loaded || loading) {
            return;
        }
        loading = true;
        final ContactLoader loader = new ContactLoader(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ContactItem> items = loader.load();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ContactModel.this) {
                            allContacts = items;
                            contacts = items;
                            loading = false;
                            loaded = true;
                        }
                        for (ContactLoader.Observer observer : copyObservers()) {
                            observer.onDataLoaded();
                            observer.onContactsChanged();
                        }
                    }
                });
            }
        }, "ContactModel").start();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the contacts whose name or number contains the text (case-insensitive); an empty text
     * shows all. Returns false, changing nothing, while the contacts are still loading.
     */
    public boolean filter(String wildcard) {
        if (!loaded) {
            return false;
        }
        ArrayList<ContactItem> result = new ArrayList<ContactItem>();
        String needle = wildcard == null ? "" : wildcard.trim().toLowerCase(Locale.getDefault());
        synchronized (this) {
            for (ContactItem item : allContacts) {
                if (needle.length() == 0
                        || (item.getName() != null && item.getName().toLowerCase(Locale.getDefault()).contains(needle))
                        || (item.getNumber() != null && item.getNumber().contains(needle))) {
                    result.add(item);
                }
            }
            contacts = result;
        }
        for (ContactLoader.Observer observer : copyObservers()) {
            observer.onContactsChanged();
        }
        return true;
    }

    /** The contacts the current search shows. */
    public synchronized ArrayList<ContactItem> getContacts() {
        return contacts;
    }

    /** Every loaded contact, whatever the search. */
    public synchronized Iterable<ContactItem> getAllContacts() {
        return new ArrayList<ContactItem>(allContacts);
    }

    public synchronized void addObserver(ContactLoader.Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(ContactLoader.Observer observer) {
        observers.remove(observer);
    }

    private synchronized ArrayList<ContactLoader.Observer> copyObservers() {
        return new ArrayList<ContactLoader.Observer>(observers);
    }
}
