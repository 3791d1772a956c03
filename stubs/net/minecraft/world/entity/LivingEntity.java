// Stand-in for Minecraft's LivingEntity (not the game's code): health, effects, attributes, hands, hurt and heal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.tags.DamageTypeTags;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    /**
     * Only max health and movement speed are in this map; the game's living entities also carry
     * armor, attack damage and other attributes.
     */
    private final AttributeMap attributes = new AttributeMap(Attributes.MAX_HEALTH, Attributes.f_22279_);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private int arrowCount;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    public DamageSource lastDamageSource;

    protected LivingEntity(Level level) {
        super(level);
        health = m_21233_();
    }

    public float getHealth() {
        return health;
    }

    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    public void setHealth(float value) {
        m_21153_(value);
    }

    public float m_21233_() {
        return (float) attributes.getValue(Attributes.MAX_HEALTH);
    }

    public float getMaxHealth() {
        return m_21233_();
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public boolean isDeadOrDying() {
        return m_21224_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public void m_21317_(int count) {
        arrowCount = count;
    }

    public abstract HumanoidArm m_5737_();

    public abstract ItemStack m_21120_(InteractionHand hand);

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // Effects

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        // No canBeAffected check or Applicable event runs first here, so nothing can refuse an
        // effect; the game drops effects that a handler denies or that the entity is immune to.
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, null));
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            if (!m_9236_().f_46443_) instance.getEffect().addAttributeModifiers(this, attributes, instance.m_19564_());
            onEffectAdded(instance);
            return true;
        }
        if (old.update(instance)) {
            if (!m_9236_().f_46443_) {
                old.getEffect().m_6386_(this, attributes, old.m_19564_());
                old.getEffect().addAttributeModifiers(this, attributes, old.m_19564_());
            }
            onEffectAdded(old);
            return true;
        }
        return false;
    }

    public boolean addEffect(MobEffectInstance instance) {
        return m_7292_(instance);
    }

    public boolean removeEffect(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect))) return false;
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        onEffectRemoved(removed);
        return true;
    }

    public void removeAllEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) removeEffect(effect);
    }

    protected void onEffectAdded(MobEffectInstance instance) {}

    /** Sets an effect with no event, as the client does with the server's effect packet. */
    public void forceAddEffect(MobEffectInstance instance, Entity source) {
        activeEffects.put(instance.getEffect(), instance);
    }

    /** Drops an effect with no event, as the client does with the server's remove packet. */
    public MobEffectInstance removeEffectNoUpdate(MobEffect effect) {
        return activeEffects.remove(effect);
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        if (!m_9236_().f_46443_) instance.getEffect().m_6386_(this, attributes, instance.m_19564_());
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            // Expired effects are removed on the client too here; the game removes them only on
            // the server.
            if (!instance.tick(this)) {
                if (!MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
                    activeEffects.remove(instance.getEffect());
                    onEffectRemoved(instance);
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
        // This only counts down: no use-tick event fires, and the item is never finished as it is
        // in the game.
        if (useItemRemaining > 0) useItemRemaining--;
    }

    // Damage and healing

    /** Posts LivingHurtEvent and applies what the handlers leave; at 0 health a totem in hand saves, as in the game. */
    public boolean hurt(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        lastDamageSource = source;
        // Damage comes straight off health, with no LivingAttackEvent, armor, absorption,
        // invulnerability ticks or LivingDamageEvent as in the game.
        if (event.getAmount() > 0) m_21153_(getHealth() - event.getAmount());
        if (m_21224_() && !checkTotemDeathProtection(source)) die(source);
        return true;
    }

    protected boolean checkTotemDeathProtection(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268738_)) return false;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_150930_(Items.f_42747_)) {
                stack.m_41774_(1);
                m_21153_(1.0f);
                removeAllEffects();
                m_7292_(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
                m_7292_(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
                m_7292_(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
                return true;
            }
        }
        return false;
    }

    protected void die(DamageSource source) {
        // Only the pose changes here; the game's die also posts LivingDeathEvent and drops loot.
        m_20124_(Pose.DYING);
    }

    public void heal(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (event.getAmount() > 0 && getHealth() > 0) m_21153_(getHealth() + event.getAmount());
    }

    @Override
    public void m_6074_() {
        hurt(m_9236_().damageSources().genericKill(), Float.MAX_VALUE);
    }

    // Movement and use

    /** A jump: the game's 0.42 upward push, then LivingJumpEvent. */
    public void jumpFromGround() {
        // The push is a fixed 0.42 here; the game scales it by the block's jump factor and adds
        // Jump Boost.
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.getUseDuration());
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        useItem = stack;
        useItemRemaining = event.getDuration();
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_() && useItemRemaining > 0;
    }
}
