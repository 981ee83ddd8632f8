/*
 * Lazy-holder singleton: INSTANCE is created on first access to Holder, and controller stays null
 * until assigned.
 */
package proxy;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;

public final class ProxyManager {
    public ProxyControllerBoundaryInterface controller;

    public static final class Holder {
        public static final ProxyManager INSTANCE = new ProxyManager();
    }
}
