// Stand-in for Minecraft's Entity (not the game's code): position, motion, pose, air and Forge capabilities.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.m_216327_();
    /** The game's tickCount, under its SRG and its official name; tick() keeps both equal. */
    public int f_19797_;
    public int tickCount;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Pose pose = Pose.STANDING;
    private int airSupply = 300;
    private boolean removed;
    public boolean onGround = true;
    public Vec3 stuckSpeedMultiplier = Vec3.ZERO;

    protected Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void tick() {
        // This only counts ticks; the game's Entity.tick also runs baseTick, which handles fire,
        // portals and water contact.
        tickCount = ++f_19797_;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Mouse-look turn, as the game scales it: 0.15 degrees per unit, pitch clamped to +-90. */
    public void m_19884_(double yRotDelta, double xRotDelta) {
        setXRot((float) Math.max(-90, Math.min(90, xRot + xRotDelta * 0.15)));
        setYRot((float) (yRot + yRotDelta * 0.15));
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    public float getBbWidth() {
        return pose == Pose.SWIMMING ? 0.6f : 0.6f;
    }

    /**
     * Player sizes are used for every entity here, and sleeping or dying fall to the standing 1.8.
     * The game's player shrinks to 0.2 by 0.2 in those poses, and other entities take their type's
     * size.
     */
    public float m_20206_() {
        return switch (pose) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.6f;
            case CROUCHING -> 1.5f;
            default -> 1.8f;
        };
    }

    public float getEyeHeight() {
        return switch (pose) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4f;
            case CROUCHING -> 1.27f;
            default -> 1.62f;
        };
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public Vec3 m_20299_(float partialTick) {
        // partialTick is ignored and the current eye position is returned; the game interpolates
        // from the previous tick's position.
        return new Vec3(x, m_20188_(), z);
    }

    public AABB m_20191_() {
        double w = getBbWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public float m_20270_(Entity other) {
        return (float) m_20182_().distanceTo(other.m_20182_());
    }

    public int m_20146_() {
        return airSupply;
    }

    public void setAirSupply(int air) {
        airSupply = air;
    }

    public int m_6062_() {
        return 300;
    }

    public boolean m_20072_() {
        // Only water in the feet block counts here; the game finds fluid contact across the
        // bounding box during each tick.
        return level.m_8055_(blockPosition()).getBlock() == Blocks.WATER;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean isSpectator() {
        return m_5833_();
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public void m_7601_(BlockState state, Vec3 speedMultiplier) {
        stuckSpeedMultiplier = speedMultiplier;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public void m_6074_() {
        discard();
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** Writes each attached serializable capability under ForgeCaps, as the game saves an entity. */
    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only ForgeCaps is written here; the game also saves position, motion, rotation, UUID,
        // air and more, and load restores none of those.
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> s) caps.m_128365_(id.toString(), ((INBTSerializable<Tag>) s).serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((id, provider) -> {
            if (provider instanceof INBTSerializable<?> s && caps.contains(id.toString()))
                ((INBTSerializable<CompoundTag>) s).deserializeNBT(caps.m_128469_(id.toString()));
        });
    }
}
