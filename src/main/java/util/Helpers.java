/*
 * Static helpers for whitespace tests, list indexes, rethrowing a failure that arrives as a plain
 * result, and running a two-argument block on an executor.
 */
package util;

import java.util.List;
import java.util.concurrent.Executor;

import functions.Func2;
import tasks.TaskScope;

public final class Helpers {
    public static boolean isWhitespace(char c) {
        // Also accepts Unicode space characters such as the no-break space, which isWhitespace
        // alone rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static int lastIndex(List<?> list) {
        // Gives -1 for an empty list.
        return list.size() - 1;
    }

    /**
     * Rethrows a result that carries a failure.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof Throwable) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler see
            // that the branch ends here.
            throw Helpers.<RuntimeException>rethrow((Throwable) result);
        }
    }

    /**
     * Runs block with scope on dispatcher.
     */
    public static void launch(TaskScope scope, Executor dispatcher, Func2 block) {
        dispatcher.execute(() -> block.invoke(scope, null));
    }

    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        // The cast is erased, so checked throwables also escape without wrapping and without a
        // throws clause.
        throw (T) thrown;
    }
}
