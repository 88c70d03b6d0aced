package com.ixsarix.core;

import android.app.job.JobParameters;
import android.content.Context;

import com.zenrivio.commandService.CommandJobServiceBase;
import com.ixsarix.dataStorage.DataStorage;

/** Sends the user update ("UU") with the account's details to the server. */
public class UserUpdateCheck extends ServerCheck {
    public UserUpdateCheck(DataStorage storage, Context context, CommandJobServiceBase service, JobParameters params) {
        super(storage, context, service, params);
    }

    public UserUpdateCheck(DataStorage storage, Context context, WSCommandCallback callback) {
        super(storage, context, callback);
    }

    @Override
    protected String token() {
        return "UU";
    }
}
