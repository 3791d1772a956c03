/*
 * Client-side holder of vitals values. The blood amount is read from client config on every get
 * through BLOOD_MOD, and BLOOD just forwards to it. Blood loss and drowning are plain integers
 * that start at 0 and are set and read directly.
 */
package net.calbezo.wnhealth.client.caps;

import java.util.function.Supplier;

import net.calbezo.wnhealth.config.ClientConfigValues;

public class VitalsData {
    public static final Supplier<Double> BLOOD_MOD = () -> ClientConfigValues.getBloodAmount();
    public static final Supplier<Double> BLOOD = () -> VitalsData.BLOOD_MOD.get();
    private static int bloodLoss = 0;
    private static int drowning = 0;

    public static int getBloodLoss() {
        return bloodLoss;
    }
    public static void setBloodLoss(int value) {
        bloodLoss = value;
    }
    public static int getDrowning() {
        return drowning;
    }
    public static void setDrowning(int value) {
        drowning = value;
    }
}
