/*
 * Gives callers one shared zero-argument callback, INSTANCE, to pass wherever a Function0 of Unit
 * is required and nothing should happen.
 */
package app.handlers;

/**
 * Shared no-op. invoke does nothing except return kotlin.Unit.INSTANCE.
 */
public final class EmptyCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        // The 0 passed to Lambda is the function's arity, matching the argument-free invoke.
        super(0);
    }

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }

}
