/*
 * Attaches the Body and Vitals capabilities to an object and persists them. Each provider holds
 * one lazily built instance of each. getCapability hands them out by identity comparison. Both
 * instances save into and load from one shared CompoundTag, so their keys must not overlap.
 */
package net.calbezo.wnhealth.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.Vitals;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Both handles are resolved from their generic type through an anonymous token.
     */
    public static final Capability<Body> BODY = CapabilityManager.get(new CapabilityToken<>(){});
    public static final Capability<Vitals> VITALS = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * The suppliers run only on first use, and each provider then keeps that same instance.
     */
    private final LazyOptional<Body> optionalBody = LazyOptional.of(Body::new);
    private final LazyOptional<Vitals> optionalVitals = LazyOptional.of(Vitals::new);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction direction) {
        // Capabilities are matched by reference. Any other capability, and every direction, gets
        // an empty optional.
        if(cap == BODY) {
            return optionalBody.cast();
        }
        else if(cap == VITALS) {
            return optionalVitals.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Body writes first, then Vitals, into the same tag. A key used by both would be
        // overwritten by Vitals.
        optionalBody.ifPresent(body -> body.saveNBTData(nbt));
        optionalVitals.ifPresent(vitals -> vitals.saveNBTData(nbt));
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        optionalBody.ifPresent(body -> body.loadNBTData(nbt));
        optionalVitals.ifPresent(vitals -> vitals.loadNBTData(nbt));
    }
}
