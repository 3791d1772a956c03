/*
 * Holds plain static copies of client settings so readers do not query the config spec each time.
 * bake pulls seven values from ClientConfig, while the bleeding, blood and legs values start at
 * fixed defaults and change only through their setters. Every field can be overwritten by its
 * setter, but a later bake replaces the seven baked fields again.
 */
package net.calbezo.wnhealth.config;

public class ClientConfigValues
{
    /**
     * Until bake or a setter runs, these hold Java defaults: false, null for the three enums and 0
     * for the ints.
     */
    private static boolean vignetteVisibility;
    private static ClientConfig.IconType iconType;
    private static ClientConfig.IconOrientation iconBigOrientation;
    private static ClientConfig.IconBigType iconBigType;
    private static int iconBigX;
    private static int iconBigY;
    private static int iconBigOpacity;
    /**
     * bake does not touch these five; they keep 1.0 and true unless a setter changes them.
     */
    private static double bleedingSpeed = 1.0;
    private static double bloodAmount = 1.0;
    private static double legsForceCrawlPercentage = 1.0;
    private static double legsJumpAbilityPercentage = 1.0;
    private static boolean bleedingEnabled = true;

    /**
     * Copies each value once per call, so later edits to the config are seen only after bake runs
     * again.
     */
    public static void bake()
    {
        vignetteVisibility = ClientConfig.VIGNETTE_VISIBILITY.get();
        iconType = ClientConfig.ICON_TYPE.get();
        iconBigOrientation = ClientConfig.ICON_BIG_ORIENTATION.get();
        iconBigType = ClientConfig.ICON_BIG_TYPE.get();
        iconBigX = ClientConfig.ICON_BIG_X.get();
        iconBigY = ClientConfig.ICON_BIG_Y.get();
        iconBigOpacity = ClientConfig.ICON_BIG_OPACITY.get();
    }

    public static boolean isVignetteVisible() {
        return vignetteVisibility;
    }

    public static ClientConfig.IconType getIconType() {
        return iconType;
    }

    public static ClientConfig.IconOrientation getIconBigOrientation() {
        return iconBigOrientation;
    }

    public static ClientConfig.IconBigType getIconBigType() {
        return iconBigType;
    }

    public static int getIconBigX() {
        return iconBigX;
    }

    public static int getIconBigY() {
        return iconBigY;
    }

    public static int getIconBigOpacity() {
        return iconBigOpacity;
    }

    public static double getBleedingSpeed() {
        return bleedingSpeed;
    }

    public static double getBloodAmount() {
        return bloodAmount;
    }

    public static double getLegsForceCrawlPercentage() {
        return legsForceCrawlPercentage;
    }

    public static double getLegsJumpAbilityPercentage() {
        return legsJumpAbilityPercentage;
    }

    public static boolean isBleedingEnabled() {
        return bleedingEnabled;
    }

    /**
     * Setters store values as given, with no range check like the one the spec entries carry, so
     * for example an opacity of 150 is kept here.
     */
    public static void setVignetteVisibility(boolean value) {
        vignetteVisibility = value;
    }

    public static void setIconType(ClientConfig.IconType value) {
        iconType = value;
    }

    public static void setIconBigOrientation(ClientConfig.IconOrientation value) {
        iconBigOrientation = value;
    }

    public static void setIconBigType(ClientConfig.IconBigType value) {
        iconBigType = value;
    }

    public static void setIconBigX(int value) {
        iconBigX = value;
    }

    public static void setIconBigY(int value) {
        iconBigY = value;
    }

    public static void setIconBigOpacity(int value) {
        iconBigOpacity = value;
    }

    public static void setBleedingSpeed(double value) {
        bleedingSpeed = value;
    }

    public static void setBloodAmount(double value) {
        bloodAmount = value;
    }

    public static void setLegsForceCrawlPercentage(double value) {
        legsForceCrawlPercentage = value;
    }

    public static void setLegsJumpAbilityPercentage(double value) {
        legsJumpAbilityPercentage = value;
    }

    public static void setBleedingEnabled(boolean value) {
        bleedingEnabled = value;
    }
}
