// Stand-in for Forge's LazyOptional (not the real library): a value built on first use.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private T get() {
        if (supplier == null) return null;
        if (value == null) value = supplier.get();
        return value;
    }

    public boolean isPresent() {
        // Checks only for a supplier, so one that yields null still counts as present, unlike
        // Forge, whose isPresent resolves the value.
        return supplier != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = get();
        if (v != null) consumer.accept(v);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = get();
        if (v == null) return empty();
        U u = mapper.apply(v);
        return u == null ? empty() : of(() -> u);
    }

    public T orElse(T other) {
        T v = get();
        return v != null ? v : other;
    }
}
