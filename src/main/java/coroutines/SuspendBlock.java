/*
 * Base for resumable blocks. completion is the continuation fixed at construction, invokeSuspend
 * runs the body with the previous result, and create must return a new block bound to another
 * completion.
 */
package coroutines;

import continuations.Resumable;

/**
 * A block that runs from invokeSuspend; create makes a fresh copy for each launch.
 */
public abstract class SuspendBlock implements Resumable<Object> {
    public final Resumable completion;

    public SuspendBlock(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public abstract Resumable<?> create(Object value, Resumable<?> completion);
}
