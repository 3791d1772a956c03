/*
 * Holds one static float duration, starting at 0, that callers read, overwrite or increase;
 * nothing bounds it, so negative amounts lower it.
 */
package net.calbezo.wnhealth.client.vars;

public class VignettePainDuration
{
    private static float duration = 0;

    public static float getDuration() {
        return duration;
    }

    public static void setDuration(float duration) {
        VignettePainDuration.duration = duration;
    }

    public static void addDuration(float amount) {
        duration += amount;
    }
}
