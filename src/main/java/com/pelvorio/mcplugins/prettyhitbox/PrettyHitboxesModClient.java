/*
 * Registers PrettyHitboxesConfig with AutoConfig and a Gson serializer at client start, which must
 * precede the config lookups in the mixin and menu integration.
 */
package com.pelvorio.mcplugins.prettyhitbox;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PrettyHitboxesModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		AutoConfig.register(PrettyHitboxesConfig.class, GsonConfigSerializer::new);
	}
}
