/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance returns on
 * every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class TorsoData extends BodyPartData
{
    private static final TorsoData INSTANCE = new TorsoData();

    public static TorsoData getInstance() {
        return INSTANCE;
    }

}
