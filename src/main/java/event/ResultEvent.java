/*
 * Immutable carrier that pairs an integer code with a payload whose type depends on the code;
 * WebActivity casts data according to the code.
 */
package event;

/**
 * An event for the activity: 101 save needs permission, 102 choose a file, 103/104 fullscreen
 * entered/left.
 */
public final class ResultEvent<T> {
    public final int code;

    public final T data;

    public ResultEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
