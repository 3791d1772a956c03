// Stand-in for Minecraft's Player (not the game's code): inventory, menus, game mode, main arm, recipes, ticking.
package net.minecraft.world.entity.player;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu f_36096_;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    protected GameType gameMode = GameType.SURVIVAL;
    public final Set<ResourceLocation> knownRecipes = new HashSet<>();

    protected Player(Level level) {
        super(level);
        inventoryMenu = new InventoryMenu(inventory);
        f_36096_ = inventoryMenu;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.f_35977_, stack);
            case OFFHAND -> inventory.setItem(Inventory.SLOT_OFFHAND, stack);
            default -> inventory.setItem(36 + slot.getIndex(), stack);
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        return mainArm;
    }

    public void m_36163_(HumanoidArm arm) {
        mainArm = arm;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean isCreative() {
        return m_7500_();
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Throws the stack in front of the player as an item entity in its level. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // Unlike the game, the entity gets no pickup delay, thrower or throw velocity, and
        // includeThrower is ignored, so a player can pick the stack straight back up.
        ItemEntity entity = new ItemEntity(m_9236_(), getX(), m_20188_() - 0.3, getZ(), stack);
        m_9236_().addFreshEntity(entity);
        return entity;
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    public void m_6915_() {
        f_36096_.removed(this);
        f_36096_ = inventoryMenu;
    }

    /** Learns the recipes not yet known; returns how many were new. */
    public int m_7281_(Collection<? extends Recipe<?>> recipes) {
        int added = 0;
        for (Recipe<?> recipe : recipes) if (knownRecipes.add(recipe.getId())) added++;
        return added;
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
