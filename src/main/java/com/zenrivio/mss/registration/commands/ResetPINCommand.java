/*
 * Command built for the reset-password token that RegistrationCommandFactory registers. It adds
 * the default locale as the "lo" field and calls setResponseRequired(false) at construction.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

import java.util.Locale;

public class ResetPINCommand extends BaseRegistrationCommand {

	public ResetPINCommand(String token, Context ctx) {
		super(ctx, token);

		this.setResponseRequired(false);

	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void addLocale() {
		String lang = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		/*
		 * Send only the language, if country is not available.
		 */
		String lo = (country.length() > 0) ? lang + "-" + country : lang;

		putField(Keys.lo.toString().toLowerCase(), lo);
	}

	public enum Keys {
		i, ae, lo, ph
	}

	public static final CommandCreator FACTORY = new CommandCreator() {

		@Override
		public Command create(Context ctx, String token) {
			return new ResetPINCommand(token, ctx);
		}
	};

}
