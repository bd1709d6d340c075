// Stand-in for the SDK's repackaged Tape InMemoryObjectQueue: hands on to com.squareup.tape.InMemoryObjectQueue (tape 1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

import com.squareup.tape.InMemoryObjectQueue;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Tergeo implements Reducio {

    private final InMemoryObjectQueue real = new InMemoryObjectQueue();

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
