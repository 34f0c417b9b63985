// Stand-in for Minecraft's class_437, a screen: its title, the screen it returns to, and the lines it shows.
package net.minecraft;

import java.util.List;

public class class_437 {
    public final String title;
    public final class_437 parent;
    public final List<String> lines;

    public class_437(String title, class_437 parent, List<String> lines) {
        this.title = title;
        this.parent = parent;
        this.lines = lines;
    }
}
