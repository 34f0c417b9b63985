// Stand-in for Minecraft's class_1297, an entity: its position now and a tick before, size, look and vehicle.
package net.minecraft;

public class class_1297 {
    public class_243 pos = new class_243(0, 0, 0), prevPos = pos;
    public float width, height, yaw, pitch;
    public class_1297 vehicle;

    public class_243 method_73189() {
        return pos;
    }

    /** The position at the partial tick, between prevPos (0) and pos (1). */
    public class_243 method_30950(float tickProgress) {
        return prevPos.method_1019(pos.method_1020(prevPos).method_1021(tickProgress));
    }

    /** The bounding box: width across, height up from the feet. */
    public class_238 method_5829() {
        return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2, pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2);
    }

    /** The eye height, at 0.85 of the height. */
    public float method_5751() {
        return height * 0.85F;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public float method_17681() {
        return width;
    }

    /** Where a passenger rides: on top of this entity. */
    public class_243 method_52538(class_1297 passenger) {
        return pos.method_1031(0, height, 0);
    }

    /** The unit look vector from yaw and pitch in degrees. */
    public class_243 method_5828(float tickProgress) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
}
