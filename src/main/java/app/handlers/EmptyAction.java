package app.handlers;

/**
 * Shared no-op. invoke does nothing except return ic.h_2.a.
 */
public final class EmptyAction extends sc.i_2 implements rc.a_2<ic.h_2> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public ic.h_2 invoke() {
        return ic.h_2.a;
    }

}
