/*
 * Arm behaviour run on each server tick, split by whether this arm is currently the player's main
 * hand or off hand. The hand is worked out again on every call by comparing the player's arm value
 * with the arm this limb was built with, so a change of handedness changes which branch runs. The
 * main-hand branch applies two effects with one amplifier and drops the held item once the arm is
 * destructed. The off-hand branch applies no effect and drops the item when destructed or when
 * health is at or below the configured percentage.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.arm;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class ArmObject extends LimbObject {

    protected final HumanoidArm humanoidArm;

    public ArmObject(Supplier<Integer> maxHealth, Supplier<Integer> multiplier, String saveID, BodyPart part, HumanoidArm humanoidArm) {
        super(maxHealth, multiplier, saveID, part);
        this.humanoidArm = humanoidArm;
    }


    @Override
    public void onServerTick(Player player) {
        // Any hand other than MAIN_HAND, which getInteractionHand only returns as OFF_HAND, takes
        // the off-hand path.
        if (this.getInteractionHand(player).equals(InteractionHand.MAIN_HAND)) {
            mainHandServerTick(player);
        } else {
            offHandServerTick(player);
        }
    }

    public void mainHandServerTick(Player player) {
        // The amplifier is computed once from the main-hand percentage and 2, then shared by both
        // effects.
        int amplifier = this.getBaseAmplifier(CommonConfigValues.mainhandEffectPercentage, 2);
        this.applyEffect(player, amplifier, MobEffects.f_19613_);
        this.applyEffect(player, amplifier, MobEffects.f_19599_);
        if (this.isDestructed()) {
            this.dropItem(player);
        }
    }

    public void offHandServerTick(Player player) {
        float health = this.getHealth() / this.getMaxHealth();
        // The percentage setting is divided by 100 before comparing, so a setting of 25 drops the
        // item once health is at or below 0.25 of max health, e.g. 5 of 20.
        if (this.isDestructed() || health <= CommonConfigValues.offhandEffectPercentage / 100d) {
            this.dropItem(player);
        }
    }

    protected void dropItem(Player player) {
        // The hand is resolved from the player each time, so this drops from whichever hand this
        // arm maps to right now.
        ItemStack itemStack = player.m_21120_(this.getInteractionHand(player));
        if (!itemStack.m_41619_()) {
            // The copy is what gets passed on, so the later change to the held stack with 0 does
            // not reach the dropped stack.
            ItemStack copy = itemStack.m_41777_();
            player.m_36176_(copy, false);
            player.m_21120_(this.getInteractionHand(player)).m_41764_(0);
        }
    }

    public InteractionHand getInteractionHand(Player player) {
        // Only an exact match with this limb's arm counts as main hand; every other value is
        // treated as off hand.
        if (player.m_5737_().equals(this.humanoidArm)) {
            return InteractionHand.MAIN_HAND;
        } else {
            return InteractionHand.OFF_HAND;
        }
    }
}
