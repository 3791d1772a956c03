/*
 * Switches the phosphor post-processing shader on and off on the client. enableTrail loads it when
 * the amplifier is 2 or more and otherwise hands off to disableTrail. Both do nothing unless the
 * two checked client fields are non-null.
 */
package net.calbezo.wnhealth.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

public class TrailEffect {
    static String shader = "shaders/post/phosphor.json";

    public static void enableTrail(int amplifier) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            PostChain effect = mc.f_91063_.m_109149_();

            // Amplifiers 0 and 1, and negatives, fall through to disableTrail.
            if (amplifier >= 2) {
                // The loaded effect's name is compared with the path prefixed by "minecraft:", so
                // the shader is loaded only when no effect or a different one is active.
                if (effect == null || !effect.m_110022_().equals("minecraft:" + shader)) {
                    mc.f_91063_.m_109128_(new ResourceLocation(shader));
                }
            } else {
                disableTrail();
            }
        }
    }

    public static void disableTrail() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ != null && mc.f_91074_ != null) {
            PostChain effect = mc.f_91063_.m_109149_();

            // Only this shader is cleared; any other active post effect is left in place.
            if (effect != null && effect.m_110022_().equals("minecraft:" + shader)) {
                mc.f_91063_.m_109086_();
            }
        }
    }
}
