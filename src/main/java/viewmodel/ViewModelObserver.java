/*
 * LiveData observer that passes every changed value, unchanged, to one Func1 handler and drops
 * whatever the handler returns.
 */
package viewmodel;

import androidx.lifecycle.Observer;

import functions.Func1;

/**
 * Hands each value to handler.
 */
public final class ViewModelObserver implements Observer {
    public final Func1 handler;

    public final int kind;

    public ViewModelObserver(Func1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        handler.invoke(value);
    }
}
