/*
 * Maps a hit to a body part of the hurt player. getHitPosition projects a point from the
 * attacker's eye along its look vector, or from the direct entity along its motion, and marks it
 * with dust. calculateBodyPart sorts that point by height into head, body or legs, then picks a
 * side with additionalSide and getHitSide.
 */
package net.calbezo.wnhealth.system.damage.util;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

import org.joml.Vector3f;

public class CalculatePart {

    public static BodyPart calculateBodyPart(Player target, Entity attacker, Vec3 hitVec, String damageMsg) {
        double targetY = target.m_20186_();
        double targetHeight = target.m_20206_();
        double targetEyeY = target.m_20188_();

        // The head threshold lies twice the eye-to-top gap below the top: height 1.8 with the eye
        // 0.18 below the top gives 1.44, which diff, the hit height above the feet, must exceed.
        double targetHead = targetHeight - 2.0 * ((targetY + targetHeight - targetEyeY));

        double diff = hitVec.f_82480_ - targetY;

        // For the ID "mob" the traced height is replaced by a random height within the player.
        if (damageMsg.equals("mob")) {
            diff = WnHealth.RANDOM_SOURCE.m_188500_() * targetHeight;
        }

        if (diff > targetHead) {
            //HEAD
            return BodyPart.HEAD;

        } else if (diff > targetHeight / 3.0) {
            //BODY
            int side = additionalSide(attacker, target);
            // An attacker well to the side decides directly, giving id 2 or 3; otherwise the hit
            // point gives 2, 3 or 4.
            if (side == 0) {
                return BodyPart.byId(1 + getHitSide(target, hitVec, 0.3f));
            } else {
                return BodyPart.byId(1 + side);
            }
        } else {
            //LEGS
            return BodyPart.byId(4 + getHitSide(target, hitVec, 0.0f));
        }
    }

    public static Vec3 getHitPosition(Entity attacker, Entity target, Entity direct, DamageSource source) {
        Vec3 hitVec;
        if (attacker != null && !source.m_269533_(DamageTypeTags.f_268524_)) {
            hitVec = getViewPos(attacker, target, attacker.m_20154_(), false);

            renderHitMarker(target, hitVec);

            return hitVec;
        } else if (direct != null) {
            Vec3 moveDirection = direct.m_20184_().m_82541_();

            hitVec = getViewPos(direct, target, moveDirection, true);

            renderHitMarker(target, hitVec);

            return hitVec;
        }

        return null;
    }

    public static void renderHitMarker(Entity target, Vec3 hitVec) {
        DustParticleOptions blackDust = new DustParticleOptions(new Vector3f(0.0f, 0.0f, 0.0f), 1.0f);
        if (target.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    blackDust,
                    hitVec.f_82479_,
                    hitVec.f_82480_,
                    hitVec.f_82481_,
                    10,
                    0.0,
                    0.0,
                    0.0,
                    0.05
            );
        }
    }

    /**
     * The point lies along look from the attacker's eye at the distance between the entities,
     * shortened by half the target's height when remove is set and never below 0: distance 3 and
     * height 1.8 give 2.1.
     */
    public static Vec3 getViewPos(Entity attacker, Entity target, Vec3 look, boolean remove) {
        Vec3 eyePos = attacker.m_20299_(1);
        double reach = target.m_20270_(attacker);
        if (remove) {
            reach -= target.m_20206_() / 2;
        }
        Vec3 reachVec = look.m_82490_(Math.max(reach, 0.0));

        return eyePos.m_82549_(reachVec);
    }

    /**
     * The Y part of the cross product of the target's look and the direction to the hit gives the
     * side; values within center of zero count as front or back.
     */
    public static int getHitSide(Entity target, Vec3 hitVec, float center) {
        Vec3 look = target.m_20154_().m_82541_();
        Vec3 toHit = hitVec.m_82546_(target.m_20299_(1)).m_82541_();
        double crossY = look.m_82537_(toHit).f_82480_;

        if (crossY >= center) {
            return 1; //left
        } else if (crossY <= -center) {
            return 2; //right
        } else {
            return 3; //front or back
        }
    }

    /**
     * Gives 0 with no attacker or when the attacker is within 60 degrees of the target's front or
     * back (dot beyond ±0.5); otherwise the cross product's sign picks 2 or 1.
     */
    public static int additionalSide(Entity attacker, Entity target) {
        if (attacker == null) {
            return 0;
        }

        Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
        Vec3 lookPlayer = target.m_20154_().m_82541_();

        double dot = toAttacker.m_82526_(lookPlayer);
        double cross = toAttacker.m_82537_(lookPlayer).f_82480_;

        if (dot > 0.5 || dot < -0.5) {
            return 0;
        }

        return cross > 0 ? 2 : 1;
    }
}
