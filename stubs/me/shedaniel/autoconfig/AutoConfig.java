// Stand-in for Cloth Config's AutoConfig: registers config classes, holds what their serializer read, and makes their config screen.
package me.shedaniel.autoconfig;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass).deserialize());
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }

    /** A screen over the parent that shows each option with its current value. */
    public static Supplier<class_437> getConfigScreen(Class<? extends ConfigData> configClass, class_437 parent) {
        return () -> {
            List<String> lines = new ArrayList<>();
            new Gson().toJsonTree(getConfigHolder(configClass).getConfig()).getAsJsonObject()
                    .entrySet().forEach(option -> lines.add(option.getKey() + ": " + option.getValue()));
            return new class_437(configClass.getAnnotation(Config.class).name(), parent, lines);
        };
    }
}
