/*
 * Immutable record of a heal amount and two integer timings; HealingItem keys one per damage type.
 */
package net.calbezo.wnhealth.system.healing;

public record HealData(int healAmount, int healTime, int usageTime) {
}
