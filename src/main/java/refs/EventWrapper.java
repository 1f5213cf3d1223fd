package refs;

/**
 * A mutable holder shared between code that fills it and the listeners that read it later (the
 * shape of Kotlin's Ref.ObjectRef, with its field named value as the app's Java code reads it).
 */
public final class EventWrapper<T> {
    public T value;
}
