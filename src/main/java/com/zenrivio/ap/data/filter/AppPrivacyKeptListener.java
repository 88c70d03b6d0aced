package com.zenrivio.ap.data.filter;

import java.util.List;

/** Told which apps a list kept (e.g. the apps left after filtering the list by name). */
public interface AppPrivacyKeptListener {
    void onAppPrivacyKept(List<String> pkgs);
}
