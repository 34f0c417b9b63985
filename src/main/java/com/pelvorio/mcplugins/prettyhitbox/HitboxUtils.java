/*
 * Tells whether the given object equals the one held by the hit result in class_310's field_1765,
 * and returns false when there is no hit result.
 */
package com.pelvorio.mcplugins.prettyhitbox;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public class HitboxUtils {
    public static boolean isTargeted(class_1297 entity) {
        class_239 target = class_310.method_1551().field_1765;
        // The null and kind checks come first, so the cast to class_3966 only runs on matching
        // hits.
        if (target != null && target.method_17783() == class_239.class_240.field_1331) {
            return ((class_3966) target).method_17782().equals(entity);
        } else {
            return false;
        }
    }
}
