/*
 * Names three texture layouts, each carrying how many earlier same-part texture entries a lookup
 * skips to reach it.
 */
package net.calbezo.wnhealth.hud;

public enum BodyPartTexType {
    NORMAL(0),
    WIDE(1),
    SLIM(2);

    public final int skipAmount;

    BodyPartTexType(int skipAmount) {
        this.skipAmount = skipAmount;
    }

    /**
     * Only "slim" and "default" are matched exactly; any other string yields NORMAL.
     */
    public static BodyPartTexType byString(String str) {
        if (str.equals("slim")) return SLIM;
        if (str.equals("default")) return WIDE;
        return NORMAL;
    };
}
