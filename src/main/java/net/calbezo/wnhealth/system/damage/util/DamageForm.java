/*
 * The forms a DamageTarget can take; fromString matches names in any case.
 */
package net.calbezo.wnhealth.system.damage.util;

public enum DamageForm {
    DIVIDED,
    MULTIPLE,
    RANDOM,
    CHAIN;

    public static DamageForm fromString(String s) {
        return DamageForm.valueOf(s.toUpperCase());
    }
}
