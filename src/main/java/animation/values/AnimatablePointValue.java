/*
 * Holds a list of point keyframes and turns it into a runtime animation, choosing the animation
 * class from the first keyframe alone; getKeyframes and isStatic read the same list.
 */
package animation.values;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatablePointValue implements AnimatableValue<PointF, PointF> {

    private final List<Keyframe<PointF>> keyframes;

    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Only the first keyframe decides the class; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if (keyframes.get(0).isStatic()) {
            return new PointKeyframeAnimation(keyframes);
        } else {
            return new PathKeyframeAnimation(keyframes);
        }
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static only with exactly one keyframe that is itself static; an empty list gives false
        // because the size check short-circuits.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
