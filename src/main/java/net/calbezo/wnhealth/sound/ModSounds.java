/*
 * Registers four sound events in the "wnhealth" namespace through a Forge DeferredRegister. Each
 * supplier builds its event from a resource location whose path repeats the registry name, so the
 * two strings must be changed together. The RegistryObject fields resolve only after SOUND_EVENTS
 * has been registered on the mod event bus, as Forge requires.
 */
package net.calbezo.wnhealth.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * Entries stay queued here until the registry event fires; reading a RegistryObject's get()
     * before then fails.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "wnhealth");

    public static final RegistryObject<SoundEvent> HEAL =
            SOUND_EVENTS.register("heal",
                    () -> SoundEvent.m_262824_(new ResourceLocation("wnhealth", "heal")));

    public static final RegistryObject<SoundEvent> REBIND =
            SOUND_EVENTS.register("rebind",
                    () -> SoundEvent.m_262824_(new ResourceLocation("wnhealth", "rebind")));

    public static final RegistryObject<SoundEvent> HEARTBEAT_SLOW =
            SOUND_EVENTS.register("heartbeat_slow",
                    () -> SoundEvent.m_262824_(new ResourceLocation("wnhealth", "heartbeat_slow")));

    public static final RegistryObject<SoundEvent> HEARTBEAT_FAST =
            SOUND_EVENTS.register("heartbeat_fast",
                    () -> SoundEvent.m_262824_(new ResourceLocation("wnhealth", "heartbeat_fast")));
}
