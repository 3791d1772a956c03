/*
 * Checks what a player's join carries to the client and what survives a leave and rejoin. The
 * first test sets static server config, joins, restores the fields, and then reads the client's
 * copies, the limb table and the datapack lists. The second feeds damage-target JSON to the loader
 * and the deserializer, then reloads the real resources. The third damages a player, leaves and
 * rejoins with the same UUID. The fourth destroys another player's leg while the client is away.
 * TestHost loads the mod once per JVM, so static config and lists are shared by all tests, and
 * each test undoes its changes in a finally block.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.client.caps.DestructedPartsData;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.data.DamageTargetDeserializer;
import net.calbezo.wnhealth.data.DamageTargetLoader;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageTarget;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.damage.util.DamageForm;
import net.calbezo.wnhealth.system.healing.HealingItem;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.Difficulty;
import org.junit.jupiter.api.Test;

class JoinTest {
    @Test
    void joiningSyncsDatapacksConfigAndLimbsToTheClient() {
        TestHost.load();
        double speed = CommonConfigValues.bleedingSpeed, blood = CommonConfigValues.bloodAmount;
        double crawl = CommonConfigValues.legsForceCrawlPercentage, jump = CommonConfigValues.legsJumpAbilityPercentage;
        boolean bleeding = CommonConfigValues.bleedingEnabled;
        // The values differ from one another, so each synced number can only have come from its
        // own field.
        CommonConfigValues.bleedingSpeed = 2.0;
        CommonConfigValues.bloodAmount = 1.5;
        CommonConfigValues.legsForceCrawlPercentage = 20;
        CommonConfigValues.legsJumpAbilityPercentage = 35;
        CommonConfigValues.bleedingEnabled = false;
        ServerPlayer player;
        // The changed values must be in place while join() runs. The finally block restores them
        // before any assert runs, so the asserts below prove the client kept what it received at
        // join.
        try {
            player = TestHost.join();
        } finally {
            CommonConfigValues.bleedingSpeed = speed;
            CommonConfigValues.bloodAmount = blood;
            CommonConfigValues.legsForceCrawlPercentage = crawl;
            CommonConfigValues.legsJumpAbilityPercentage = jump;
            CommonConfigValues.bleedingEnabled = bleeding;
        }
        assertEquals(2.0, ClientConfigValues.getBleedingSpeed());
        // Blood is the one value the client gets converted rather than as set: the 1.5 multiplier
        // arrives as 750.
        assertEquals(750.0, ClientConfigValues.getBloodAmount()); // Vitals.BLOOD: 50 s * 20 * 1.5 / 2.0
        assertEquals(20.0, ClientConfigValues.getLegsForceCrawlPercentage());
        assertEquals(35.0, ClientConfigValues.getLegsJumpAbilityPercentage());
        assertFalse(ClientConfigValues.isBleedingEnabled());

        // There are six limbs, one for each entry of the maxHealth table below.
        assertEquals(6, TestHost.body(player).getLimbs().size());
        assertNotNull(TestHost.vitals(player));
        // These are the counts of damage types and healing items under data/ on the class path.
        assertEquals(5, DamageType.list.size());
        assertEquals(4, HealingItem.list.size());
        // Equal lists mean the join sent the whole server list, not a part of it.
        assertEquals(DamageType.list, DamageTypeClient.getList());
        assertEquals(HealingItem.list, HealingItemClient.getList());

        // The table is indexed in BodyPart.allParts() order, so reordering that list breaks it;
        // each failure names its part.
        int[] maxHealth = {8, 10, 4, 4, 6, 6};
        List<BodyPart> parts = BodyPart.allParts();
        for (int i = 0; i < parts.size(); i++)
            assertEquals(maxHealth[i], parts.get(i).getInstance().getMaxHealth(), parts.get(i).name());
    }

    /** A loader fed the given files instead of the class path's data/. */
    private static void loadTargets(String json) {
        // The anonymous ResourceManager answers every listResources call with this one entry.
        // After the reload, DamageTarget.list holds only the target built from json, which the
        // test reads as list.get(0).
        new DamageTargetLoader().reload(new ResourceManager("data") {
            @Override
            public Map<ResourceLocation, String> listResources(String folder, String suffix) {
                return Map.of(new ResourceLocation("wnhealth", "target"), json);
            }
        });
    }

    /**
     * Calls the deserializer directly, with a null context, so that its JsonParseException reaches
     * assertThrows.
     */
    private static void parseTarget(String json) {
        new DamageTargetDeserializer().deserialize(JsonParser.parseString(json), DamageTarget.class, null);
    }

    @Test
    void damageTargetsParseFormPartsAndLethality() {
        TestHost.load();
        try {
            // Shows how lenient the parsing is: "Random" gives RANDOM, and " arm_left " and "HEAD"
            // give ARM_LEFT and HEAD, so names are trimmed and case is ignored. The repeated "a"
            // is kept once, leaving 2 IDs, and "hard" gives HARD.
            loadTargets("{\"damageForm\": \"Random\", \"parts\": {\" arm_left \": 2, \"HEAD\": 1}, \"damageIDs\": [\"a\", \"a\", \"b\"],"
                    + " \"lethality\": {\"minDifficulty\": \"hard\", \"minDamage\": 4}}");
            DamageTarget target = DamageTarget.list.get(0);
            assertEquals(DamageForm.RANDOM, target.form());
            assertEquals(Map.of(BodyPart.ARM_LEFT, 2, BodyPart.HEAD, 1), target.partsPriority());
            assertEquals(2, target.damageIDs().size());
            assertEquals(Difficulty.HARD, target.lethality().minDiff());
            assertEquals(4, target.lethality().minDamage());

            // Without a lethality block, minDiff falls back to PEACEFUL; empty parts and damageIDs
            // are accepted.
            loadTargets("{\"damageForm\": \"chain\", \"parts\": {}, \"damageIDs\": []}");
            assertEquals(Difficulty.PEACEFUL, DamageTarget.list.get(0).lethality().minDiff());

            // The message quotes the raw value, here "split", which is not a form.
            JsonParseException bad = assertThrows(JsonParseException.class,
                    () -> parseTarget("{\"damageForm\": \"split\", \"parts\": {}, \"damageIDs\": []}"));
            assertEquals("Invalid damageForm: split", bad.getMessage());
            // "divided" passes as a form; only the unknown part "tail" fails.
            bad = assertThrows(JsonParseException.class,
                    () -> parseTarget("{\"damageForm\": \"divided\", \"parts\": {\"tail\": 1}, \"damageIDs\": []}"));
            assertEquals("Invalid bodyPart: tail", bad.getMessage());
        } finally {
            // Reloads the real targets from data/ even when an assert fails, because the list is
            // static and later tests would otherwise see the fake one.
            Minecraft.m_91087_().getSingleplayerServer().reloadResources();
        }
        // Seven is the count under the real data/, which shows the reload replaced the test
        // target.
        assertEquals(7, DamageTarget.list.size());
    }

    @Test
    void savedBodyAndVitalsLoadBackOnRejoin() {
        // The values are uneven, such as 3.5 and 140, so a load that drops or rounds a field
        // fails.
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        DamageType physical = DamageType.byName("physical");
        DamageType burn = DamageType.byName("burn");
        LimbObject torso = TestHost.body(player).getLimb(BodyPart.TORSO);
        torso.damageChangeValue(physical, 3.5f);
        torso.damageChangeValue(burn, 1f);
        torso.setBleeding(physical, 140);
        TestHost.body(player).getLimb(BodyPart.ARM_LEFT).setAbsorption(2f);
        TestHost.vitals(player).setBloodLoss(300);
        TestHost.vitals(player).setDrowning(4);

        // Leaving and joining again with the same UUID makes the server load the saved body and
        // vitals instead of building fresh ones.
        mc.leaveWorld();
        ServerPlayer back = mc.joinWorld(player.m_20148_());

        LimbObject loaded = TestHost.body(back).getLimb(BodyPart.TORSO);
        assertEquals(3.5f, loaded.getDamage(physical));
        assertEquals(1f, loaded.getDamage(burn));
        assertEquals(140, loaded.getBleedingList().get(physical));
        // The untouched head loads with no damage, so one limb's data does not spill into another.
        assertEquals(0f, TestHost.body(back).getLimb(BodyPart.HEAD).getTotalDamage());
        assertEquals(2f, TestHost.body(back).getLimb(BodyPart.ARM_LEFT).getAbsorption());
        assertEquals(300, TestHost.vitals(back).getBloodLoss());
        assertEquals(4, TestHost.vitals(back).getDrowning());

        // 4.5 is the torso's 3.5 physical plus 1 burn, so total damage sums all types.
        assertEquals(4.5f, BodyPart.TORSO.getInstance().getTotalDamage());
        assertEquals(140, BodyPart.TORSO.getInstance().getBleeding(physical));
        assertEquals(2f, BodyPart.ARM_LEFT.getInstance().getAbsorption());
    }

    @Test
    void destroyedPartsReachJoinersAndRespawnClearsThem() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        PlayerList players = mc.getSingleplayerServer().m_6846_();
        // This player is built on the server and placed without the client, so the local client
        // does not control it.
        ServerPlayer other = new ServerPlayer(mc.getSingleplayerServer(), player.serverLevel(), UUID.randomUUID());
        players.placeNewPlayer(other);
        // The client leaves before the hit, so it misses the destruction as it happens and only a
        // later join can tell it.
        mc.leaveWorld();
        boolean enabled = CommonConfigValues.destructionEnabled;
        int chance = CommonConfigValues.destructionChance;
        CommonConfigValues.destructionEnabled = true;
        // A chance of 100 makes destruction certain rather than random.
        CommonConfigValues.destructionChance = 100;
        try {
            // A fall of 20 reaches the legs, and with destruction certain the left leg ends up
            // destroyed.
            other.hurt(other.level().damageSources().fall(), 20f);
        } finally {
            CommonConfigValues.destructionEnabled = enabled;
            CommonConfigValues.destructionChance = chance;
        }
        assertTrue(TestHost.body(other).getLimb(BodyPart.LEG_LEFT).isDestructed());
        assertFalse(DestructedPartsData.isDestructed(other.m_20148_(), BodyPart.LEG_LEFT));
        // The rejoin alone is what puts the other player's destroyed leg into DestructedPartsData.
        mc.joinWorld(player.m_20148_());
        assertTrue(DestructedPartsData.isDestructed(other.m_20148_(), BodyPart.LEG_LEFT));

        // After the respawn, every part, not only the left leg, must read as whole on the client;
        // the respawned player is then removed from the list.
        ServerPlayer respawned = players.respawn(other, false);
        players.remove(respawned);
        for (BodyPart part : BodyPart.allParts())
            assertFalse(DestructedPartsData.isDestructed(other.m_20148_(), part), part.name());
    }
}
