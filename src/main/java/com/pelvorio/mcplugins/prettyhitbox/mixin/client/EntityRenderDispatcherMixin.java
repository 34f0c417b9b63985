/*
 * Replaces a static class_898 drawing method so that each entity's box outline, any class_1508
 * part boxes, an eye-height slab and a rotation-vector line are drawn with colours and visibility
 * read from PrettyHitboxesConfig on every call. The entity box is shifted to sit relative to the
 * entity's position. It is then coloured by entity type, and by whether isTargeted matches the
 * entity against the client's current hit result. Each class_1510 entity gets one combined box
 * plus a separate box for every part, and each part is translated inside its own push/pop pair.
 * Colour channels from the config are clamped into the ranges that the drawing calls take.
 */
package com.pelvorio.mcplugins.prettyhitbox.mixin.client;

import com.pelvorio.mcplugins.prettyhitbox.PrettyHitboxesConfig;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1508;
import net.minecraft.class_1510;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;
import net.minecraft.class_898;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_898.class)
@Environment(EnvType.CLIENT)
public class EntityRenderDispatcherMixin {
    /**
     * Maps a config channel into 0..1: colour channels are read on a 0–255 scale and alpha as a
     * 0–100 percentage. For example, red 300 gives 1.0, alpha 50 gives 0.5, and any negative value
     * gives 0.
     */
    private static float clampedColorValue(int colorValue, boolean isAlpha) {
        return Math.min(1.0f, Math.max(0.0f, colorValue / (isAlpha ? 100.0f : 255.0f)));
    }

    /**
     * Returns true only when the client's current hit result is of kind field_1331 and the entity
     * it holds has the same method_5667 value as the given entity.
     */
    private static boolean isTargeted(class_1297 entity) {
        // Returns false instead of dereferencing when there is no hit result at all.
        if (class_310.method_1551().field_1765 == null) return false;
        // Only this kind of hit result may be cast to class_3966 below; any other kind counts as
        // not targeted.
        if (class_310.method_1551().field_1765.method_17783() != class_239.class_240.field_1331) return false;
        class_3966 target = (class_3966) class_310.method_1551().field_1765;
        class_1297 targetEntity = target.method_17782();
        return targetEntity.method_5667() == entity.method_5667();
    }

    @Overwrite
    private static void method_3956(class_4587 matrices, class_4588 vertexConsumer, class_1297 entity, float tickDelta) {
        // The config is fetched from AutoConfig on each call, so changed settings apply to the
        // next drawn entity without a restart.
        PrettyHitboxesConfig config = AutoConfig.getConfigHolder(PrettyHitboxesConfig.class).getConfig();
        // Subtracts the entity position so the box is relative to the entity. For example, an
        // entity at x=10 with a box spanning 9.7..10.3 gives -0.3..0.3.
        class_238 box = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
        PrettyHitboxesConfig.Color bboxColor = config.boundingBoxColor;
        PrettyHitboxesConfig.Color targetColor = config.entityTargetedColor;
        if (config.showBoundingBox) {
            // Draw entity hitbox
            if (!(entity instanceof class_1510)) {
                // Colour precedence: the default box colour, then the item colour for class_1542,
                // then the targeted colour last, so targeting wins over both.
                PrettyHitboxesConfig.Color color = bboxColor;
                if (entity instanceof class_1542) {
                    color = config.itemHitboxColor;
                }
                if (config.differentColorWhenTargeted && isTargeted(entity)) color = targetColor;
                // Each nested test lets its type through unless that type's show flag is false; an
                // entity of none of these types always gets its box drawn.
                if (!(entity instanceof class_1542) || config.showItemHitboxes) {
                    if (!(entity instanceof class_3857) || config.showThrowableItemHitboxes) {
                        if (!(entity instanceof class_1690) || config.showBoatHitboxes) {
                            if (!(entity instanceof class_1534) || config.showPaintingHitboxes) {
                                if (!(entity instanceof class_1533) || config.showItemFrameHitboxes) {
                                    class_761.method_22982(matrices, vertexConsumer, box, clampedColorValue(color.red, false), clampedColorValue(color.green, false), clampedColorValue(color.blue, false), clampedColorValue(color.alpha, true));
                                }
                            }
                        }
                    }
                }
            } else {
                // For class_1510 the whole-body box takes the targeted colour when any one of its
                // parts is targeted.
                if (!config.hideBigDragonBox) {
                    class_1508[] parts = ((class_1510) entity).method_5690();
                    int partNum = parts.length;
                    boolean targeted = false;
                    for (int i = 0; i < partNum; i++) {
                        // Once a part has matched, the loop exits before calling isTargeted again.
                        if (targeted) break;
                        if (isTargeted(parts[i])) targeted = true;
                    }
                    PrettyHitboxesConfig.Color color = bboxColor;
                    if (targeted) color = targetColor;
                    class_761.method_22982(matrices, vertexConsumer, box, clampedColorValue(color.red, false), clampedColorValue(color.green, false), clampedColorValue(color.blue, false), clampedColorValue(color.alpha, true));
                }
            }
        }

        // Draw hitbox for Ender Dragon parts
        if (entity instanceof class_1510) {
            // Negated method_16436 result for the entity, built from tickDelta, field_6038 and the
            // current X. Each part offset below is the part's own value plus this, so a part whose
            // value is 4 above the entity's is translated by 4.
            double negatedEntityX = -class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317());
            double negatedEntityY = -class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318());
            double negatedEntityZ = -class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321());

            class_1508[] enderDragonParts = ((class_1510)entity).method_5690();
            int parts = enderDragonParts.length;

            for(int i = 0; i < parts; ++i) {
                PrettyHitboxesConfig.Color color = config.dragonPartColor;
                class_1508 enderDragonPart = enderDragonParts[i];
                if (config.differentColorWhenTargeted && isTargeted(enderDragonPart)) color = targetColor;
                // The push here and the pop at the end of each iteration stop one part's
                // translation from adding to the next part's or reaching the caller's matrices.
                matrices.method_22903();
                double partOffsetX = negatedEntityX + class_3532.method_16436(tickDelta, enderDragonPart.field_6038, enderDragonPart.method_23317());
                double partOffsetY = negatedEntityY + class_3532.method_16436(tickDelta, enderDragonPart.field_5971, enderDragonPart.method_23318());
                double partOffsetZ = negatedEntityZ + class_3532.method_16436(tickDelta, enderDragonPart.field_5989, enderDragonPart.method_23321());
                matrices.method_22904(partOffsetX, partOffsetY, partOffsetZ);
                // Part boxes still follow showBoundingBox, but the push, translate and pop run
                // either way, so the stack stays balanced.
                if (config.showBoundingBox) {
                    // Like the entity box, the part box is made relative to the part's own
                    // position, so the translation above places it.
                    class_761.method_22982(matrices, vertexConsumer, enderDragonPart.method_5829().method_989(-enderDragonPart.method_23317(), -enderDragonPart.method_23318(), -enderDragonPart.method_23321()), clampedColorValue(color.red, false), clampedColorValue(color.green, false), clampedColorValue(color.blue, false), clampedColorValue(color.alpha, true));
                }
                matrices.method_22909();
            }
        }

        // Draw eye height
        if (entity instanceof class_1309) {
            if (config.showEyeHeight) {
                PrettyHitboxesConfig.Color eyeHeightColor = config.eyeHeightColor;
                // The slab spans method_5751() ± 0.01 on Y and the box's full X and Z extent. For
                // example, an eye height of 1.62 gives 1.61..1.63.
                float eyeHeightOffset = 0.01F;
                class_761.method_22980(matrices, vertexConsumer, box.field_1323, entity.method_5751() - eyeHeightOffset, box.field_1321, box.field_1320, entity.method_5751() + eyeHeightOffset, box.field_1324, clampedColorValue(eyeHeightColor.red, false), clampedColorValue(eyeHeightColor.green, false), clampedColorValue(eyeHeightColor.blue, false), clampedColorValue(eyeHeightColor.alpha, true));
            }
        }

        // Draw rotation vector from eye height
        class_243 vec3d = entity.method_5828(tickDelta);
        // Both matrices come from the current stack entry, and the two line vertices below use
        // them for position and normal.
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        Matrix3f matrix3f = matrices.method_23760().method_23762();
        if (config.showEntityRotationVector) {
            // Uses the same type filters as the box, so hiding a type's hitbox also hides its
            // rotation line.
            if (!(entity instanceof class_1542) || config.showItemHitboxes) {
                if (!(entity instanceof class_3857) || config.showThrowableItemHitboxes) {
                    if (!(entity instanceof class_1690) || config.showBoatHitboxes) {
                        if (!(entity instanceof class_1534) || config.showPaintingHitboxes) {
                            if (!(entity instanceof class_1533) || config.showItemFrameHitboxes) {
                                PrettyHitboxesConfig.Color rotationVectorColor = config.entityRotationVectorColor;
                                // The start vertex sits at the method_5751 height. Colours are
                                // passed as 0–255 ints, with alpha converted from percent by
                                // integer division, so 50 becomes 127. vec3d also serves as the
                                // normal for both vertices.
                                vertexConsumer.method_22918(matrix4f, 0.0F, entity.method_5751(), 0.0F).method_1336(Math.min(255, Math.max(0, rotationVectorColor.red)), Math.min(255, Math.max(0, rotationVectorColor.green)), Math.min(255, Math.max(0, rotationVectorColor.blue)), Math.min(255, Math.max(0, rotationVectorColor.alpha * 255 / 100))).method_23763(matrix3f, (float)vec3d.field_1352, (float)vec3d.field_1351, (float)vec3d.field_1350).method_1344();
                                // The end vertex is the start plus vec3d times 2, so a unit vector
                                // gives a line two units long.
                                vertexConsumer.method_22918(matrix4f, (float)(vec3d.field_1352 * 2.0), (float)(entity.method_5751() + vec3d.field_1351 * 2.0), (float)(vec3d.field_1350 * 2.0)).method_1336(Math.min(255, Math.max(0, rotationVectorColor.red)), Math.min(255, Math.max(0, rotationVectorColor.green)), Math.min(255, Math.max(0, rotationVectorColor.blue)), Math.min(255, Math.max(0, rotationVectorColor.alpha * 255 / 100))).method_23763(matrix3f, (float)vec3d.field_1352, (float)vec3d.field_1351, (float)vec3d.field_1350).method_1344();
                            }
                        }
                    }
                }
            }
        }
    }
}
