/*
 * Gives Mod Menu a factory for the settings screen. AutoConfig builds that screen from
 * PrettyHitboxesConfig, so it only works once the client initializer has registered that class.
 */
package com.pelvorio.mcplugins.prettyhitbox;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PrettyHitboxesModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new config screen with the given parent.
        return parent -> AutoConfig.getConfigScreen(PrettyHitboxesConfig.class, parent).get();
    }
}
