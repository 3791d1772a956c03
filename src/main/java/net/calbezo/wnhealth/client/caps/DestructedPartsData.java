/*
 * Client-side record of which body parts are destructed, kept per player UUID. Unknown players and
 * parts never set read as false. Boot parts are stored under the matching leg, so setting
 * BOOT_LEFT is seen by a LEG_LEFT lookup.
 */
package net.calbezo.wnhealth.client.caps;

import java.util.HashMap;
import java.util.UUID;

import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class DestructedPartsData {
    private static HashMap<UUID, HashMap<BodyPart, Boolean>> playerList = new HashMap<>();

    public static boolean isDestructed(UUID uuid, BodyPart bodyPart) {
        HashMap<BodyPart, Boolean> player = playerList.get(uuid);
        if (player == null) {
            return false;
        }
        return player.getOrDefault(bodyPart, false);
    }

    public static void setValue(UUID uuid, BodyPart bodyPart, boolean value) {
        // Folding boots into legs means a boot and its leg share one flag, so the later of the two
        // writes wins.
        if (bodyPart == BodyPart.BOOT_LEFT) {
            bodyPart = BodyPart.LEG_LEFT;
        }
        if (bodyPart == BodyPart.BOOT_RIGHT) {
            bodyPart = BodyPart.LEG_RIGHT;
        }
        HashMap<BodyPart, Boolean> player = playerList.get(uuid);
        // An unknown player gets a fresh inner map.
        if (player == null) {
            player = new HashMap<>();
        }
        player.put(bodyPart, value);
        // Needed to store a newly created inner map; for an existing one it puts back the same
        // map.
        playerList.put(uuid, player);
    }
}
