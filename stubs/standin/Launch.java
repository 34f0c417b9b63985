// Stand-in for Fabric Loader's launch: applies the mixins that fabric.mod.json names with sponge-mixin, then starts
// the stand-in client in a class loader that passes the game's, the stand-ins' and the mod's classes through Mixin.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launch extends ClassLoader {
    private static final String[] TRANSFORMED = {"net.minecraft.", "net.fabricmc.api.", "me.shedaniel.", "com.terraformersmc.", "com.pelvorio.", "standin.client."};
    static final Launch LOADER = new Launch();
    private static IMixinTransformer transformer;

    private Launch() {
        super(Launch.class.getClassLoader());
    }

    /** Arguments: a scene file, then a partial tick; both optional. */
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (InputStream in = LOADER.getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        MixinBootstrap.init();
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        LaunchService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        transformer = LaunchService.transformerFactory.createTransformer();
        LOADER.loadClass("standin.client.Client").getMethod("run", JsonObject.class, String[].class).invoke(null, mod, args);
    }

    /** Child first for the classes of the game, the stand-ins and the mod, each passed through Mixin's transformer. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : TRANSFORMED) {
            if (name.startsWith(prefix)) {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                    return loaded;
                }
            }
        }
        return super.loadClass(name, resolve);
    }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = LOADER.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
