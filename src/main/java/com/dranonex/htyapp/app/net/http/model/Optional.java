/*
 * Holder for a value that may be null; getIncludeNull returns it unchanged.
 */
package com.dranonex.htyapp.app.net.http.model;

public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T getIncludeNull() {
        return value;
    }
}
