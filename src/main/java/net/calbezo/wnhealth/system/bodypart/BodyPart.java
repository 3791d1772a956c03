/*
 * Enumerates the tracked body parts. Each constant carries a config-backed max health, a numeric
 * id, an armor id and an armor cap. byId maps an id back to its constant, and allParts returns the
 * six parts that count toward whole-body totals. getLimb links a constant to the server-side limb
 * in a player's Body capability, and getInstance links it to the client-side BodyData entry.
 */
package net.calbezo.wnhealth.system.bodypart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.client.caps.BodyData;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.config.CommonConfigValues;

public enum BodyPart {


    // CONFIG MAX HEALTH --> INT, ID --> INT, ARMOR ID --> INT, MAX ARMOR --> INT
    HEAD(() -> CommonConfigValues.headHealth, 1, 3, 4),
    TORSO(() -> CommonConfigValues.torsoHealth, 4, 2, 8),
    ARM_LEFT(() -> CommonConfigValues.armHealth, 2, 2, 8),
    ARM_RIGHT(() -> CommonConfigValues.armHealth, 3, 2, 8),
    LEG_LEFT(() -> CommonConfigValues.legHealth, 5, 1, 6),
    LEG_RIGHT(() -> CommonConfigValues.legHealth, 6, 1, 6),
    /**
     * The boot parts reuse legHealth and take ids 7 and 8. allParts leaves them out, so no total
     * in BodyUtils includes them.
     */
    BOOT_LEFT(() -> CommonConfigValues.legHealth, 7, 0, 3),
    BOOT_RIGHT(() -> CommonConfigValues.legHealth, 8, 0, 3);

    /**
     * A supplier rather than an int, so a config value changed after the enum is initialised is
     * picked up on every read.
     */
    public final Supplier<Integer> maxHealth;
    public final int id;
    public final int armorID;
    public final int maxArmor;

    BodyPart(Supplier<Integer> maxHealth, int id, int armorID, int maxArmor) {
        this.maxHealth = maxHealth;
        this.id = id;
        this.armorID = armorID;
        this.maxArmor = maxArmor;
    }


    /**
     * Linear scan over values(). Returns null for an id no constant holds, such as 0 or 9, so
     * callers must handle null.
     */
    public static BodyPart byId(int id) {
        for (BodyPart type : BodyPart.values()) {
            if (type.id == id) return type;
        }
        return null;
    }


    public static List<BodyPart> allParts() {
        // not Arrays.asList() - we need a mutable list instead
        List<BodyPart> partsList = new ArrayList<>(Arrays.stream(BodyPart.values()).toList());
        // remove(Object) drops the single BOOT_LEFT and BOOT_RIGHT entries, leaving HEAD, TORSO,
        // ARM_LEFT, ARM_RIGHT, LEG_LEFT and LEG_RIGHT in declaration order. A fresh list is built
        // on each call, so a caller may modify it freely.
        partsList.remove(BodyPart.BOOT_LEFT);
        partsList.remove(BodyPart.BOOT_RIGHT);
        return partsList;
    }

    /**
     * Returns null when the player has no BODY capability, so callers that chain onto the result
     * need that capability present.
     */
    public LimbObject getLimb(Player player) {
        return player.getCapability(CapabilityProvider.BODY)
                .map((Body body) -> body.getLimb(this))
                .orElse(null);
    }


    public BodyPartData getInstance() {
        return BodyData.getInstance(this);
    }


    /**
     * Acts only for a positive amplifier and a non-empty m_21206_ stack. The copy is taken before
     * m_41764_(0) touches the original, so the stack handed to m_36176_ keeps the item's contents.
     */
    protected void dropItem(Player player, int amplifier) {
        if (amplifier > 0) {
            ItemStack itemStack = player.m_21206_();
            if (!itemStack.m_41619_()) {
                ItemStack copy = itemStack.m_41777_();
                player.m_36176_(copy, false);
                player.m_21206_().m_41764_(0);
            }
        }
    }
}
