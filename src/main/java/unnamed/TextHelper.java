/*
 * Passes ')', str and the builder to a_2.c and returns its string result.
 */
package unnamed;

import org.apache.html.dom.a_2;

public abstract class TextHelper {
    public static String appendClosing(StringBuilder sb, String str) {
        return a_2.c(')', str, sb);
    }
}
