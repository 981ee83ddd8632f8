/*
 * Holds the app-wide task scope in a mutable static field, which is null until assigned.
 */
package appcore;

import tasks.TaskScope;

public final class AppScope {
    /**
     * Set by App.onCreate.
     */
    public static TaskScope coroutineScope;
}
