/*
 * Holds, for each body part and layout, where its sprite is drawn (x, y) and which texture region
 * (texX, texY, width, height) it copies. Lookups match on the part field, not the constant name,
 * so a WIDE or SLIM entry named for one arm is returned for the other arm's part. Both byPart
 * methods scan values() in declaration order, so the order of the constants is part of the lookup
 * rule.
 */
package net.calbezo.wnhealth.hud;

import net.calbezo.wnhealth.system.bodypart.BodyPart;

public enum BodyPartTexture {
    HEAD(BodyPart.HEAD, 6, 0, 12, 12),
    TORSO(BodyPart.TORSO, 6, 12, 12, 16),
    ARM_LEFT(BodyPart.ARM_LEFT, 18, 14, 6, 16),
    ARM_RIGHT(BodyPart.ARM_RIGHT, 0, 14, 6, 16),
    LEG_LEFT(BodyPart.LEG_LEFT, 12, 28, 6, 16),
    LEG_RIGHT(BodyPart.LEG_RIGHT, 6, 28, 6, 16),

    /**
     * From here the texture region differs from the draw position, so the seven-argument
     * constructor is used.
     */
    HEAD_WIDE(BodyPart.HEAD, 4, 0, 8, 8, 8, 8),
    TORSO_WIDE(BodyPart.TORSO, 4, 8, 20, 20, 8, 12),
    ARM_LEFT_WIDE(BodyPart.ARM_RIGHT, 0, 8, 44, 20, 4, 12),
    ARM_RIGHT_WIDE(BodyPart.ARM_LEFT, 12, 8, 36, 52, 4, 12),
    LEG_LEFT_WIDE(BodyPart.LEG_RIGHT, 4, 20, 4, 20, 4, 12),
    LEG_RIGHT_WIDE(BodyPart.LEG_LEFT, 8, 20, 20, 52, 4, 12),

    HEAD_SLIM(BodyPart.HEAD, 4, 0, 8, 8, 8, 8),
    TORSO_SLIM(BodyPart.TORSO, 4, 8, 20, 20, 8, 12),
    ARM_LEFT_SLIM(BodyPart.ARM_RIGHT, 1, 8, 44, 20, 3, 12),
    ARM_RIGHT_SLIM(BodyPart.ARM_LEFT, 12, 8, 36, 52, 3, 12),
    LEG_LEFT_SLIM(BodyPart.LEG_RIGHT, 4, 20, 4, 20, 4, 12),
    LEG_RIGHT_SLIM(BodyPart.LEG_LEFT, 8, 20, 20, 52, 4, 12)

    ;

	public final BodyPart part;
	public final int x;
	public final int y;
    public final int texX;
    public final int texY;
	public final int width;
	public final int height;

    /**
     * In this form the texture region starts at the draw position.
     */
    BodyPartTexture(BodyPart part, int x, int y, int width, int height) {
        this.part = part;
        this.x = x;
        this.y = y;
        this.texX = x;
        this.texY = y;
        this.width = width;
        this.height = height;
    }

    BodyPartTexture(BodyPart part, int x, int y, int texX, int texY, int width, int height) {
        this.part = part;
        this.x = x;
        this.y = y;
        this.texX = texX;
        this.texY = texY;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the first entry with this part, which is the NORMAL one since those are declared
     * first; null if none matches.
     */
    public static BodyPartTexture byPart(BodyPart part) {
        for (BodyPartTexture ent : BodyPartTexture.values()) if (part == ent.part) return ent;
        return null;
    }

    // Relies on declaration order: for each part the entries are NORMAL, WIDE, SLIM,
    // so skipping skipAmount matches selects the entry of the given type.
    public static BodyPartTexture byPart(BodyPart part, BodyPartTexType type) {
        // Example: ARM_RIGHT with SLIM skips 2, so the matches run ARM_RIGHT, ARM_LEFT_WIDE, then
        // ARM_LEFT_SLIM, which is returned.
        int skipCount = type.skipAmount;
        for (BodyPartTexture ent : BodyPartTexture.values()) {
            if (part == ent.part) {
                if (skipCount <= 0)
                    return ent;
                skipCount--;
            }
        }
        // Reached only if fewer than skipAmount + 1 entries carry this part.
        return null;
    }

}
