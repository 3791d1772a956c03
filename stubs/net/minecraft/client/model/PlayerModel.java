// Stand-in for Minecraft's PlayerModel (not the game's code): the humanoid parts plus the outer layers.
package net.minecraft.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Parts here are bare new ModelParts; the game's PlayerModel takes them from a baked root part
     * and a slim flag.
     */
    public final ModelPart f_103374_ = new ModelPart();
    public final ModelPart f_103375_ = new ModelPart();
    public final ModelPart f_103376_ = new ModelPart();
    public final ModelPart f_103377_ = new ModelPart();
    public final ModelPart f_103378_ = new ModelPart();

    /** Each part's visibility by its official name. */
    public Map<String, Boolean> visibility() {
        Map<String, Boolean> map = new LinkedHashMap<>();
        map.put("head", f_102808_.f_104207_);
        map.put("hat", f_102809_.f_104207_);
        map.put("body", f_102810_.f_104207_);
        map.put("jacket", f_103378_.f_104207_);
        map.put("rightArm", f_102811_.f_104207_);
        map.put("rightSleeve", f_103375_.f_104207_);
        map.put("leftArm", f_102812_.f_104207_);
        map.put("leftSleeve", f_103374_.f_104207_);
        map.put("rightLeg", f_102813_.f_104207_);
        map.put("rightPants", f_103377_.f_104207_);
        map.put("leftLeg", f_102814_.f_104207_);
        map.put("leftPants", f_103376_.f_104207_);
        return map;
    }
}
