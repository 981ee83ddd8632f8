/*
 * Joins items into a builder, separated by newlines.
 */
package collect;

public final class Joiner {
    /**
     * Appends each item to builder, with "\n" between items.
     */
    public static StringBuilder joinTo(Iterable<?> items, StringBuilder builder) {
        // The separator starts empty, so no newline comes before the first item. An empty iterable
        // leaves builder unchanged, and a null item is appended as "null".
        String separator = "";
        for (Object item : items) {
            builder.append(separator).append(item);
            separator = "\n";
        }
        return builder;
    }
}
