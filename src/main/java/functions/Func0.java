/*
 * Function interface that takes no arguments and returns R.
 */
package functions;

public interface Func0<R> {
    R invoke();
}
