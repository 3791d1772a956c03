// Stand-in for Minecraft's mutable chat component (not the game's code): resolves translation keys through Language.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    /**
     * Only %s, %n$s and %% are matched, so other specifiers stay as literal text; the game shows
     * the bare key instead.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent create(String text, String key, Object[] args) {
        return new MutableComponent(text, key, args);
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Component arguments keep their own styles. */
    private void visitContents(BiConsumer<Style, String> out, Style own) {
        if (key == null) {
            out.accept(own, text);
            return;
        }
        String format = Language.getInstance().getOrDefault(key);
        List<Runnable> parts = new ArrayList<>();
        Matcher m = ARG.matcher(format);
        int next = 0;
        int last = 0;
        while (m.find()) {
            String before = format.substring(last, m.start()) + (m.group(2).equals("%") ? "%" : "");
            parts.add(() -> out.accept(own, before));
            last = m.end();
            if (m.group(2).equals("%")) continue;
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) {
                out.accept(own, key);
                return;
            }
            Object arg = args[index];
            if (arg instanceof Component c) parts.add(() -> c.visit(out, own));
            else parts.add(() -> out.accept(own, arg instanceof FormattedText t ? t.getString() : String.valueOf(arg)));
        }
        String rest = format.substring(last);
        parts.add(() -> out.accept(own, rest));
        parts.forEach(Runnable::run);
    }

    @Override
    public void visit(BiConsumer<Style, String> out, Style parent) {
        Style own = style.applyTo(parent);
        visitContents(out, own);
        for (Component sibling : siblings) sibling.visit(out, own);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        visit((s, t) -> sb.append(t), Style.EMPTY);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && Arrays.deepEquals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(text, key, Arrays.deepHashCode(args), style, siblings); }

    @Override
    public String toString() { return getString(); }
}
