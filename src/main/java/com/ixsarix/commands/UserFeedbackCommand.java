/*
 * Sends a user feedback request carrying the product version; the reply needs no handling.
 */
package com.ixsarix.commands;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.ixsarix.utils.CommonPhoneUtils;

public class UserFeedbackCommand extends WSBaseCommand {
	public static final CommandCreator FACTORY = new CommandCreator() {
		@Override
		public Command create(Context context, String token) {
			return new UserFeedbackCommand(token, context);
		}
	};

	protected UserFeedbackCommand(String token, Context context) {
		super(token, context);
	}

	@Override
	public void execute() {
		// No response handling requried for this command.

	}

	@Override
	protected String getAckMessage() {
		return "";
	}

	@Override
	public void populateKeys() {
		String buildVersion = CommonPhoneUtils.getProductVersion(context);
		putField(Keys.ver.toString(), buildVersion);
	}

	public enum Keys {
		ver, m, o, t, mod
	}

	/**
	 * Feedback reasons as single-bit flags, powers of two from 1 to 128, so several can be
	 * combined into one value. For example, reasons 1 and 3 give 1 | 4 = 5.
	 */
	public enum UserReasons {
		USER_FEEDBACK_REASON_1(1), USER_FEEDBACK_REASON_2(2), USER_FEEDBACK_REASON_3(
				4), USER_FEEDBACK_REASON_4(8), USER_FEEDBACK_REASON_5(16), USER_FEEDBACK_REASON_6(
				32), USER_FEEDBACK_REASON_7(64), USER_FEEDBACK_REASON_8(128);

		private long flag;

		UserReasons(long flag) {
			this.flag = flag;
		}

		public long getFlag() {
			return flag;
		}
	}
}
