/*
 * Reads one logical versit property line from a reader, joining the physical lines that continue
 * it.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import com.torsavio.syncml.sdk.utils.BufferedReader;

import java.io.IOException;

public final class VersitIOUtils {

    private VersitIOUtils() {
    }

    /**
     * Once a line containing tagName has been seen, a trailing '=' marks a soft break and is
     * dropped. A following line that starts with a space or tab is also joined. Leading spaces and
     * tabs of each physical line are stripped. For example, "NOTE:ab=" then "cd" with tagName NOTE
     * yields "NOTE:abcd". Returns null only when the reader is already at its end.
     */
    public static String readCompleteLine(BufferedReader bufferedReader, String tagName) throws IOException {
        String userInputLine = bufferedReader.readLine();
        boolean isLhsDecoded = false;
        boolean isReadFinished = false;
        boolean isLineRead = false;
        StringBuilder tempBuffer = new StringBuilder();

        while (userInputLine != null) {
            isLineRead = true;
            if (!isLhsDecoded) {
                // Once set it stays true, so later continuation lines need not contain the tag.
                isLhsDecoded = userInputLine.contains(tagName);
            }

            int offset = 0;
            while (offset < userInputLine.length()
                    && (' ' == userInputLine.charAt(offset) || '\t' == userInputLine.charAt(offset))) {
                offset++;
            }

            if (isLhsDecoded && !userInputLine.isEmpty() && '=' == userInputLine.charAt(userInputLine.length() - 1)) {
                tempBuffer.append(userInputLine.substring(offset, userInputLine.length() - 1));
                isReadFinished = false;
            } else {
                tempBuffer.append(userInputLine.substring(offset));
                isReadFinished = true;
            }

            if (isReadFinished) {
                // Peeks one character, then reset rewinds so the next read still starts there. A
                // -1 at end of stream counts as finished.
                bufferedReader.mark(2);
                int next = bufferedReader.read();
                if (' ' == next || '\t' == next) {
                    isReadFinished = false;
                }
                bufferedReader.reset();
            }

            if (isReadFinished) {
                break;
            }
            userInputLine = bufferedReader.readLine();
        }

        if (isLineRead) {
            return tempBuffer.toString();
        } else {
            return null;
        }
    }
}
