package com.pelvorio.mcplugins.prettyhitbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in client as the README does, each start in its own JVM (Mixin makes one transformer a JVM). */
class PrettyHitboxesTest {
    /**
     * Static, so every test in the class sees the same folder that the first start wrote
     * config/pretty-hitboxes.json into.
     */
    @TempDir
    static Path runFolder;
    static String firstStart;

    @BeforeAll
    static void startInEmptyFolder() throws Exception {
        firstStart = start(runFolder);
    }

    @Test
    void mainEntrypointLogsHello() {
        assertTrue(firstStart.contains("INFO pretty-hitboxes - Hello Fabric world!"), firstStart);
    }

    @Test
    void hitboxesReadShownOnlyAfterF3B() {
        // Both lines must appear in this order: false is printed before the flag is set and true
        // after it.
        assertTrue(firstStart.contains("hitboxes shown: false\nhitboxes shown: true\n"), firstStart);
    }

    @Test
    void modMenuOpensConfigScreenWithEveryOption() {
        assertShows(firstStart, "config screen pretty-hitboxes over Mods", "  showItemFrameHitboxes: true",
                "  hideBigDragonBox: false", "  entityRotationVectorColor: {\"red\":0,\"green\":0,\"blue\":255,\"alpha\":100}");
    }

    @Test
    void configWrittenWithDefaultsThenReadChanged() throws Exception {
        Path file = runFolder.resolve("config/pretty-hitboxes.json");
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("\"showBoundingBox\": true"), defaults);
        // Only the one key flips; every other option keeps its written default on the next start.
        Files.writeString(file, defaults.replace("\"showBoundingBox\": true", "\"showBoundingBox\": false"));
        String out = start(runFolder, "mob 0 0 0");
        // Mob height 1.8 gives eye height 1.8 × 0.85 = 1.53, drawn as a thin box from 1.52 to
        // 1.54, and width 0.6 gives x and z from -0.3 to 0.3.
        assertShows(out, "line 1: box -0.3 1.52 -0.3 to 0.3 1.54 0.3 #FFFF0000", "  showBoundingBox: false");
        // The full white box from the feet at y 0 must be gone once showBoundingBox is false.
        assertFalse(out.contains("line 1: box -0.3 0 -0.3"), out);
    }

    @Test
    void drawsSceneAtPartialTick(@TempDir Path folder) throws Exception {
        // At tick 0.5 the first mob sits half-way from x 9 to 10, at 9.5, so its box spans 9.2 to
        // 9.8 and reaches 64 + 1.8 = 65.8; with yaw 90 its look line runs from the eye 2 blocks
        // towards -x, to 7.5.
        String out = start(folder, "mob 10 64 0 from=9,64,0 yaw=90\nitem 2 64 2 target\nboat 5 64 5\n"
                + "mob 5 64.5625 5 from=5,64.5625,4 rides=3", "0.5");
        assertShows(out, "line 1: box 9.2 64 -0.3 to 9.8 65.8 0.3 #FFFFFFFF",
                "line 1: box 9.2 65.52 -0.3 to 9.8 65.54 0.3 #FFFF0000",
                "line 1: line 9.5 65.53 0 to 7.5 65.53 0 #FF0000FF",
                "line 2: box 1.875 64 1.875 to 2.125 64.25 2.125 #FF00FF00",
                "line 3: box 4.3125 64 4.3125 to 5.6875 64.5625 5.6875 #FFFFFFFF",
                "line 4: box 4.7 64.5625 4.2 to 5.3 64.625 4.8 #FF00FFFF");
        // split yields one piece more than there are matches, so this asserts exactly two shapes
        // for the boat.
        assertEquals(2, out.split("line 3: ").length - 1, out);
    }

    @Test
    void hiddenKindsDrawNothingAndHiddenDragonBoxKeepsParts(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("config"));
        // Written before the start, so the serializer reads this partial file instead of writing
        // defaults.
        Files.writeString(folder.resolve("config/pretty-hitboxes.json"), "{\"showItemHitboxes\": false, \"showThrowableItemHitboxes\": false,"
                + " \"showBoatHitboxes\": false, \"showPaintingHitboxes\": false, \"showItemFrameHitboxes\": false, \"hideBigDragonBox\": true}");
        // The dragon moves from z -2 to 0, so at tick 0.5 it is at z -1; target=1 makes its second
        // part the crosshair's target.
        String out = start(folder, "item 0 0 0\nthrown 0 0 0\nboat 0 0 0\npainting 0 0 0\nitem_frame 0 0 0\n"
                + "dragon 0 80 0 from=0,80,-2 target=1", "0.5");
        // Part 0 is 1 wide at 3 up and -6 along, so z -1 - 6 = -7 gives -7.5 to -6.5; the targeted
        // part 5 wide gives -3.5 to 1.5; eye height 8 × 0.85 = 6.8 puts the line at 86.8 ± 0.01.
        assertShows(out, "line 6: box -0.5 83 -7.5 to 0.5 84 -6.5 #FFFF00FF",
                "line 6: box -2.5 80 -3.5 to 2.5 85 1.5 #FF00FF00",
                "line 6: box -8 86.79 -9 to 8 86.81 7 #FFFF0000");
        assertFalse(out.matches("(?s).*line [1-5]: .*|.*line 6: box -8 80 .*"), out);
    }

    private static void assertShows(String out, String... lines) {
        for (String line : lines) {
            // The trailing newline makes each expected string match a whole printed line, not the
            // start of a longer number.
            assertTrue(out.contains(line + "\n"), line + " missing from\n" + out);
        }
    }

    private static String start(Path folder, String... sceneAndTick) throws Exception {
        // Uses the running JDK's java and this JVM's class path, so the child sees the mod, the
        // stubs and the test classes.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-classpath", System.getProperty("java.class.path"), "standin.Launch"));
        if (sceneAndTick.length > 0) {
            Files.writeString(folder.resolve("scene.txt"), sceneAndTick[0]);
            command.add("scene.txt");
            // Any argument after the scene text, such as the partial tick, follows the scene file
            // name.
            command.addAll(List.of(sceneAndTick).subList(1, sceneAndTick.length));
        }
        // The folder is the working directory, so config/ and scene.txt resolve inside it; stderr
        // is merged so a failure's trace lands in the assert message.
        Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
