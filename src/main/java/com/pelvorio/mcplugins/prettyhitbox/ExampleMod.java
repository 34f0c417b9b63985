/*
 * Fabric mod entry point whose initializer only logs a greeting through a static logger shared
 * under the name "pretty-hitboxes".
 */
package com.pelvorio.mcplugins.prettyhitbox;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("pretty-hitboxes");
	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
