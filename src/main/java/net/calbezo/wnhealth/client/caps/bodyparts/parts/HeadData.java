/*
 * Keeps one eagerly created instance of this BodyPartData subclass, which getInstance returns on
 * every call.
 */
package net.calbezo.wnhealth.client.caps.bodyparts.parts;

import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;

public class HeadData extends BodyPartData
{
    private static final HeadData INSTANCE = new HeadData();

    public static HeadData getInstance() {
        return INSTANCE;
    }

}
