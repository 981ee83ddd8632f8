/*
 * Shares proxy state: the port is parsed from the settings on every call, and taskSuccess is a
 * flag that one thread sets and others read.
 */
package app.blackace.app.data.config;

import java.util.concurrent.atomic.AtomicBoolean;

import app.blackace.app.lib.AppLib;

public final class AceConfig {
    public static final AceConfig INSTANCE = new AceConfig();

    /**
     * Set once the proxy has had time to start; loading dialogs show from then on.
     */
    private final AtomicBoolean taskSuccess = new AtomicBoolean(false);

    /**
     * Throws NumberFormatException when proxy_port is missing, because setting returns an empty
     * string for it.
     */
    public final int getMProxyPort() {
        return Integer.parseInt(AppLib.setting("proxy_port"));
    }

    public final AtomicBoolean getTaskSuccess() {
        return taskSuccess;
    }
}
