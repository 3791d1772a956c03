/*
 * Forge handlers that attach the body capability to players and keep clients in sync with it. When
 * a player joins a level, that player receives the datapack lists, the config values, and each
 * limb's state and max health. Every player in the m_11314_() list learns which of the joiner's
 * parts are destroyed, and the joiner learns the same about each of them. Respawn clears the
 * destroyed flags on all listed clients, and item pickups pass entries looked up by id to m_7281_.
 * Three data loaders are added on each reload. sendDestruction is the single path for destruction
 * packets.
 */
package net.calbezo.wnhealth.event;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.data.DamageTargetLoader;
import net.calbezo.wnhealth.data.DamageTypeLoader;
import net.calbezo.wnhealth.data.HealingItemLoader;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.ConfigSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.DatapackSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartDestructionSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartMaxHealthSyncS2C;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class ModEvents {
    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // The presence check keeps a second provider from being added under the same
        // wnhealth:capabilities key; non-player entities get nothing.
        if ((event.getObject() instanceof Player player
                && !player.getCapability(CapabilityProvider.BODY).isPresent()))
            event.addCapability(new ResourceLocation("wnhealth", "capabilities"), new CapabilityProvider());
    }

    @SubscribeEvent
    public static void onPlayerAppear(EntityJoinLevelEvent event) {
        // Stops when the level's f_46443_ flag is set; the ServerPlayer casts below rely on the
        // entity being a ServerPlayer on the remaining path.
        if (event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof Player player) {
            // Sent ahead of any limb packet: the current DamageType and HealingItem lists, then
            // the config values, including the blood value from Vitals.BLOOD.
            ModPackages.sendToPlayer(new DatapackSyncS2C(DamageType.list, HealingItem.list), (ServerPlayer) player);

            ModPackages.sendToPlayer(new ConfigSyncS2C(CommonConfigValues.bleedingSpeed, Vitals.BLOOD.get().doubleValue(),
                    CommonConfigValues.legsForceCrawlPercentage,
                    CommonConfigValues.legsJumpAbilityPercentage,
                    CommonConfigValues.vignetteVisibility,
                    CommonConfigValues.bleedingEnabled), (ServerPlayer) player);

            // Sync the joining player's own limbs and tell everyone about its destroyed parts
            player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {

                // A body whose HEAD limb is null is treated as not yet set up and is filled by
                // init(), so getLimbs() has entries to send.
                if (body.getLimb(BodyPart.HEAD) == null) body.init();

                for (LimbObject limb : body.getLimbs()) {
                    ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(),
                            limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);

                    // Max health is cast to int, so a fractional value is truncated; for example,
                    // 7.9 goes out as 7.
                    ModPackages.sendToPlayer(new PartMaxHealthSyncS2C(((int) limb.getMaxHealth()), limb.bodyPart),
                            (ServerPlayer) player);

                    // Each limb's destroyed flag for the joiner goes to every listed player, so n
                    // listed players and k limbs mean n × k packets.
                    for (ServerPlayer serverPlayer : event.getLevel().m_7654_().m_6846_().m_11314_())
                        sendDestruction(serverPlayer, player, limb.bodyPart, limb.isDestructed());
                }
            });


            // Tell the joining player about the destroyed parts of everyone online
            for (Player sender : event.getLevel().m_7654_().m_6846_().m_11314_()) {
                // The reverse direction: each listed player's limbs are reported to the joiner,
                // one packet per limb, and players without the capability are skipped by
                // ifPresent.
                sender.getCapability(CapabilityProvider.BODY).ifPresent(body -> {
                    for (LimbObject limb : body.getLimbs())
                        sendDestruction((ServerPlayer) player, sender, limb.bodyPart, limb.isDestructed());
                });
            }

            BodyUtils.isPlayerDead(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        // Stops when f_46443_ is set on the player's level.
        if (player.m_9236_().f_46443_) return;

        // Sends false for every BodyPart in allParts() to every listed player, marking all of the
        // respawned player's parts as not destroyed on each client; the capability itself is not
        // changed here.
        for (ServerPlayer serverPlayer : player.m_20194_().m_6846_().m_11314_())
            for (BodyPart part : BodyPart.allParts())
                sendDestruction(serverPlayer, (player), part, false);
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        Player player = event.getEntity();
        ItemStack stack = event.getStack();

        // Stops on a level whose f_46443_ flag is set.
        if (player.m_9236_().f_46443_) return;

        // Picking up MEDICAL_LEAF passes three entries from m_7465_(), looked up by id, to
        // m_7281_. If any id is not found, orElseThrow throws NoSuchElementException and the
        // handler ends.
        if (stack.m_150930_(ModItems.MEDICAL_LEAF.get())) {
            player.m_7281_(Set.of(
                    player.m_9236_().m_7465_().m_44043_(new ResourceLocation("wnhealth", "medical_herbs")).orElseThrow(),
                    player.m_9236_().m_7465_().m_44043_(new ResourceLocation("wnhealth", "medical_ointment")).orElseThrow(),
                    player.m_9236_().m_7465_().m_44043_(new ResourceLocation("wnhealth", "anti_magic_mixture")).orElseThrow()
            ));
        }

        // A stack of Items.f_151049_ passes the split_amethyst entry the same way, with the same
        // throw if it is missing.
        if (stack.m_150930_(Items.f_151049_))
            player.m_7281_(Set.of(
                            player.m_9236_().m_7465_().m_44043_(new ResourceLocation("wnhealth", "split_amethyst")).orElseThrow()
                    )
            );
    }

    @SubscribeEvent
    public static void onReloadListener(AddReloadListenerEvent event) {
        // A new instance of each loader is created for every AddReloadListenerEvent, so no loader
        // object is shared between reloads.
        event.addListener(new DamageTypeLoader());
        event.addListener(new HealingItemLoader());
        event.addListener(new DamageTargetLoader());
    }

    /**
     * The packet carries the subject player's m_20148_() id with the part and the flag, so the
     * recipient applies it to the player it names; the recipient and the subject may be the same
     * player.
     */
    public static void sendDestruction(ServerPlayer recipient, Player player, BodyPart bodyPart, boolean value) {
        ModPackages.sendToPlayer(new PartDestructionSyncS2C(player.m_20148_(), bodyPart, value), recipient);
    }
}
