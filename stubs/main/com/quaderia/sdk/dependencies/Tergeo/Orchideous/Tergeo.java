// Stand-in for the SDK's repackaged Tape InMemoryObjectQueue: hands on to com.squareup.tape.InMemoryObjectQueue (tape 1.2.3).
package com.quaderia.sdk.dependencies.Tergeo.Orchideous;

import com.squareup.tape.InMemoryObjectQueue;

public class Tergeo extends TapeQueue {

    public Tergeo() {
        super(new InMemoryObjectQueue());
    }
}
