/*
 * Tests for the health screen, driven through a client and a server player that share one test
 * host. The screen opens in two ways: by using a healing item, which moves the stack onto the
 * cursor, or by pressing H, which leaves the cursor empty. While the screen is open, holding the
 * mouse on a damage row heals that limb or clears its bleeding. The helpers hurt a chosen limb,
 * find a limb's row and its shown child, and press or hold on widgets while rendering frames. The
 * tests also cover scrolling, the diagram toggle, closing the screen and swapping hands with X.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.c2s.RemoveBleedingC2S;
import net.calbezo.wnhealth.screen.health.HealthMenu;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.screen.health.buttons.BodyPartButton;
import net.calbezo.wnhealth.screen.health.buttons.BodyPartElement;
import net.calbezo.wnhealth.screen.health.buttons.DamageTypeElement;
import net.calbezo.wnhealth.screen.health.buttons.DiagramExpandButton;
import net.calbezo.wnhealth.screen.health.buttons.ScrollButton;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class HealthScreenTest {
    /** Hurts the player from an attacker 2 blocks in front: dy -0.5 hits the torso (dx -0.4 the right arm), 0 the head. */
    private static void hurt(ServerPlayer player, String source, double dx, double dy, float amount) {
        // The attacker is both the direct and the causing entity of the damage source, so the hit
        // has a position from which a limb is picked.
        ServerPlayer attacker = TestHost.attacker(player, player.m_20185_() + dx, player.m_20186_() + dy, player.m_20189_() + 2, 180);
        player.hurt(player.serverLevel().damageSources().source(source, attacker, attacker), amount);
        TestHost.ticks(1);
    }

    private static BodyPartElement row(HealthScreen screen, BodyPart part) {
        return screen.elements.stream().filter(e -> e.bodyPart == part).findFirst().orElseThrow();
    }

    private static DamageTypeElement shownChild(BodyPartElement row) {
        // Returns the first child whose f_93624_ flag is set and throws if there is none. The
        // tests call it only after clicking the row.
        return row.children.stream().filter(c -> c.f_93624_).findFirst().orElseThrow();
    }

    /** Presses on the widget, then renders frames with the mouse on it for the given seconds, then releases. */
    private static void hold(Minecraft mc, AbstractWidget widget, double seconds) {
        // The loop runs from frame 0 through seconds * 20 inclusive, so hold(…, 1) renders 21
        // frames and hold(…, 2) renders 41. The press and every frame use the same point offset
        // into the widget.
        int x = widget.m_252754_() + 40, y = widget.m_252907_() + 6;
        mc.f_91080_.mouseClicked(x, y, 0);
        for (int frame = 0; frame <= seconds * 20; frame++) mc.renderFrame(x, y, 1.0F);
        mc.f_91080_.mouseReleased(x, y, 0);
    }

    private static void click(Minecraft mc, AbstractWidget widget) {
        int x = widget.m_252754_() + 5, y = widget.m_252907_() + 5;
        // The assertion requires that the screen consumed the click. The frame rendered afterwards
        // lets the next row lookup see the screen as redrawn after the click.
        assertTrue(mc.f_91080_.mouseClicked(x, y, 0));
        mc.f_91080_.mouseReleased(x, y, 0);
        mc.renderFrame(0, 0, 1.0F);
    }

    @Test
    void rightClickedHealingItemHeldOnItsDamageRowHealsTheLimb() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        DamageType magic = DamageType.byName("magic");
        hurt(player, "magic", 0, -0.5, 8);
        // Two mixtures go into slot 0, which is the stack that the later useItem call picks up.
        player.m_150109_().setItem(0, new ItemStack(ModItems.ANTI_MAGIC_MIXTURE.get(), 2));
        TestHost.ticks(1);

        // The server asks its own list: with the client's empty, as on a dedicated server, the screen still opens.
        List<HealingItem> clientList = HealingItemClient.getList();
        HealingItemClient.setList(List.of());
        mc.gameMode.useItem(mc.f_91074_, InteractionHand.MAIN_HAND);
        // The client list is put back right after the use, so only the open request sees the empty
        // list.
        HealingItemClient.setList(clientList);
        HealthScreen screen = assertInstanceOf(HealthScreen.class, mc.f_91080_);
        HealthMenu menu = assertInstanceOf(HealthMenu.class, player.f_36096_);
        // Both sides share one container id, and the screen's menu is the same object as the
        // client player's open container.
        assertEquals(menu.containerId, screen.m_6262_().containerId);
        assertSame(screen.m_6262_(), mc.f_91074_.f_36096_);
        // Using the item moved the whole two-item stack onto the cursor on both sides, which
        // leaves slot 0 empty on both sides.
        assertEquals(2, menu.m_142621_().getCount());
        assertEquals(2, screen.m_6262_().m_142621_().getCount());
        assertTrue(player.m_150109_().getItem(0).m_41619_() && mc.f_91074_.m_150109_().getItem(0).m_41619_());

        mc.renderFrame(0, 0, 1.0F);
        BodyPartElement torso = row(screen, BodyPart.TORSO);
        click(mc, torso);
        DamageTypeElement damageRow = shownChild(torso);
        // After this 21-frame hold the torso still has all 8 damage, so that hold alone does not
        // heal.
        hold(mc, damageRow, 1);
        assertEquals(8, TestHost.body(player).getLimb(BodyPart.TORSO).getDamage(magic));
        hold(mc, damageRow, 2);
        TestHost.ticks(1);

        // After the further 41-frame hold and a tick, the torso's magic damage goes from 8 to 2 on
        // the server and on the client. The cursor drops from 2 mixtures to 1, and slot 0 now
        // holds Items.f_42590_ on both sides.
        assertEquals(2, TestHost.body(player).getLimb(BodyPart.TORSO).getDamage(magic));
        assertEquals(2, BodyPart.TORSO.getInstance().getDamage(magic));
        assertEquals(1, menu.m_142621_().getCount());
        assertEquals(1, screen.m_6262_().m_142621_().getCount());
        assertSame(Items.f_42590_, player.m_150109_().getItem(0).m_41720_());
        assertSame(Items.f_42590_, mc.f_91074_.m_150109_().getItem(0).m_41720_());

        // With 2 magic damage left on the torso, health sits at half of player.m_21233_(). A
        // further 41-frame hold brings it back up to that value.
        assertEquals(player.m_21233_() / 2, player.getHealth());
        hold(mc, damageRow, 2);
        assertEquals(player.m_21233_(), player.getHealth());
    }

    @Test
    void keyHOpensTheScreenWithAnEmptyCursorThatRebindsBleeding() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        DamageType physical = DamageType.byName("physical");
        // The hit comes 0.4 to the side, so player_attack damage lands on the right arm. The
        // client copy must then show physical bleeding there.
        hurt(player, "player_attack", -0.4, -0.5, 2);
        int bleeding = BodyPart.ARM_RIGHT.getInstance().getBleeding(physical);
        assertTrue(bleeding > 0);

        mc.pressKey(InputConstants.KEY_H);
        TestHost.ticks(1);
        HealthScreen screen = assertInstanceOf(HealthScreen.class, mc.f_91080_);
        HealthMenu menu = assertInstanceOf(HealthMenu.class, player.f_36096_);
        assertEquals(menu.containerId, screen.m_6262_().containerId);
        // Opening with H leaves the cursor empty on both the server and the client menu.
        assertTrue(menu.m_142621_().m_41619_() && screen.m_6262_().m_142621_().m_41619_());

        // A rebind request while the cursor holds an item is refused.
        menu.setCarried(new ItemStack(Items.f_42590_));
        // The request to clear the arm's physical bleeding is sent while the server cursor holds
        // an item. The assertion below checks that the bleeding is still there.
        ModPackages.sendToServer(new RemoveBleedingC2S(physical.name(), BodyPart.ARM_RIGHT));
        TestHost.ticks(1);
        assertTrue(TestHost.body(player).getLimb(BodyPart.ARM_RIGHT).getBleedingList().get(physical) > 0);
        // Clearing the cursor and ticking once restores the empty-cursor state before the
        // on-screen removal.
        menu.setCarried(ItemStack.f_41583_);
        TestHost.ticks(1);

        mc.renderFrame(0, 0, 1.0F);
        BodyPartElement arm = row(screen, BodyPart.ARM_RIGHT);
        click(mc, arm);
        // The hold lasts bleeding / 2 / 20 seconds, capped at 10. For example, bleeding 40 gives
        // 1.0 second, which is 21 frames. The cap limits the hold to 201 frames.
        hold(mc, shownChild(arm), Math.min(bleeding / 2.0 / 20.0, 10));
        // The bleeding must reach 0 both in the server's list and in the client copy.
        assertEquals(0, TestHost.body(player).getLimb(BodyPart.ARM_RIGHT).getBleedingList().get(physical));
        assertEquals(0, BodyPart.ARM_RIGHT.getInstance().getBleeding(physical));
    }

    @Test
    void onlyDamagedLimbsHaveRowsScrollStaysInBoundsAndTheDiagramToggles() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        mc.pressKey(InputConstants.KEY_H);
        TestHost.ticks(1);
        HealthScreen screen = assertInstanceOf(HealthScreen.class, mc.f_91080_);
        mc.renderFrame(0, 0, 1.0F);
        // With no damage at all, the list draws the "No injuries" text.
        assertTrue(mc.lastFrame.texts.contains("No injuries"));
        hurt(player, "player_attack", 0, -0.5, 5);
        hurt(player, "magic", 0, -0.5, 2);
        hurt(player, "magic", 0, 0, 2);
        player.hurt(player.serverLevel().damageSources().fall(), 4);
        TestHost.ticks(1);
        mc.renderFrame(0, 0, 1.0F);
        assertFalse(mc.lastFrame.texts.contains("No injuries"));

        List<BodyPart> shown = List.of(BodyPart.HEAD, BodyPart.TORSO, BodyPart.LEG_LEFT, BodyPart.LEG_RIGHT);
        // Only the four damaged limbs have the f_93624_ flag set, in the order head, torso, left
        // leg, right leg.
        assertEquals(shown, screen.elements.stream().filter(e -> e.f_93624_).map(e -> e.bodyPart).toList());
        // Torso tooltip: name at my - 12, then health, physical and magic lines 10 apart from my; the image after the
        // first line puts the heart and damage icons at x + 12, a pixel above those lines.
        AbstractWidget torsoButton = screen.children().stream().filter(w -> w instanceof BodyPartButton b && b.bodyPart == BodyPart.TORSO)
                .map(w -> (AbstractWidget) w).findFirst().orElseThrow();
        // The mouse rests 2 pixels into the torso button so that its tooltip is drawn.
        int mx = torsoButton.m_252754_() + 2, my = torsoButton.m_252907_() + 2;
        mc.renderFrame(mx, my, 1.0F);
        // Only icon-texture blits at x == mx + 12 are kept. Their y values must be my - 1, my + 9
        // and my + 19, one for each tooltip line.
        List<Integer> iconYs = mc.lastFrame.blits.stream().filter(b -> b.x() == mx + 12 && b.texture().getPath().startsWith("textures/icon/"))
                .map(b -> b.y()).toList();
        assertEquals(List.of(my - 1, my + 9, my + 19), iconYs);
        // Expanded from the bottom up, so the rows still to click stay in place: 9 or 10 rows, more than the 8 that fit.
        for (int i = shown.size() - 1; i >= 0; i--) click(mc, row(screen, shown.get(i)));
        // The right leg's detail row is the lowest row in the list, so it is the one that moves
        // furthest when scrolling.
        DamageTypeElement last = shownChild(row(screen, BodyPart.LEG_RIGHT));
        int listTop = screen.getGuiTop() + 8;

        // Ten scroll steps downward are more than the list needs. The last row stops at listTop +
        // 7 * 13, the eighth 13-pixel slot, which shows that the scroll stops at the bottom.
        for (int i = 0; i < 10; i++) screen.m_6050_(0, 0, -1);
        mc.renderFrame(0, 0, 1.0F);
        assertEquals(listTop + 7 * 13, last.m_252907_());
        // Ten steps back upward stop at scroll 0 rather than going past the top.
        for (int i = 0; i < 10; i++) screen.m_6050_(0, 0, 1);
        mc.renderFrame(0, 0, 1.0F);
        assertEquals(0, screen.getScrollY());
        // Dragging the scroll thumb down scrolls down a row
        AbstractWidget thumb = (AbstractWidget) screen.children().stream().filter(w -> w instanceof ScrollButton).findFirst().orElseThrow();
        int tx = thumb.m_252754_() + 5, ty = thumb.m_252907_() + 5;
        screen.mouseClicked(tx, ty, 0);
        // Moving the pointer 6 pixels down while holding the thumb must shift the list by exactly
        // one 13-pixel row.
        screen.m_7979_(tx, ty + 6, 0, 0, 6);
        screen.mouseReleased(tx, ty + 6, 0);
        assertEquals(-13, screen.getScrollY());

        // Slot 0's x is recorded before the toggle so that the shift can be measured.
        int slotX = screen.m_6262_().slots.get(0).f_40220_;
        assertEquals(6, screen.children().stream().filter(w -> w instanceof BodyPartButton).count());
        // The diagram button removes all six BodyPartButtons and moves slot 0 left by 80. The
        // torso's expanded detail row stays shown.
        click(mc, (AbstractWidget) screen.children().stream().filter(w -> w instanceof DiagramExpandButton).findFirst().orElseThrow());
        assertEquals(0, screen.children().stream().filter(w -> w instanceof BodyPartButton).count());
        assertEquals(slotX - 80, screen.m_6262_().slots.get(0).f_40220_);
        assertTrue(shownChild(row(screen, BodyPart.TORSO)).f_93624_);

        // Pressing H again closes the screen and puts the server player back on inventoryMenu.
        mc.pressKey(InputConstants.KEY_H);
        assertNull(mc.f_91080_);
        assertSame(player.inventoryMenu, player.f_36096_);
    }

    @Test
    void keyXSwapsTheHandsAndTheMainArm() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        TestHost.ticks(1);

        // Two ticks pass after each press before both sides are checked.
        mc.pressKey(InputConstants.KEY_X);
        TestHost.ticks(2);
        // One press swaps the main-hand and off-hand items and sets the main arm to LEFT, on the
        // server and on the client.
        assertSame(Items.SHIELD, player.m_21205_().m_41720_());
        assertSame(Items.DIAMOND_SWORD, player.m_21206_().m_41720_());
        assertSame(Items.SHIELD, mc.f_91074_.m_21205_().m_41720_());
        assertEquals(HumanoidArm.LEFT, player.m_5737_());
        assertEquals(HumanoidArm.LEFT, mc.f_91074_.m_5737_());

        // A second press swaps back, which brings back the sword and RIGHT.
        mc.pressKey(InputConstants.KEY_X);
        TestHost.ticks(2);
        assertSame(Items.DIAMOND_SWORD, player.m_21205_().m_41720_());
        assertEquals(HumanoidArm.RIGHT, mc.f_91074_.m_5737_());
    }
}
