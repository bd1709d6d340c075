// Part of the Tape queue stand-ins (Orchideous, Tergeo): hands the SDK's queue calls on to a com.squareup.tape.ObjectQueue (tape 1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

import com.squareup.tape.ObjectQueue;

@SuppressWarnings({"rawtypes", "unchecked"})
abstract class TapeQueue implements Reducio {

    private final ObjectQueue real;

    TapeQueue(ObjectQueue real) {
        this.real = real;
    }

    @Override
    public int Alohomora() {
        return real.size();
    }

    @Override
    public void Alohomora(Object entry) {
        real.add(entry);
    }

    @Override
    public Object Flipendo() {
        return real.peek();
    }

    @Override
    public void Tergeo() {
        real.remove();
    }
}
