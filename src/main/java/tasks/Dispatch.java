package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's single background executor.
 */
public final class Dispatch {
    /**
     * Runs launched tasks off the main thread, one after another.
     */
    public static final ExecutorService background = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "background");
        // Daemon threads do not keep the process alive, and with a single thread a slow task
        // delays every later one.
        thread.setDaemon(true);
        return thread;
    });
}
