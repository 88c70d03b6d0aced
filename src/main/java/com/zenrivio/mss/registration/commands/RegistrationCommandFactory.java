/*
 * Maps command tokens to the creators that build them. A static table, filled once when the class
 * loads, holds each supported command name in lowercase (Locale.US). createCommand lowercases the
 * incoming token the same way, looks up its creator and builds the command with the stored
 * application context; an unknown token yields null.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.command.CommandFactory;
import com.zenrivio.commands.Commands;
import com.ixsarix.commands.IDataPostCommand;
import com.ixsarix.commands.XDataPostCommand;

import java.util.HashMap;
import java.util.Locale;

public class RegistrationCommandFactory implements CommandFactory {

	/**
	 * Keys are stored lowercased with Locale.US so that lookups in createCommand, which lowercase
	 * the same way, match regardless of the device's default locale.
	 */
	protected static final HashMap<String, CommandCreator> commandCreators = new HashMap<String, CommandCreator>();

	Context appContext = null;
	static {

		commandCreators.put(Commands.RESETPASSWORD.toString()
				.toLowerCase(Locale.US), ResetPINCommand.FACTORY);
		commandCreators.put(Commands.IDATAPOST.toString().toLowerCase(
				Locale.US), IDataPostCommand.FACTORY);
		commandCreators.put(Commands.XDATAPOST.toString().toLowerCase(
				Locale.US), XDataPostCommand.FACTORY);

	}

	public RegistrationCommandFactory(Context ctx, AttributeSet attr) {
		// Only the application context is kept, and every command created later receives it; attr
		// is not read.
		appContext = ctx.getApplicationContext();
	}

	@Override
	public Command createCommand(String token) {

		if (Logger.isLoggable("RegistrationCommandFactory", 3)) {
			Logger.d("RegistrationCommandFactory", "Token " + token);
		}

		Command result = null;
		// A token that differs from a registered name only in letter case finds the same creator;
		// a null token throws NullPointerException here.
		CommandCreator creator = commandCreators.get(token.toLowerCase(Locale.US));

		if (creator != null) {
			Logger.d("RegistrationCommandFactory", "creator !null ");
			// The creator receives the lowercased token, not the caller's original spelling.
			result = creator.create(appContext, token.toLowerCase(Locale.US));
		}

		return result;
	}

}
