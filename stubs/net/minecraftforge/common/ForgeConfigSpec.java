// Stand-in for Forge's config system (not the real library): a spec of typed values kept in a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Supports only boolean, int, double and enum values, a subset of Forge's builder, and reads the
 * bound file on each get without Forge's value cache.
 */
public class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private final Set<List<String>> sections = new HashSet<>();
    private CommentedFileConfig config;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> value : values.values()) {
            value.spec = this;
            for (int i = 1; i < value.path.size(); i++) sections.add(List.copyOf(value.path.subList(0, i)));
        }
        sections.addAll(sectionComments.keySet());
    }

    /** Binds the loaded file; get, set and save use it from now on. */
    public void setConfig(CommentedFileConfig config) {
        // Only binds the file; Forge's setConfig also corrects and saves a file that is not
        // correct, so here a bad file stays as loaded until correct is called.
        this.config = config;
    }

    public void save() {
        // Does nothing with no file bound, where Forge fails a null check.
        if (config != null) config.save();
    }

    /** True when every value is present, of its type and in its range, and no unknown key is present. */
    public boolean isCorrect(CommentedConfig config) {
        for (ConfigValue<?> value : values.values()) {
            if (!value.accepts(read(config, value.path))) return false;
        }
        return unknownKeys(config, new ArrayList<>()).isEmpty();
    }

    /** Puts back the default of every missing or invalid value, drops unknown keys, puts keys in spec order with their comments; returns the number of fixes. */
    public int correct(CommentedConfig config) {
        int fixes = unknownKeys(config, new ArrayList<>()).size();
        Map<List<String>, Object> kept = new LinkedHashMap<>();
        for (ConfigValue<?> value : values.values()) {
            Object raw = read(config, value.path);
            if (!value.accepts(raw)) {
                raw = value.storedDefault();
                fixes++;
            }
            kept.put(value.path, raw);
        }
        config.clear();
        config.clearComments();
        for (ConfigValue<?> value : values.values()) {
            config.set(value.path, kept.get(value.path));
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (config.get(e.getKey()) instanceof UnmodifiableConfig) config.setComment(e.getKey(), e.getValue());
        }
        return fixes;
    }

    private List<List<String>> unknownKeys(UnmodifiableConfig config, List<String> prefix) {
        List<List<String>> unknown = new ArrayList<>();
        for (UnmodifiableConfig.Entry entry : config.entrySet()) {
            List<String> path = new ArrayList<>(prefix);
            path.add(entry.getKey());
            Object raw = entry.getRawValue();
            if (sections.contains(path) && raw instanceof UnmodifiableConfig sub) unknown.addAll(unknownKeys(sub, path));
            else if (!values.containsKey(path)) unknown.add(path);
        }
        return unknown;
    }

    private static Object read(UnmodifiableConfig config, List<String> path) {
        try {
            return config.get(path);
        } catch (RuntimeException e) {
            return null; // a section on the path is not a table
        }
    }

    public static class Builder {
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (comment != null) sectionComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop more sections than were pushed");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment(null)));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            Class<E> type = defaultValue.getDeclaringClass();
            String allowed = Arrays.stream(type.getEnumConstants()).map(Enum::name).collect(Collectors.joining(", "));
            // Names are matched case-sensitively through Enum.valueOf, while Forge's defineEnum
            // matches them ignoring case by default.
            return add(new EnumValue<>(fullPath(path), defaultValue, takeComment("Allowed Values: " + allowed), type));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // Always writes min ~ max, where Forge writes > min or < max when an int bound is
            // Integer.MAX_VALUE or MIN_VALUE.
            return add(new IntValue(fullPath(path), defaultValue, takeComment("Range: " + min + " ~ " + max), min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment("Range: " + min + " ~ " + max), min, max));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unpopped config sections: " + currentPath);
            return new ForgeConfigSpec(new LinkedHashMap<>(values), new LinkedHashMap<>(sectionComments));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            if (values.containsKey(value.path)) throw new IllegalStateException("Config value defined twice: " + value.path);
            if (value.defaultValue == null || !value.accepts(value.storedDefault()))
                throw new IllegalArgumentException("Default value is not valid for " + value.path);
            values.put(value.path, value);
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private String takeComment(String extra) {
            String c = comment;
            comment = null;
            if (extra == null) return c;
            return c == null ? extra : c + "\n" + extra;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** The file's value; the default while no file is bound or when the stored value does not read back. */
        public T get() {
            if (spec == null || spec.config == null) return defaultValue;
            Object raw = read(spec.config, path);
            T value = raw == null ? null : fromStored(raw);
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot set config value before the config is loaded: " + path);
            spec.config.set(path, toStored(value));
        }

        boolean accepts(Object raw) {
            return raw != null && fromStored(raw) != null;
        }

        @SuppressWarnings("unchecked")
        T fromStored(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }

        Object toStored(T value) {
            return value;
        }

        Object storedDefault() {
            return toStored(defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, Integer defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer fromStored(Object raw) {
            return raw instanceof Integer || raw instanceof Long ? ((Number) raw).intValue() : null;
        }

        @Override
        boolean accepts(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) return false;
            long v = ((Number) raw).longValue();
            return v >= min && v <= max;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, Double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double fromStored(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : null;
        }

        @Override
        boolean accepts(Object raw) {
            if (!(raw instanceof Number n)) return false;
            double v = n.doubleValue();
            return v >= min && v <= max;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(List<String> path, T defaultValue, String comment, Class<T> type) {
            super(path, defaultValue, comment);
            this.type = type;
        }

        @Override
        T fromStored(Object raw) {
            if (type.isInstance(raw)) return type.cast(raw);
            if (!(raw instanceof String s)) return null;
            try {
                return Enum.valueOf(type, s);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        Object toStored(T value) {
            return value.name();
        }
    }
}
