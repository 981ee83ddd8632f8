/*
 * Runnable that, each time it runs, dismisses the shared loading dialog through LoadingDialogs.
 * Since it touches a dialog, it must run on the main thread.
 */
package appcore;

import loading.LoadingDialogs;

/**
 * Posted once the report upload is over: the loading dialog goes.
 */
public final class PostedAction implements Runnable {
    public final int kind;

    public PostedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        LoadingDialogs.onPageLoaded();
    }
}
