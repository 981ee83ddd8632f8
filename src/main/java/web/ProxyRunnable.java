/*
 * Posts a ReloadRunnable with the same kind and fragment onto the activity's UI thread.
 */
package web;

/**
 * Runs once the proxy step is done: the home page loads on the main thread.
 */
public final class ProxyRunnable implements Runnable {
    public final int kind;

    public final WebFragment fragment;

    public ProxyRunnable(int kind, WebFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // requireActivity throws if the fragment has been detached by the time this runs.
        fragment.requireActivity().runOnUiThread(new ReloadRunnable(kind, fragment));
    }
}
