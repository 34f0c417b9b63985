/*
 * Replaces the body of class_12155.method_75432 with a configurable drawing of an entity's boxes.
 * Each call reads the current PrettyHitboxesConfig and cancels the original method. It then either
 * draws nothing, for the five entity types whose toggle is off, or draws its own shapes through
 * class_12180. Shapes come in order: the main box and any class_1510 part boxes, an eye-height
 * slab, a passenger seat square, then a look line. Boxes are shifted by the gap between the
 * entity's interpolated and current positions, and colours go through toArgb.
 */
package com.pelvorio.mcplugins.prettyhitbox.mixin.client;

import com.pelvorio.mcplugins.prettyhitbox.HitboxUtils;
import com.pelvorio.mcplugins.prettyhitbox.PrettyHitboxesConfig;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12155;
import net.minecraft.class_12179;
import net.minecraft.class_12180;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1508;
import net.minecraft.class_1510;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1542;
import net.minecraft.class_1682;
import net.minecraft.class_1690;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_9848;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_12155.class)
public abstract class EntityHitboxDebugRendererMixin {

    /**
     * Runs at the head of method_75432 and is cancellable, so calling ci.cancel() stops the
     * original body from running.
     */
    @Inject(method = "method_75432", at = @At("HEAD"), cancellable = true)
    private void prettyHitboxes(class_1297 entity, float tickProgress, boolean inLocalServer, CallbackInfo ci) {
        // Read on each call, so settings changed in the screen take effect on the next call
        // without a restart.
        PrettyHitboxesConfig config = AutoConfig.getConfigHolder(PrettyHitboxesConfig.class).getConfig();

        // Each disabled type cancels and returns, leaving that entity with no box, eye slab, seat
        // square or look line at all.
        if (entity instanceof class_1542 && !config.showItemHitboxes) {
            ci.cancel();
            return;
        }

        if (entity instanceof class_1682 && !config.showThrowableItemHitboxes) {
            ci.cancel();
            return;
        }

        if (entity instanceof class_1690 && !config.showBoatHitboxes) {
            ci.cancel();
            return;
        }

        if (entity instanceof class_1534 && !config.showPaintingHitboxes) {
            ci.cancel();
            return;
        }

        if (entity instanceof class_1533 && !config.showItemFrameHitboxes) {
            ci.cancel();
            return;
        }

        // Every other entity also cancels the original drawing, so all shapes shown from here on
        // are drawn by this method instead.
        ci.cancel();

        class_243 entityPos = entity.method_73189();
        class_243 interpolatedPos = entity.method_30950(tickProgress);
        // delta is the interpolated position minus the current one; e.g. a current x of 10.0 and
        // an interpolated x of 9.8 give -0.2, moving each box by -0.2 along x.
        class_243 delta = interpolatedPos.method_1020(entityPos);

        if (config.showBoundingBox) {
            PrettyHitboxesConfig.Color bboxColor = config.boundingBoxColor;
            if (entity instanceof class_1542) {
                bboxColor = config.itemHitboxColor;
            }
            // Checked after the item colour, so the targeted colour wins for a class_1542 when
            // HitboxUtils.isTargeted is true.
            if (config.differentColorWhenTargeted && HitboxUtils.isTargeted(entity)) {
                bboxColor = config.entityTargetedColor;
            }

            boolean drawMainBox = true;
            // Hides only the class_1510's own box; its part boxes below are still drawn.
            if (entity instanceof class_1510 && config.hideBigDragonBox) {
                drawMainBox = false;
            }

            if (drawMainBox) {
                class_238 box = entity.method_5829().method_997(delta);
                class_12180.method_75541(box, class_12179.method_75536(toArgb(bboxColor), 1.0F));
            }

            if (entity instanceof class_1510 dragon) {
                for (class_1508 part : dragon.method_5690()) {
                    PrettyHitboxesConfig.Color partColor = config.dragonPartColor;
                    if (config.differentColorWhenTargeted && HitboxUtils.isTargeted(part)) {
                        partColor = config.entityTargetedColor;
                    }

                    // Each part gets its own delta from its own positions instead of reusing the
                    // parent's.
                    class_243 partPos = part.method_73189();
                    class_243 partInterpolated = part.method_30950(tickProgress);
                    class_243 partDelta = partInterpolated.method_1020(partPos);

                    class_238 partBox = part.method_5829().method_997(partDelta);
                    class_12180.method_75541(partBox, class_12179.method_75536(toArgb(partColor), 1.0F));
                }
            }
        }

        // Only class_1309 instances get the eye slab.
        if (config.showEyeHeight && entity instanceof class_1309) {
            class_238 box = entity.method_5829().method_997(delta);
            float eyeHeightOffset = 0.01F;
            double eyeY = entity.method_5751();
            // A full-width slab 0.02 tall, centred on the box's min Y plus eyeY; e.g. min Y 64.0
            // and eyeY 1.62 give 65.61 to 65.63.
            class_238 eyeBox = new class_238(box.field_1323, box.field_1322 + eyeY - eyeHeightOffset, box.field_1321, box.field_1320, box.field_1322 + eyeY + eyeHeightOffset, box.field_1324);
            class_12180.method_75541(eyeBox, class_12179.method_75536(toArgb(config.eyeHeightColor), 1.0F));
        }

        if (config.showPassengerPos) {
            class_1297 vehicle = entity.method_5854();
            if (vehicle != null) {
                // The seat point from vehicle.method_52538 is shifted by the rider's own delta,
                // not the vehicle's.
                class_243 ridePos = vehicle.method_52538(entity).method_1019(delta);
                // Half the smaller width of the two; e.g. 1.375 and 0.6 give halfWidth 0.3, a
                // 0.6-wide square 0.0625 tall.
                float halfWidth = Math.min(vehicle.method_17681(), entity.method_17681()) / 2.0F;
                float thickness = 0.0625F;
                // The square sits on ridePos and rises by thickness, centred on it in x and z.
                class_238 posBox = new class_238(ridePos.field_1352 - halfWidth, ridePos.field_1351, ridePos.field_1350 - halfWidth, ridePos.field_1352 + halfWidth, ridePos.field_1351 + thickness, ridePos.field_1350 + halfWidth);
                class_12180.method_75541(posBox, class_12179.method_75536(toArgb(config.passengerPosColor), 1.0F));
            }
        }

        if (config.showEntityRotationVector) {
            boolean skipByType = (entity instanceof class_1542 && !config.showItemHitboxes)
                    || (entity instanceof class_1682 && !config.showThrowableItemHitboxes)
                    || (entity instanceof class_1690 && !config.showBoatHitboxes)
                    || (entity instanceof class_1534 && !config.showPaintingHitboxes)
                    || (entity instanceof class_1533 && !config.showItemFrameHitboxes);

            if (!skipByType) {
                // The line starts at the interpolated position raised by method_5751 and ends at
                // that point plus method_5828 scaled by 2.
                class_243 eyePos = interpolatedPos.method_1031(0.0, entity.method_5751(), 0.0);
                class_243 lookVec = entity.method_5828(tickProgress);
                class_12180.method_75546(eyePos, eyePos.method_1019(lookVec.method_1021(2.0)), toArgb(config.entityRotationVectorColor), 1.0F);
            }
        }
    }

    /**
     * Alpha is divided by 100 and the colour channels by 255; e.g. alpha 50 and red 255 pass 0.5
     * and 1.0 to method_61318, which returns the int colour.
     */
    private static int toArgb(PrettyHitboxesConfig.Color c) {
        return class_9848.method_61318(c.alpha / 100.0F, c.red / 255.0F, c.green / 255.0F, c.blue / 255.0F);
    }
}
