/*
 * Binds each particle type declared in ModParticles to the provider that builds it, on the client
 * only, during the mod-bus particle provider registration event. Each Factory gets a sprite set
 * and passes it to every particle it creates.
 */
package net.calbezo.wnhealth.particle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.particle.particles.BloodDrop;
import net.calbezo.wnhealth.particle.particles.HitMarker;

@Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientParticles {
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.BLOOD_DROP.get(), BloodDrop.Factory::new);
        event.registerSpriteSet(ModParticles.HIT_MARKER.get(), HitMarker.Factory::new);
    }
}
