/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance hands back
 * on every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class ArmRightData extends BodyPartData
{
    private static final ArmRightData INSTANCE = new ArmRightData();

    public static ArmRightData getInstance() {
        return INSTANCE;
    }

}
