/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance hands back
 * on every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class LegRightData extends BodyPartData
{
    private static final LegRightData INSTANCE = new LegRightData();

    public static LegRightData getInstance() {
        return INSTANCE;
    }

}
