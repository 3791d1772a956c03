/*
 * Keeps limb maximum health proportional to the player's vanilla maximum health, checked on every
 * server player tick. When max health divided by 20 differs from the modifier BodyUtils reports,
 * every limb gets the new multiplier and the client is sent each limb's new maximum. The death
 * check runs only after such a rescale.
 */
package net.calbezo.wnhealth.event.help;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartMaxHealthSyncS2C;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class MaxHealthChange {
    @SubscribeEvent
    public static void applyHealthModifier(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient()) return;

        Player player = event.player;
        // Limb health scales with the player's max health relative to the default 20
        final float modifier = player.getMaxHealth() / 20;


        if (player.isDeadOrDying()) return;
        if (modifier != BodyUtils.getHealthModifier(player)) {
            player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {
                for (LimbObject limbObject : body.getLimbs()) {
                    limbObject.setMaxHealthMultiplier(modifier);
                    // The int cast truncates, so a maximum of 7.5 is sent as 7.
                    ModPackages.sendToPlayer(new PartMaxHealthSyncS2C((int) limbObject.getMaxHealth(), limbObject.bodyPart), (ServerPlayer) player);
                }
            });

            // If BodyUtils reports the player dead after the rescale, vanilla health is set to 0.
            if (BodyUtils.isPlayerDead(player)) {
                player.setHealth(0.0F);
            }
        }

    }
}
