// Stand-in for Minecraft's option instance (not the game's code): a value with its value set, callback and button.
package net.minecraft.client;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Holds one option value: set checks a new value against the ValueSet, falls back to the initial
 * value when it is invalid, and runs the callback only when the stored value changes. The ValueSet
 * also builds the widget, a cycling button for Enum and a slider for IntRange, and both write back
 * through set and then relabel themselves from the stored value.
 */
public final class OptionInstance<T> {
    public static final Enum<Boolean> f_231471_ = new Enum<>(List.of(Boolean.TRUE, Boolean.FALSE),
            Codec.STRING.xmap(Boolean::parseBoolean, String::valueOf));

    private final Component caption;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final T initialValue;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = Component.m_237115_(captionKey);
        this.tooltip = tooltip;
        this.toString = toString;
        this.values = values;
        this.initialValue = initialValue;
        this.onValueUpdate = onValueUpdate;
        this.value = initialValue;
    }

    public static <T> TooltipSupplier<T> m_231498_() {
        return value -> null;
    }

    public T get() { return value; }

    /** Sets a valid value (an invalid one falls back to the initial value); the callback runs when it changed. */
    public void set(T newValue) {
        // An invalid value falls back silently here, whereas the game's OptionInstance also logs
        // an error for it.
        T valid = values.validateValue(newValue).orElse(initialValue);
        if (!Objects.equals(value, valid)) {
            value = valid;
            onValueUpdate.accept(valid);
        }
    }

    public Component toString(T v) { return toString.toString(caption, v); }

    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return values.createButton(this, x, y, width);
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        Component apply(T value);
    }

    @FunctionalInterface
    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
        Optional<T> validateValue(T value);

        AbstractWidget createButton(OptionInstance<T> option, int x, int y, int width);
    }

    /** A fixed list of values; its button cycles through them. */
    public record Enum<T>(List<T> values, Codec<T> codec) implements ValueSet<T> {
        @Override
        public Optional<T> validateValue(T value) {
            return values.contains(value) ? Optional.of(value) : Optional.empty();
        }

        @Override
        public AbstractWidget createButton(OptionInstance<T> option, int x, int y, int width) {
            return new AbstractButton(x, y, width, 20, Options.m_231921_(option.caption, option.toString(option.get()))) {
                @Override
                public void m_5691_() {
                    int next = (values.indexOf(option.get()) + 1) % values.size();
                    option.set(values.get(next));
                    setMessage(Options.m_231921_(option.caption, option.toString(option.get())));
                }
            };
        }
    }

    /** Whole numbers from min to max; its button is a slider. */
    public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {
        @Override
        public Optional<Integer> validateValue(Integer value) {
            return value >= minInclusive && value <= maxInclusive ? Optional.of(value) : Optional.empty();
        }

        @Override
        public AbstractWidget createButton(OptionInstance<Integer> option, int x, int y, int width) {
            return new Slider(option, this, x, y, width);
        }
    }

    private static final class Slider extends AbstractWidget {
        private final OptionInstance<Integer> option;
        private final IntRange range;

        Slider(OptionInstance<Integer> option, IntRange range, int x, int y, int width) {
            super(x, y, width, 20, option.toString(option.get()));
            this.option = option;
            this.range = range;
        }

        private void setValueFromMouse(double mouseX) {
            double fraction = Math.max(0, Math.min(1, (mouseX - (m_252754_() + 4)) / (f_93618_ - 8)));
            option.set((int) Math.round(range.minInclusive() + fraction * (range.maxInclusive() - range.minInclusive())));
            setMessage(option.toString(option.get()));
        }

        @Override
        public void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

        @Override
        protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) { setValueFromMouse(mouseX); }

        @Override
        protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int x = m_252754_(), y = m_252907_();
            g.fill(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
            g.fill(x + 1, y + 1, x + f_93618_ - 1, y + f_93619_ - 1, 0xFF3F3F3F);
            int span = Math.max(1, range.maxInclusive() - range.minInclusive());
            int handle = x + (int) ((option.get() - range.minInclusive()) / (double) span * (f_93618_ - 8));
            g.fill(handle, y, handle + 8, y + f_93619_, m_198029_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.f_91062_ != null) g.m_280653_(mc.f_91062_, getMessage(), x + f_93618_ / 2, y + 6, 0xFFFFFF);
        }
    }
}
