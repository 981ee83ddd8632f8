/*
 * Function interface that takes one argument and returns R.
 */
package functions;

public interface Func1<P, R> {
    R invoke(P p);
}
