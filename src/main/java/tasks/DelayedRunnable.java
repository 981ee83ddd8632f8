/*
 * Runnable that sets AceConfig's taskSuccess flag to true; the flag is atomic, so readers on other
 * threads see the change.
 */
package tasks;

import app.blackace.app.data.config.AceConfig;

/**
 * Posted after the proxy starts; from then on page loads show the loading dialog.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AceConfig.INSTANCE.getTaskSuccess().set(true);
    }
}
