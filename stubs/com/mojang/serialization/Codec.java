// Stand-in for Mojang's DataFixerUpper codecs (not the library's code): a value to and from a String.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(Function.identity(), Function.identity());

    /**
     * Real codecs return a DataResult; these return plain values.
     */
    String encode(A value);

    A decode(String encoded);

    static <A> Codec<A> of(Function<? super A, String> encoder, Function<String, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public String encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(String encoded) { return decoder.apply(encoded); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), str -> to.apply(decode(str)));
    }
}
