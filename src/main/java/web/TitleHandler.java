/*
 * Func1 that casts its argument to String and sets it as the host activity's title; any other type
 * throws ClassCastException.
 */
package web;

import functions.Func1;
import results.NoResult;
import runtime.ArityLambda;

/**
 * The activity's title becomes the page's.
 */
public final class TitleHandler extends ArityLambda implements Func1 {
    public final WebFragment fragment;

    public TitleHandler(WebFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object title) {
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().setTitle((String) title);
        return NoResult.INSTANCE;
    }
}
