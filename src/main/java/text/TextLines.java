/*
 * Line-splitting helper.
 */
package text;

import java.util.Arrays;
import java.util.List;

public final class TextLines {
    /**
     * Splits on \r\n, \n and \r, keeping empty lines.
     */
    public static List<String> lines(CharSequence text) {
        // The -1 limit keeps trailing empty strings, so "a\n" gives ["a", ""]. "\r\n" is tried
        // first, so it counts as a single break.
        return Arrays.asList(text.toString().split("\r\n|\n|\r", -1));
    }
}
