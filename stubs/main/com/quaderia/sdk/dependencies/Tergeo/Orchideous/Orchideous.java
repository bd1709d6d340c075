// Stand-in for the SDK's repackaged Tape FileObjectQueue: hands on to com.squareup.tape.FileObjectQueue (tape 1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

import com.squareup.tape.FileObjectQueue;

import java.io.File;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Orchideous implements Reducio {

    private final FileObjectQueue real;

    public Orchideous(File file, Orchideous$Alohomora converter) throws IOException {
        real = new FileObjectQueue(file, converter);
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
