/*
 * Holds the client options for hitbox drawing: eleven switches for which shapes and entity kinds
 * get drawn, and seven colours, each with a default. Every field is public, mutable and named as
 * its JSON key, so a Gson-based ConfigData serializer fills and writes it field by field, and a
 * key missing from the file keeps its default.
 */
package com.pelvorio.mcplugins.prettyhitbox;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
@Config(name = "pretty-hitboxes")
public class PrettyHitboxesConfig implements ConfigData {
    public boolean showBoundingBox = true;
    public boolean showEyeHeight = true;
    public boolean showPassengerPos = true;
    public boolean showEntityRotationVector = true;
    public boolean showItemHitboxes = true;
    public boolean showThrowableItemHitboxes = true;
    public boolean showBoatHitboxes = true;
    public boolean showPaintingHitboxes = true;
    public boolean showItemFrameHitboxes = true;
    public boolean differentColorWhenTargeted = true;
    public boolean hideBigDragonBox = false;

    /**
     * Alpha 100 is the top of its percentage range, so every default colour is fully opaque.
     */
    public Color boundingBoxColor = new Color(255, 255, 255, 100);
    public Color itemHitboxColor = new Color(255, 255, 0, 100);
    public Color entityTargetedColor = new Color(0, 255, 0, 100);
    public Color dragonPartColor = new Color(255, 0, 255, 100);
    public Color eyeHeightColor = new Color(255, 0, 0, 100);
    public Color passengerPosColor = new Color(0, 255, 255, 100);
    public Color entityRotationVectorColor = new Color(0, 0, 255, 100);

    /** Red, green and blue from 0 to 255; alpha a percentage from 0 to 100. */
    public static class Color {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        /**
         * Values are stored unchecked, so numbers outside 0 to 255 or 0 to 100 are kept as given.
         */
        public Color(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }
}
