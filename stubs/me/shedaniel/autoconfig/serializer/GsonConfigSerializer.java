// Stand-in for Cloth Config's AutoConfig GsonConfigSerializer: the config as JSON in config/NAME.json under the run folder.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.file = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    /** Reads the file; when it is missing, writes it with the defaults and gives them. */
    @Override
    public T deserialize() {
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    return GSON.fromJson(reader, configClass);
                }
            }
            T config = configClass.getDeclaredConstructor().newInstance();
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
