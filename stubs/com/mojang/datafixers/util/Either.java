// Stand-in for Mojang's DataFixerUpper Either (not the library's code): one of two values.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.function.Function;

/**
 * Keeps the unset side as null, so map picks the function by which side is non-null.
 */
public final class Either<L, R> {
    private final L left;
    private final R right;

    private Either(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Either<L, R> left(L value) { return new Either<>(Objects.requireNonNull(value), null); }

    public static <L, R> Either<L, R> right(R value) { return new Either<>(null, Objects.requireNonNull(value)); }

    public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
        return left != null ? l.apply(left) : r.apply(right);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Either<?, ?> e && Objects.equals(e.left, left) && Objects.equals(e.right, right);
    }

    @Override
    public int hashCode() { return Objects.hash(left, right); }

    @Override
    public String toString() { return left != null ? "Left[" + left + "]" : "Right[" + right + "]"; }
}
