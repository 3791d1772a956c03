/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance returns on
 * every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class ArmLeftData extends BodyPartData
{
    private static final ArmLeftData INSTANCE = new ArmLeftData();

    public static ArmLeftData getInstance() {
        return INSTANCE;
    }
}
