// Stand-in for the SDK's repackaged Tape FileObjectQueue: hands on to com.squareup.tape.FileObjectQueue (tape 1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

import com.squareup.tape.FileObjectQueue;

import java.io.File;
import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Orchideous extends TapeQueue {

    public Orchideous(File file, Orchideous$Alohomora converter) throws IOException {
        super(new FileObjectQueue(file, converter));
    }
}
