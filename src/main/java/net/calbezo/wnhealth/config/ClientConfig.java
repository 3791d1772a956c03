/*
 * Defines the client-side Forge config spec in a single general section: vignette visibility,
 * which health icons to draw and, for the full-sized icon, its orientation, x and y offsets,
 * opacity, size and style. Each entry is exposed as a public static handle, and CONFIG is built
 * from them once, when the class is initialized.
 */
package net.calbezo.wnhealth.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig
{
    public static final ForgeConfigSpec CONFIG;

    public static final ForgeConfigSpec.BooleanValue VIGNETTE_VISIBILITY;
    public static final ForgeConfigSpec.EnumValue<IconType> ICON_TYPE;
    public static final ForgeConfigSpec.EnumValue<IconOrientation> ICON_BIG_ORIENTATION;
    public static final ForgeConfigSpec.IntValue ICON_BIG_X;
    public static final ForgeConfigSpec.IntValue ICON_BIG_Y;
    public static final ForgeConfigSpec.IntValue ICON_BIG_OPACITY;
    public static final ForgeConfigSpec.IntValue ICON_BIG_SIZE;
    public static final ForgeConfigSpec.EnumValue<IconBigType> ICON_BIG_TYPE;

    /**
     * Each mode maps to two flags, BOTH setting both and DISABLED neither, so callers test
     * renderSmall and renderBig rather than comparing constants.
     */
    public enum IconType
    {
        DISABLED(false, false),
        FULL_SIZED(false, true),
        SMALL(true, false),
        BOTH(true, true);

        public final boolean renderSmall;
        public final boolean renderBig;

        IconType(boolean renderSmall, boolean renderBig) {
            this.renderSmall = renderSmall;
            this.renderBig = renderBig;
        }
    }

    /**
     * xMul and yMul are 0, 0.5 or 1 following the LEFT/MID/RIGHT and UP/MID/DOWN parts of each
     * name; xMod is -1 only for RIGHT and yMod only for DOWN, otherwise 1.
     */
    public enum IconOrientation
    {
        UP_LEFT(0.0f, 0.0f, 1, 1),
        UP_MID(0.5f, 0.0f, 1, 1),
        UP_RIGHT(1.0f, 0.0f, -1, 1),
        MID_LEFT(0.0f, 0.5f, 1, 1),
        MID_MID(0.5f, 0.5f, 1, 1),
        MID_RIGHT(1.0f, 0.5f, -1, 1),
        DOWN_LEFT(0.0f, 1.0f, 1, -1),
        DOWN_MID(0.5f, 1.0f, 1, -1),
        DOWN_RIGHT(1.0f, 1.0f, -1, -1);

        public final float xMul;
        public final float yMul;
        public final int xMod;
        public final int yMod;

        IconOrientation(float xMul, float yMul, int xMod, int yMod)
        {
            this.xMul = xMul;
            this.yMul = yMul;
            this.xMod = xMod;
            this.yMod = yMod;
        }
    }

    public enum IconBigType
    {
        SIMPLE,
        PLAYER_MODEL
    }

    static
    {
        final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

        // Entries defined after push sit under the general key, for example general.show_vignette,
        // and pop must close the section before build.
        BUILDER.comment("General settings").push("general");
        VIGNETTE_VISIBILITY = BUILDER.define("show_vignette", true);
        ICON_TYPE = BUILDER.defineEnum("icon_type", IconType.BOTH);
        ICON_BIG_ORIENTATION = BUILDER.defineEnum("icon_full_orientation", IconOrientation.DOWN_LEFT);
        ICON_BIG_X = BUILDER.defineInRange("icon_full_offset_x", 5, -10000, 10000);
        ICON_BIG_Y = BUILDER.defineInRange("icon_full_offset_y", 5, -10000, 10000);
        // Opacity is an integer from 0 to 100 with a default of 75, and size runs from 1 to 10
        // with a default of 1.
        ICON_BIG_OPACITY = BUILDER.defineInRange("icon_full_opacity", 75, 0, 100);
        ICON_BIG_SIZE = BUILDER.defineInRange("icon_full_size", 1, 1, 10);
        ICON_BIG_TYPE = BUILDER.defineEnum("icon_full_type", IconBigType.SIMPLE);
        BUILDER.pop();

        CONFIG = BUILDER.build();
    }
}
