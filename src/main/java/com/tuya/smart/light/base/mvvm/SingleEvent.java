package com.tuya.smart.light.base.mvvm;

/**
 * A value posted through LiveData that is to be acted on once, e.g. a toast: an observer that comes
 * back after a rotation finds it handled.
 */
public class SingleEvent<T> {
    private final T content;
    private boolean handled;

    public SingleEvent(T content) {
        this.content = content;
    }

    /** The content the first time, then null. */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}
