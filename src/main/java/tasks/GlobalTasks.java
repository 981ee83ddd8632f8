/*
 * The app-wide TaskScope singleton, which App.onCreate installs into AppScope.
 */
package tasks;

public final class GlobalTasks implements TaskScope {
    public static final GlobalTasks instance = new GlobalTasks();
}
