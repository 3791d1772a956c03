/*
 * Tracks three per-player counters: blood lost, drowning and a bleed death timer, with limits
 * taken from config through suppliers. The add methods clamp each counter to its own range. The
 * set methods for drowning and the death timer store values unclamped. warningStage turns the
 * death timer into a stage from -1 to 2. saveNBTData and loadNBTData use the same three keys
 * inside a tag named Vitals.
 */
package net.calbezo.wnhealth.capabilities.caps;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.config.CommonConfigValues;

public class Vitals {

    /**
     * These are suppliers rather than constants, so every call reads the current config value.
     */
    public static final Supplier<Double> BLEEDING_SPEED = () -> CommonConfigValues.bleedingSpeed;
    public static final Supplier<Double> BLOOD_MOD = () -> CommonConfigValues.bloodAmount;
    /**
     * Blood capacity rises with the blood amount setting and falls with bleeding speed: halving
     * bleedingSpeed doubles the capacity.
     */
    public static final Supplier<Double> BLOOD = () -> (50 * WnHealth.SEC * BLOOD_MOD.get()) / BLEEDING_SPEED.get();
    public static final double BLEED_WARNING_TIMER = 10 * WnHealth.SEC;
    public static final double BLEED_DEATH_TIMER = 5 * WnHealth.SEC;
    public static final int AIR = 10;

    /**
     * Blood lost so far, kept between 0 and the truncated value of BLOOD.
     */
    private int bloodLoss = 0;
    private int drowning = 0;
    private int deathTimer = 0;


    public void saveNBTData(CompoundTag nbt) {
        CompoundTag vitals = new CompoundTag();

        vitals.m_128405_("BloodAmount", bloodLoss);
        vitals.m_128405_("AirAmount", drowning);
        vitals.m_128405_("DeathTimer", deathTimer);

        nbt.m_128365_("Vitals", vitals);
    }

    public void loadNBTData(CompoundTag nbt) {
        CompoundTag vitals = nbt.m_128469_("Vitals");

        bloodLoss = vitals.m_128451_("BloodAmount");
        drowning = vitals.m_128451_("AirAmount");
        deathTimer = vitals.m_128451_("DeathTimer");
    }

    public int getBloodLoss() {
        return bloodLoss;
    }

    public void setBloodLoss(int bloodLoss) {
        this.bloodLoss = bloodLoss;

        // The cap is checked against the double capacity, but the stored value is truncated to an
        // int.
        if (this.bloodLoss > BLOOD.get()) this.bloodLoss = (int) getBlood();
        if (this.bloodLoss < 0) this.bloodLoss = 0;
    }

    public void addBloodLoss(int amount) {
        bloodLoss += amount;

        if (bloodLoss > BLOOD.get()) bloodLoss = (int) getBlood();
        if (bloodLoss < 0) bloodLoss = 0;
    }

    public double getBlood() {
        return BLOOD.get();
    }

    public int getDrowning() {
        return drowning;
    }

    public void setDrowning(int drowning) {
        this.drowning = drowning;
    }

    public void addDrowning(int amount) {
        drowning += amount;

        // Drowning stays between 0 and AIR (10), so adding 15 to a value of 0 gives 10.
        if (drowning > AIR) drowning = AIR;
        if (drowning < 0) drowning = 0;
    }

    public int getDeathTimer() {
        return deathTimer;
    }

    /**
     * Stages: -1 when the timer is 0 or less, 0 below the warning time, 1 below warning plus death
     * time, 2 at the cap. For example, a timer of 12 seconds' worth of ticks gives stage 1.
     */
    public byte warningStage() {
        if (deathTimer <= 0) return -1;
        if (deathTimer < BLEED_WARNING_TIMER) return 0;
        if (deathTimer < BLEED_WARNING_TIMER + BLEED_DEATH_TIMER) return 1;
        return 2;
    }

    public void setDeathTimer(int deathTimer) {
        this.deathTimer = deathTimer;
    }

    public void addDeathTimer(int amount) {
        deathTimer += amount;

        // Capping at warning plus death time means stage 2 is reached exactly when the timer hits
        // this cap.
        if (deathTimer > BLEED_WARNING_TIMER + BLEED_DEATH_TIMER) deathTimer = (int) (BLEED_WARNING_TIMER + BLEED_DEATH_TIMER);
        if (deathTimer < 0) deathTimer = 0;
    }

}
