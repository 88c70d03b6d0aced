package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;

/**
 * Data post command for the "xdatapost" token; the posting itself is done by BaseDataPostCommand.postData.
 */
public class XDataPostCommand extends BaseDataPostCommand {

	public XDataPostCommand(String token, Context ctx) {
		super(token, ctx);
	}

	public static final CommandCreator FACTORY = new CommandCreator() {

		@Override
		public Command create(Context ctx, String token) {
			return new XDataPostCommand(token, ctx);
		}
	};
}
