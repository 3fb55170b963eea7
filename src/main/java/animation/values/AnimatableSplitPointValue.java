/*
 * Builds a point animation from two separate float values, one per axis, and combines their two
 * animations into one split-dimension animation.
 */
package animation.values;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableSplitPointValue implements AnimatableValue<PointF, PointF> {

    private final AnimatableFloatValue xValue;
    private final AnimatableFloatValue yValue;

    public AnimatableSplitPointValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Each axis builds its own animation first, and both are passed on in x, y order.
        return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // There is no point keyframe list, because the keyframes live separately in each axis
        // value, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // Static only when both axes are static.
        return xValue.isStatic() && yValue.isStatic();
    }
}
