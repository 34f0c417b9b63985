// Stand-in for Minecraft's class_12180, the debug drawing calls: it draws nothing and records each shape asked for.
package net.minecraft;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class class_12180 {
    public static final List<String> DRAWN = new ArrayList<>();

    /**
     * Only the colour is recorded; the style's width is ignored here, while a real draw call uses
     * it. Coordinates are rounded to four places.
     */
    public static void method_75541(class_238 box, class_12179 style) {
        DRAWN.add(String.format("box %s %s %s to %s %s %s #%08X", n(box.field_1323), n(box.field_1322), n(box.field_1321), n(box.field_1320), n(box.field_1325), n(box.field_1324), style.argb()));
    }

    public static void method_75546(class_243 from, class_243 to, int argb, float width) {
        DRAWN.add(String.format("line %s %s %s to %s %s %s #%08X", n(from.field_1352), n(from.field_1351), n(from.field_1350), n(to.field_1352), n(to.field_1351), n(to.field_1350), argb));
    }

    private static String n(double v) {
        return new BigDecimal(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
