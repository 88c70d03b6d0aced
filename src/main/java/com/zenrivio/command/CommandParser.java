package com.zenrivio.command;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Reads commands out of a message in the form that Command.toCommandString writes: one command a
 * line, "TOKEN -key value -key value ...", where a '-' in a value was sent as '~'.
 */
public final class CommandParser {

    private static final Pattern COMMAND_LINE =
            Pattern.compile("^[A-Za-z][A-Za-z0-9_]*(\\s+-[A-Za-z0-9_]+(\\s+[^\\s]+)*)*\\s*$");

    private CommandParser() {
    }

    /** True when every non-empty line of the message reads as a command. */
    public static boolean isCommand(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        boolean found = false;
        for (String line : message.split("\\r?\\n")) {
            String text = line.trim();
            if (text.isEmpty()) {
                continue;
            }
            if (!COMMAND_LINE.matcher(text).matches()) {
                return false;
            }
            found = true;
        }
        return found;
    }

    /**
     * The commands of the message, created by CommandManager under their tokens, with their fields
     * set. fromServer marks them as coming from the server (else as plain text from sender).
     */
    public static Command[] parse(Context context, String message, String sender, boolean fromServer) {
        List<Command> commands = new ArrayList<>();
        if (!isCommand(context, message)) {
            return new Command[0];
        }
        CommandManager manager = CommandManager.getInstance(context);
        for (String line : message.split("\\r?\\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length == 0 || words[0].isEmpty()) {
                continue;
            }
            Command command = manager.createCommand(words[0]);
            if (command == null) {
                continue;
            }
            command.setDirection(fromServer ? Command.Direction.INCOMING_FROM_SERVER : Command.Direction.INCOMING_PLAIN_TEXT);
            String key = null;
            StringBuilder value = new StringBuilder();
            for (int i = 1; i < words.length; i++) {
                if (words[i].startsWith("-") && words[i].length() > 1) {
                    putField(command, key, value);
                    key = words[i].substring(1).toLowerCase(Locale.US);
                    value.setLength(0);
                } else {
                    if (value.length() > 0) {
                        value.append(' ');
                    }
                    value.append(words[i]);
                }
            }
            putField(command, key, value);
            if (!fromServer && !TextUtils.isEmpty(sender)) {
                command.setLabel(sender);
            }
            commands.add(command);
        }
        return commands.toArray(new Command[0]);
    }

    private static void putField(Command command, String key, StringBuilder value) {
        if (key != null) {
            command.putField(key, value.toString().replace('~', '-'));
        }
    }
}
