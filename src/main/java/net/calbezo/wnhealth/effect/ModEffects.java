/*
 * Registers five harmful mob effects under the wnhealth namespace through one DeferredRegister.
 * Each effect is built by its supplier with MobEffectCategory.HARMFUL and an int passed as the
 * effect's color argument. Other code, such as ClientEvents, reads the effects through
 * RegistryObject.get(), which resolves only after MOB_EFFECTS has been registered on the mod event
 * bus and registration has run.
 */
package net.calbezo.wnhealth.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.calbezo.wnhealth.effect.effects.BloodLoss;
import net.calbezo.wnhealth.effect.effects.Dizziness;
import net.calbezo.wnhealth.effect.effects.InjuredLeg;
import net.calbezo.wnhealth.effect.effects.Numbness;
import net.calbezo.wnhealth.effect.effects.Pain;

public class ModEffects {
    /**
     * The suppliers below run when the register fires rather than when this class loads, so each
     * effect object is constructed at registration time and ids become wnhealth:<name>.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "wnhealth");

    public static final RegistryObject<MobEffect> NUMBNESS = MOB_EFFECTS.register("numbness", ()
    -> new Numbness(MobEffectCategory.HARMFUL, 11584734));

    public static final RegistryObject<MobEffect> BLOOD_LOSS = MOB_EFFECTS.register("blood_loss", ()
    -> new BloodLoss(MobEffectCategory.HARMFUL, 7612199));

    public static final RegistryObject<MobEffect> PAIN = MOB_EFFECTS.register("pain", ()
    -> new Pain(MobEffectCategory.HARMFUL, 12328478));

    public static final RegistryObject<MobEffect> INJURED_LEG = MOB_EFFECTS.register("injured_leg", ()
            -> new InjuredLeg(MobEffectCategory.HARMFUL, 4994614));

    public static final RegistryObject<MobEffect> DIZZINESS = MOB_EFFECTS.register("dizziness", ()
            -> new Dizziness(MobEffectCategory.HARMFUL, 8171462));

}
