/*
 * Tests for the medical herbs bush and the mod's items. They check that random ticks grow the bush
 * to age 3, what hand and shears harvests yield at each age and what age they leave behind, and
 * that the bush slows entities only from age 2. They also check that a sprout plants only on
 * grass, that picking up leaves unlocks recipes, what the tooltips show, and that each registered
 * item draws its own texture. The helper use() right-clicks through the client game mode and
 * returns the item entities that appeared, taking them out of the level.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.calbezo.wnhealth.block.ModBlocks;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemsAndBushTest {
    private static BlockState bush(int age) {
        // Builds the bush's default state with the age property that SweetBerryBushBlock declares.
        return ModBlocks.MEDICAL_HERBS_BUSH.get().m_49966_().m_61124_(SweetBerryBushBlock.f_57244_, age);
    }

    private static int age(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_61143_(SweetBerryBushBlock.f_57244_);
    }

    private static void hold(ServerPlayer player, Item item) {
        // A fresh one-item stack goes into inventory slot f_35977_. use() then acts with the main
        // hand.
        player.m_150109_().setItem(player.m_150109_().f_35977_, new ItemStack(item));
    }

    /** Right-clicks the block as the client does; returns the stacks it dropped, taken out of the level. */
    private static List<ItemStack> use(ServerLevel level, BlockPos pos, InteractionResult expected) {
        Minecraft mc = Minecraft.m_91087_();
        // Item entities are recorded before the click, so only the ones spawned by it count as
        // drops.
        List<ItemEntity> before = level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
        // The hit is on the block's top face at Vec3.ZERO, and the interaction result must match
        // the expected one.
        assertEquals(expected, mc.gameMode.useItemOn(mc.f_91074_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)));
        List<ItemEntity> drops = level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast)
                .filter(e -> !before.contains(e)).toList();
        // Removing the drops stops them piling up across the 40 rounds of
        // handAndShearsHarvestByAge.
        drops.forEach(level::removeEntity);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void bushGrowsGivesLeavesAndPickingThemUnlocksRecipes() {
        ServerPlayer player = TestHost.join();
        ServerLevel level = player.serverLevel();
        BlockPos pos = new BlockPos(10, 0, 10);
        level.m_7731_(pos, bush(0), 3);
        // 2000 random ticks are enough to reach age 3, and the bush stays there.
        for (int i = 0; i < 2000; i++) level.randomTick(pos);
        assertEquals(3, age(level, pos));

        hold(player, Items.f_41852_);
        List<ItemStack> drops = use(level, pos, InteractionResult.CONSUME);
        assertEquals(1, drops.size());
        // Harvesting at age 3 drops a single stack of at least 3 medical leaves and sets the bush
        // back to age 1.
        assertTrue(drops.get(0).m_150930_(ModItems.MEDICAL_LEAF.get()) && drops.get(0).getCount() >= 3, drops.toString());
        assertEquals(1, age(level, pos));

        // Touching the leaf item unlocks exactly three recipes. Touching Items.f_151049_ adds
        // split_amethyst, for four in total.
        new ItemEntity(level, 10, 0, 10, drops.get(0)).playerTouch(player);
        assertEquals(Set.of(new ResourceLocation("wnhealth", "medical_herbs"), new ResourceLocation("wnhealth", "medical_ointment"),
                new ResourceLocation("wnhealth", "anti_magic_mixture")), player.knownRecipes);
        new ItemEntity(level, 10, 0, 10, new ItemStack(Items.f_151049_)).playerTouch(player);
        assertTrue(player.knownRecipes.contains(new ResourceLocation("wnhealth", "split_amethyst")));
        assertEquals(4, player.knownRecipes.size());
    }

    @Test
    void tooltipsListHealsWithIconsAndTheSproutTip() {
        Minecraft mc = TestHost.load();
        TestHost.join();
        TestHost.ticks(1);
        ItemStack ointment = new ItemStack(ModItems.MEDICINAL_OINTMENT.get());
        HealingItem healing = HealingItem.getHealingItem(ointment.m_41720_());
        List<String> lines = ointment.getTooltipLines(mc.f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        // Each healing type must have exactly one tooltip line that starts with "4 " after
        // trimming and ends with that type's translated name.
        for (DamageType type : healing.healing().keySet())
            assertEquals(1, lines.stream().filter(l -> l.trim().startsWith("4 ")
                    && l.endsWith(Component.m_237115_("damage_type.wnhealth." + type.name()).getString())).count(), lines.toString());

        GuiGraphics graphics = new GuiGraphics(320, 240);
        graphics.renderTooltip(mc.f_91062_, ointment, 100, 120);
        // The rendered tooltip draws the non-empty lines in order, with one icon per healing type
        // in the map's key order.
        assertEquals(lines.stream().filter(l -> !l.isEmpty()).toList(), graphics.texts);
        assertEquals(healing.healing().keySet().stream().map(DamageType::iconLocation).toList(),
                graphics.blits.stream().map(GuiGraphics.Blit::texture).toList());

        ItemStack sprout = new ItemStack(ModItems.MEDICAL_HERBS_SPROUT.get());
        graphics = new GuiGraphics(320, 240);
        graphics.renderTooltip(mc.f_91062_, sprout, 100, 120);
        // The sprout tooltip is only its name and the bush tip, with no icons.
        assertEquals(List.of(sprout.getHoverName().getString(), Component.m_237115_("text.wnhealth.bush_tip").getString()), graphics.texts);
        assertTrue(graphics.blits.isEmpty());
    }

    @Test
    void handAndShearsHarvestByAge() {
        ServerPlayer player = TestHost.join();
        ServerLevel level = player.serverLevel();
        BlockPos pos = new BlockPos(20, 0, 20);
        hold(player, Items.f_41852_);
        level.m_7731_(pos, bush(1), 3);
        // At age 1 the click passes, nothing drops and the age is unchanged.
        assertEquals(List.of(), use(level, pos, InteractionResult.PASS));
        assertEquals(1, age(level, pos));

        Set<Integer> atTwo = new HashSet<>(), atThree = new HashSet<>();
        // The 40 rounds let the random amounts show both values. get(0) relies on each harvest
        // dropping at least one stack.
        for (int i = 0; i < 40; i++) {
            level.m_7731_(pos, bush(2), 3);
            atTwo.add(use(level, pos, InteractionResult.CONSUME).get(0).getCount());
            assertEquals(1, age(level, pos));
            level.m_7731_(pos, bush(3), 3);
            atThree.add(use(level, pos, InteractionResult.CONSUME).get(0).getCount());
        }
        // Age 2 yields 1 or 2 leaves and age 3 yields 3 or 4. Both leave the bush at age 1.
        assertEquals(Set.of(1, 2), atTwo);
        assertEquals(Set.of(3, 4), atThree);

        hold(player, Items.f_42574_);
        level.m_7731_(pos, bush(3), 3);
        // With Items.f_42574_ held, age 3 yields one sprout, costs one damage point, and leaves
        // the bush at neither age 2 nor 3.
        List<ItemStack> drops = use(level, pos, InteractionResult.CONSUME);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_150930_(ModItems.MEDICAL_HERBS_SPROUT.get()) && drops.get(0).getCount() == 1);
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).getDamageValue());
        BlockState after = level.m_8055_(pos);
        assertFalse(after.equals(bush(2)) || after.equals(bush(3)), after.toString());

        level.m_7731_(pos, bush(0), 3);
        // At age 0 the same tool also yields a sprout, removes the bush, and raises the damage
        // value to 2.
        drops = use(level, pos, InteractionResult.CONSUME);
        assertTrue(drops.size() == 1 && drops.get(0).m_150930_(ModItems.MEDICAL_HERBS_SPROUT.get()), drops.toString());
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(2, player.m_21120_(InteractionHand.MAIN_HAND).getDamageValue());
    }

    @Test
    void bushSlowsFromAgeTwo() {
        ServerPlayer player = TestHost.join();
        ServerLevel level = player.serverLevel();
        BlockPos pos = player.blockPosition();
        level.m_7731_(pos, bush(1), 3);
        TestHost.ticks(1);
        // At age 1 the player is not slowed. At age 2 every component of the multiplier drops
        // below 1.
        assertEquals(Vec3.ZERO, player.stuckSpeedMultiplier);
        level.m_7731_(pos, bush(2), 3);
        TestHost.ticks(1);
        Vec3 slow = player.stuckSpeedMultiplier;
        assertTrue(slow.f_82479_ < 1 && slow.f_82480_ < 1 && slow.f_82481_ < 1, slow.f_82479_ + " " + slow.f_82480_);
        // The bush sits at the player's own position, so it is cleared to air at the end.
        level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    @Test
    void sproutPlantsABushOnGrassNotOnStone() {
        ServerPlayer player = TestHost.join();
        ServerLevel level = player.serverLevel();
        // The stone target is one block lower than the grass, and the sprout would be placed above
        // the clicked block.
        BlockPos stone = new BlockPos(30, -1, 30), grass = new BlockPos(31, 0, 30);
        level.m_7731_(grass, Blocks.GRASS_BLOCK.m_49966_(), 3);
        hold(player, ModItems.MEDICAL_HERBS_SPROUT.get());
        // On stone the use fails, nothing is placed, and the single sprout stays in hand.
        use(level, stone, InteractionResult.FAIL);
        assertTrue(level.m_8055_(stone.above()).m_60795_());
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).getCount());
        // On grass the use places an age-0 bush above and takes the last sprout.
        use(level, grass, InteractionResult.CONSUME);
        assertEquals(bush(0), level.m_8055_(grass.above()));
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
    }

    @Test
    void eachItemIsDrawnThroughItsModel() {
        TestHost.load();
        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
            GuiGraphics graphics = new GuiGraphics(32, 32);
            // Each registered item must produce exactly one blit, of textures/item/<registry
            // path>.png in the wnhealth namespace.
            graphics.m_280480_(new ItemStack(item.get()), 0, 0);
            assertEquals(List.of(new ResourceLocation("wnhealth", "textures/item/" + item.getId().getPath() + ".png")),
                    graphics.blits.stream().map(GuiGraphics.Blit::texture).toList());
        }
    }
}
