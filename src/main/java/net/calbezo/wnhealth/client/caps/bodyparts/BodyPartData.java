/*
 * Keeps one body part's client-side state: damage and bleeding amounts per damage type,
 * absorption, max health and a blink counter. Health is not stored but derived as max health minus
 * the sum of the damage map. Replacing the damage map through setDamageList compares the totals to
 * start a 20-step blink, which getBlinkTicks then uses up one step per call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts;

import java.util.HashMap;
import java.util.Map;

import net.calbezo.wnhealth.system.damage.DamageType;

public class BodyPartData
{
    protected Map<DamageType, Float> damageList;
    protected Map<DamageType, Integer> bleedingList;
    protected float absorption;
    protected int blinkTicks;
    /**
     * Starts at 0, so until setMaxHealth is called getHealth is zero or negative and isDead
     * returns true.
     */
    protected int maxHealth;

    public BodyPartData()
    {
        damageList = new HashMap<>();
        bleedingList = new HashMap<>();
        absorption = 0;
        blinkTicks = 0;
        maxHealth = 0;
    }

    public void setDamageList(Map<DamageType, Float> value)
    {
        // The total must be read before the map is swapped: with an old total of 3.0 and a new one
        // of 4.5, blinkTicks becomes 20, while an equal total leaves any running blink untouched.
        float oldSum = getTotalDamage();

        damageList = value;
        // Positive blink ticks mark new damage, negative ones mark healing
        if (getTotalDamage() > oldSum)
        {
            blinkTicks = 20;
        }
        else if (getTotalDamage() < oldSum)
        {
            blinkTicks = -20;
        }
    }

    public float getDamage(DamageType damageType)
    {
        return damageList.getOrDefault(damageType, 0.0f);
    }

    public float getTotalDamage()
    {
        float total = 0.0f;
        for (float value: damageList.values())
        {
            total += value;
        }
        return total;
    }

    public float getHealth()
    {
        return maxHealth - getTotalDamage();
    }

    public boolean isDead()
    {
        // Written as not-greater-than-zero so that health of exactly 0 counts as dead: max health
        // 4 with 4.0 damage gives 0 and returns true.
        return !(getHealth() > 0.0f);
    }

    public void setBleedingList(Map<DamageType, Integer> value)
    {
        bleedingList = value;
    }

    public int getBleeding(DamageType damageType)
    {
        return bleedingList.getOrDefault(damageType, 0);
    }

    /**
     * Reading moves the counter one step toward zero, so after new damage the next 20 calls return
     * 1 and later calls return 0; every extra caller shortens the blink.
     */
    public int getBlinkTicks()
    {
        if (blinkTicks > 0)
        {
            blinkTicks--;
            return 1;
        }
        else if (blinkTicks < 0)
        {
            blinkTicks++;
            return -1;
        }
        else
        {
            return 0;
        }
    }

    public int getTotalBleeding()
    {
        int total = 0;
        for (int value: bleedingList.values())
        {
            total += value;
        }
        return total;
    }

    public float getAbsorption() {
        return absorption;
    }

    public void setAbsorption(float absorption) {
        this.absorption = absorption;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public int getMaxHealth() {
        return maxHealth;
    }
}
