/*
 * Value object whose url is stored as given.
 */
package proxy;

/**
 * Sends every scheme through url.
 */
public final class ProxyRule {
    public final String schemeFilter = "*";

    public final String url;

    public ProxyRule(String url) {
        this.url = url;
    }
}
