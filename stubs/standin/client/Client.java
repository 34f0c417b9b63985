// Stand-in for Minecraft with Fabric Loader and Mod Menu, as far as this mod needs them: runs the mod's entrypoints,
// turns hitbox drawing on as F3+B does, draws one frame of a scene and prints it, and opens the mod's config screens.
package standin.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvorio.mcplugins.prettyhitbox.mixin.client.EntityRenderDispatcherReadable;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class Client {
    public static void run(JsonObject mod, String[] args) throws Exception {
        for (Object entrypoint : entrypoints(mod, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints(mod, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }

        class_898 dispatcher = new class_898();
        System.out.println("hitboxes shown: " + ((EntityRenderDispatcherReadable) (Object) dispatcher).renderHitboxes());
        dispatcher.renderHitboxes = true; // F3+B
        System.out.println("hitboxes shown: " + ((EntityRenderDispatcherReadable) (Object) dispatcher).renderHitboxes());

        if (args.length > 0) {
            float tickProgress = args.length > 1 ? Float.parseFloat(args[1]) : 1.0F;
            class_12155 renderer = new class_12155();
            for (Map.Entry<Integer, class_1297> entity : scene(Path.of(args[0])).entrySet()) {
                if (dispatcher.renderHitboxes) {
                    renderer.method_75432(entity.getValue(), tickProgress, false);
                }
                class_12180.DRAWN.forEach(shape -> System.out.println("line " + entity.getKey() + ": " + shape));
                class_12180.DRAWN.clear();
            }
        }

        class_437 parent = new class_437("Mods", null, List.of());
        // Every modmenu entrypoint's screen is built at once over a fixed Mods parent; Mod Menu
        // builds one only when its config button is pressed.
        for (Object entrypoint : entrypoints(mod, "modmenu")) {
            class_437 screen = ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(parent);
            System.out.println("config screen " + screen.title + " over " + screen.parent.title);
            screen.lines.forEach(line -> System.out.println("  " + line));
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
        for (JsonElement name : names == null ? new JsonArray() : names) {
            // Each name is taken as a plain class made with its no-argument constructor; Fabric
            // Loader also accepts Class::member references and objects with an adapter and a
            // value, which this stub does not handle.
            entrypoints.add(Class.forName(name.getAsString(), true, Client.class.getClassLoader()).getDeclaredConstructor().newInstance());
        }
        return entrypoints;
    }

    /**
     * The entities of a scene file by line number, one a line: KIND X Y Z, then optional from=X,Y,Z (the position a
     * tick before), yaw=DEG, pitch=DEG, rides=N (rides the entity of line N) and target (target=K: the dragon's part K).
     */
    private static Map<Integer, class_1297> scene(Path file) throws Exception {
        Map<Integer, class_1297> entities = new TreeMap<>();
        Map<class_1297, Integer> rides = new HashMap<>();
        List<String> lines = Files.readAllLines(file);
        for (int n = 1; n <= lines.size(); n++) {
            String[] words = lines.get(n - 1).strip().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            class_1297 entity = switch (words[0]) {
                case "mob" -> sized(new class_1309(), 0.6F, 1.8F);
                case "item" -> sized(new class_1542(), 0.25F, 0.25F);
                case "thrown" -> sized(new class_1682(), 0.25F, 0.25F);
                case "boat" -> sized(new class_1690(), 1.375F, 0.5625F);
                case "painting" -> sized(new class_1534(), 1.0F, 1.0F);
                case "item_frame" -> sized(new class_1533(), 0.75F, 0.75F);
                case "dragon" -> sized(new class_1510(), 16.0F, 8.0F);
                default -> throw new IllegalArgumentException("line " + n + ": unknown kind " + words[0]);
            };
            entity.pos = entity.prevPos = vector(words[1], words[2], words[3]);
            Map<String, String> options = new HashMap<>();
            for (int i = 4; i < words.length; i++) {
                String[] option = words[i].split("=", 2);
                options.put(option[0], option.length > 1 ? option[1] : "");
            }
            if (options.containsKey("from")) {
                entity.prevPos = vector(options.get("from").split(","));
            }
            entity.yaw = Float.parseFloat(options.getOrDefault("yaw", "0"));
            entity.pitch = Float.parseFloat(options.getOrDefault("pitch", "0"));
            if (entity instanceof class_1510 dragon) {
                // Three parts at fixed offsets from the dragon; the game's Ender Dragon has eight,
                // placed each tick from its pose.
                dragon.parts = new class_1508[] {part(dragon, 1.0F, 3, -6), part(dragon, 5.0F, 0, 0), part(dragon, 2.0F, 1, 6)};
            }
            if (options.containsKey("rides")) {
                rides.put(entity, Integer.parseInt(options.get("rides")));
            }
            String target = options.get("target");
            if (target != null) {
                class_310.method_1551().field_1765 = new class_3966(target.isEmpty() ? entity : ((class_1510) entity).method_5690()[Integer.parseInt(target)]);
            }
            entities.put(n, entity);
        }
        rides.forEach((passenger, n) -> passenger.vehicle = entities.get(n));
        return entities;
    }

    /** A cubic dragon part at a fixed offset up and along from the dragon. */
    private static class_1508 part(class_1510 dragon, float size, double up, double along) {
        class_1508 part = sized(new class_1508(), size, size);
        part.pos = dragon.pos.method_1031(0, up, along);
        part.prevPos = dragon.prevPos.method_1031(0, up, along);
        return part;
    }

    private static <T extends class_1297> T sized(T entity, float width, float height) {
        entity.width = width;
        entity.height = height;
        return entity;
    }

    private static class_243 vector(String... xyz) {
        return new class_243(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
    }
}
