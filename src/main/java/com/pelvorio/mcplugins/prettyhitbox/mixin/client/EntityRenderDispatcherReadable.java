/*
 * Mixin accessor interface that exposes class_898's renderHitboxes field through a boolean getter,
 * reachable by casting a class_898 instance to this interface.
 */
package com.pelvorio.mcplugins.prettyhitbox.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_898.class)
@Environment(EnvType.CLIENT)
public interface EntityRenderDispatcherReadable {
    @Accessor("renderHitboxes")
    public boolean renderHitboxes();
}
