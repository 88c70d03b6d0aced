package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

/**
 * Data post command for the "idatapost" token; the posting itself is done by BaseDataPostCommand.postData.
 */
public class IDataPostCommand extends BaseDataPostCommand {

	public IDataPostCommand(String token, Context ctx) {
		super(token, ctx);
	}

	public static final CommandCreator FACTORY = new CommandCreator() {

		@Override
		public Command create(Context ctx, String token) {
			return new IDataPostCommand(token, ctx);
		}
	};
}
