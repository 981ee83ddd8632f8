/*
 * Func1 that ignores its argument and simulates a tap on the toolbar's report icon, so a page's
 * report takes the icon's own click path.
 */
package web;

import functions.Func1;
import results.NoResult;
import runtime.ArityLambda;

/**
 * A page's report asks the same confirmation as the report icon.
 */
public final class ReportHandler extends ArityLambda implements Func1 {
    public final WebFragment fragment;

    public ReportHandler(WebFragment fragment) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object report) {
        fragment.toolbarHelper.reportIcon.performClick();
        return NoResult.INSTANCE;
    }
}
