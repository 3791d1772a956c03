/*
 * Base class for one body part's health. It keeps damage and bleeding per DamageType, plus
 * absorption, overflow damage and a destroyed flag. addDamage runs each hit through absorption,
 * then caps it at the remaining health, may mark the limb destroyed, and records both damage and
 * bleeding. Health values are always derived from the damage map and the scaled maximum health.
 * Subclasses supply a per-tick server action, and can use getBaseAmplifier with applyEffect to
 * turn low health into effect strength.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageType;

public abstract class LimbObject {

    public final BodyPart bodyPart;
    private final String saveID;

    protected final Supplier<Integer> maxHealth;
    protected float maxHealthMultiplier = 1f;

    public final Supplier<Integer> bloodLossMultiplier;
    /**
     * Damage and bleeding are tracked per DamageType, so total damage is the sum over the map.
     */
    protected Map<DamageType, Float> damageList;
    protected Map<DamageType, Integer> bleedingList;

    /**
     * Damage beyond the remaining health from the latest addDamage call; it is reset at the start
     * of each call.
     */
    protected float damageRemainer = 0;
    /**
     * Absorption soaks up positive damage before it reaches the damage map.
     */
    protected float absorptionAmount = 0;
    protected boolean isDestructed = false;

    public LimbObject(Supplier<Integer> maxHealth, Supplier<Integer> multiplier, String saveID, BodyPart part) {
        this.maxHealth = maxHealth;
        this.bloodLossMultiplier = multiplier;
        this.saveID = saveID;
        damageList = new HashMap<>();
        bleedingList = new HashMap<>();
        bodyPart = part;
    }


    /**
     * Absorption trace: a hit of 5 with 3 absorption leaves 2 damage and 0 absorption, while a hit
     * of 2 with 5 absorption leaves 0 damage and 3 absorption. Negative amounts skip absorption
     * entirely.
     */
    public void addDamage(float amount, DamageType damageType) {
        damageRemainer = 0;

        if (amount > 0) {
            amount -= absorptionAmount;
            if (amount < 0) {
                absorptionAmount = -amount;
                amount = 0;
            } else {
                absorptionAmount = 0;
            }
        }

        // With 4 health left, a hit of 6 becomes 4, and the 2 left over goes to damageRemainer.
        if (amount > getHealth()) {
            damageRemainer = amount - getHealth();
            amount = getHealth();
        }

        // Destruction is only rolled when the hit reaches the remaining health, and only when
        // destruction is enabled in config. The roll uses destructionChance as a percentage.
        if (amount >= getHealth() && WnHealth.RANDOM_SOURCE.m_188501_() < CommonConfigValues.destructionChance / 100.0F && CommonConfigValues.destructionEnabled) {
            isDestructed = true;
        }

        damageChangeValue(damageType, amount);
        int bleedAmount = calculateBleeding(amount, damageType);
        addBleeding(damageType, bleedAmount);

        // A negative amount that brings this type's damage to zero or below clears the entry and
        // its bleeding. The non-positive leftover is added to damageRemainer.
        if (damageList.getOrDefault(damageType, 0f) <= 0) {
            if (amount > 0) {
                damageList.put(damageType, Float.MAX_VALUE);
            } else {
                damageRemainer += damageList.getOrDefault(damageType, 0f);
                damageList.put(damageType, 0f);
                bleedingList.put(damageType, 0);
            }
        }
    }


    /**
     * Returns bleeding before the bleeding-speed division in addBleeding. Zero or negative damage
     * causes no bleeding, and neither does a type whose minimum threshold is not positive.
     */
    private int calculateBleeding(float amount, DamageType type) {

        if (amount <= 0 || type.bleedingThresholdMin() <= 0) {
            return 0;
        }

        // All three thresholds are fractions of maximum health. For example, with max health 20
        // and a crit fraction of 0.5, critAmount is 10.
        float minAmount = getMaxHealth() * type.bleedingThresholdMin();
        float normalAmount = getMaxHealth() * type.bleedingThresholdNormal();
        float critAmount = getMaxHealth() * type.bleedingThresholdCrit();

        // Hits at or below this random threshold do not bleed. A hit below critAmount bleeds at
        // half rate, so 8 damage gives 8 * SEC / 2 * multiplier, and a hit at or above critAmount
        // bleeds at full rate.
        float threshold = Mth.m_216267_(WnHealth.RANDOM_SOURCE, minAmount, normalAmount);
        if (amount <= threshold) return 0;
        if (amount < critAmount) return (int)(amount * WnHealth.SEC / 2f * bloodLossMultiplier.get());
        return (int)(amount * WnHealth.SEC * bloodLossMultiplier.get());
    }

    public float getDamage(DamageType damageType) {
        return damageList.getOrDefault(damageType, 0f);
    }

    public float getTotalDamage() {
        float total = 0;
        for (float value : damageList.values()) {
            total += value;
        }
        // Total damage is capped at max health, so getHealth and isDead never see damage above the
        // maximum.
        if (total > getMaxHealth()) {
            total = getMaxHealth();
        }
        return total;
    }

    public void addBleeding(DamageType damageType, int amount) {
        if (!CommonConfigValues.bleedingEnabled) return;
        // Stored bleeding is the raw amount divided by bleeding speed and truncated. For example,
        // 40 at speed 2.0 adds 20. Nothing is added when bleeding is disabled in config.
        bleedingChangeValue(damageType, (int)(amount / Vitals.BLEEDING_SPEED.get()));
    }

    public void setBleeding(DamageType type, int amount) {
        bleedingList.put(type, amount);
    }

    public float getHealth() {
        float value = getMaxHealth() - getTotalDamage();
        if (value < 0) {
            value = 0;
        }
        return value;
    }

    public boolean isDead() {
        // A destroyed limb counts as dead even if its damage is below max health.
        if (isDestructed()) return true;
        return getTotalDamage() >= getMaxHealth();
    }

    public float getMaxHealth() {
        // The scaled maximum is rounded up, so 7 * 0.5 = 3.5 becomes 4.
        return (int) Math.ceil(maxHealth.get() * maxHealthMultiplier);
    }

    public float getMaxHealthMultiplier() {
        return maxHealthMultiplier;
    }

    public void setMaxHealthMultiplier(float maxHealthMultiplier) {
        this.maxHealthMultiplier = maxHealthMultiplier;
    }

    /**
     * Each limb writes under its own saveID inside the shared BodyParts tag, so every limb in a
     * Body can save into one tag.
     */
    public void saveNBTData(CompoundTag nbt) {
        CompoundTag bodyParts = nbt.m_128469_("BodyParts");
        CompoundTag part = bodyParts.m_128469_(saveID);

        CompoundTag damage = part.m_128469_("Damage");
        CompoundTag bleeding = part.m_128469_("Bleeding");

        for (Map.Entry<DamageType, Float> entry : damageList.entrySet()) {
            damage.m_128350_(entry.getKey().name(), entry.getValue());
        }

        for (Map.Entry<DamageType, Integer> entry : bleedingList.entrySet()) {
            bleeding.m_128350_(entry.getKey().name(), entry.getValue());
        }

        part.m_128365_("Damage", damage);
        part.m_128365_("Bleeding", bleeding);
        part.m_128350_("Remainer", damageRemainer);
        part.m_128350_("Absorption", absorptionAmount);
        part.m_128379_("IsDestructed", isDestructed);

        bodyParts.m_128365_(saveID, part);
        nbt.m_128365_("BodyParts", bodyParts);
    }

    public void loadNBTData(CompoundTag nbt) {
        CompoundTag bodyParts = nbt.m_128469_("BodyParts");
        CompoundTag part = bodyParts.m_128469_(saveID);

        CompoundTag damage = part.m_128469_("Damage");
        CompoundTag bleeding = part.m_128469_("Bleeding");

        // Both maps are rebuilt for every type in DamageType.list, so after a load each listed
        // type has an entry whatever was saved.
        damageList.clear();
        for (DamageType damageType : DamageType.list) {
            String name = damageType.name();
            float value = damage.m_128457_(name);
            damageList.put(damageType, value);
        }

        bleedingList.clear();
        for (DamageType damageType : DamageType.list) {
            String name = damageType.name();
            int value = bleeding.m_128451_(name);
            bleedingList.put(damageType, value);
        }

        damageRemainer = part.m_128457_("Remainer");
        absorptionAmount = part.m_128457_("Absorption");
        isDestructed = part.m_128471_("IsDestructed");
    }

    /**
     * Returns the live map, so a caller's edits change this limb's damage directly.
     */
    public Map<DamageType, Float> getDamageList() {
        return damageList;
    }

    public Map<DamageType, Integer> getBleedingList() {
        return bleedingList;
    }

    public float getDamageRemainer() {
        return damageRemainer;
    }

    public void setAbsorption(float amount) {
        absorptionAmount = amount;

        // The stored absorption value is never negative.
        if (amount < 0) absorptionAmount = 0;
    }

    public float getAbsorption() {
        return absorptionAmount;
    }

    public boolean isDestructed() {
        return isDestructed;
    }

    public void damageChangeValue(DamageType damageType, float value) {
        float changedValue = damageList.getOrDefault(damageType, 0f);
        changedValue += value;
        damageList.put(damageType, changedValue);
    }

    public void bleedingChangeValue(DamageType damageType, int value) {
        int changedValue = bleedingList.getOrDefault(damageType, 0);
        changedValue += value;
        bleedingList.put(damageType, changedValue);
    }

    /**
     * Each concrete limb defines what it does every server tick; the client tick is a no-op unless
     * overridden.
     */
    public abstract void onServerTick(Player player);

    public void onClientTick(Player player) {}


    //A negative amplifier applies no effect
    public void applyEffect(Player player, int amplifier, MobEffect mobEffect) {
        if (mobEffect == null || amplifier < 0) return;
        player.m_7292_(new MobEffectInstance(mobEffect, WnHealth.NEG_EFFECT_TIME, amplifier, false, false, true));
    }

    /**
     * minPercentage is given in percent. Above that health share the result is -1, which
     * applyEffect ignores. Example: min 50 and max 4 with health 5 of 20 gives a share of 0.25,
     * then 1 - 0.25 / 0.5 = 0.5, which gives amplifier 2. At 0 health the result reaches
     * maxAmplifier.
     */
    public int getBaseAmplifier(double minPercentage, int maxAmplifier) {
        minPercentage = minPercentage / 100;
        double healthPercentage = (getHealth()) / getMaxHealth();
        if (healthPercentage > minPercentage) return -1;
        healthPercentage = 1 - healthPercentage / minPercentage;
        return (int) (healthPercentage * maxAmplifier);
    }

    /**
     * Returns 0 when there is no player or no PAIN effect. Otherwise it halves the effect's
     * m_19564_ value, adds 1 and truncates, so 3 becomes 2.
     */
    public int getPainAmplifier(Player player) {
        if (player == null) return 0;
        MobEffectInstance effect = player.m_21124_(ModEffects.PAIN.get());
        if (effect == null) return 0;
        return (int) (effect.m_19564_() / 2f + 1);
    }

}
