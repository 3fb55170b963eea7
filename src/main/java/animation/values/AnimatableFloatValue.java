/*
 * Wraps a float's keyframe list, which is handed to the base class. Every createAnimation call
 * builds a new FloatKeyframeAnimation from the inherited keyframes field, so each caller gets its
 * own animation.
 */
package animation.values;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** A float animated through its keyframes. */
public class AnimatableFloatValue extends BaseKeyframeAnimatableValue<Float, Float> {
    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
