/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance returns on
 * every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class LegLeftData extends BodyPartData
{
    private static final LegLeftData INSTANCE = new LegLeftData();

    public static LegLeftData getInstance() {
        return INSTANCE;
    }
}
