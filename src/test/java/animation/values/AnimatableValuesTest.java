/*
 * Checks how animatable point values turn keyframes into animations. A single static keyframe
 * gives a PointKeyframeAnimation holding that point, and a moving keyframe gives a
 * PathKeyframeAnimation. An empty list is neither static nor animatable. A split point builds its
 * point from two float values, x from the first and y from the second. It is static only when both
 * are, and it has no keyframes of its own.
 */
package animation.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric gives the Android classes PointF and LinearInterpolator working code, and the config
 * makes it create a plain Application rather than the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimatableValuesTest {

    /**
     * Moves from one value to the other between frames 0 and 1 with linear timing.
     */
    private static <T> Keyframe<T> moving(T from, T to) {
        return new Keyframe<>(null, from, to, new LinearInterpolator(), 0f, 1f);
    }

    private static AnimatableFloatValue constant(float value) {
        return new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(value)));
    }

    @Test
    public void aStaticPointAnimatesToItsOneValue() {
        AnimatablePointValue point = new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(3, 4))));
        assertTrue(point.isStatic());
        assertTrue(point.createAnimation() instanceof PointKeyframeAnimation);
        assertEquals(new PointF(3, 4), point.createAnimation().getValue());
    }

    @Test
    public void aMovingPointFollowsAPath() {
        List<Keyframe<PointF>> keyframes = Arrays.asList(moving(new PointF(0, 0), new PointF(1, 1)));
        AnimatablePointValue point = new AnimatablePointValue(keyframes);
        assertFalse(point.isStatic());
        assertTrue(point.createAnimation() instanceof PathKeyframeAnimation);
        // An empty list is not static either, yet creating its animation throws, as the next test
        // shows.
        assertFalse(new AnimatablePointValue(Collections.<Keyframe<PointF>>emptyList()).isStatic());
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aPointWithoutKeyframesCannotAnimate() {
        new AnimatablePointValue(Collections.<Keyframe<PointF>>emptyList()).createAnimation();
    }

    @Test
    public void aSplitPointTakesXAndYFromTwoFloats() {
        AnimatableSplitPointValue point = new AnimatableSplitPointValue(constant(5), constant(7));
        assertTrue(point.isStatic());
        assertEquals(new PointF(5, 7), point.createAnimation().getValue());

        AnimatableFloatValue movingY = new AnimatableFloatValue(Collections.singletonList(moving(0f, 1f)));
        assertFalse(new AnimatableSplitPointValue(constant(5), movingY).isStatic());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void aSplitPointHasNoKeyframesOfItsOwn() {
        new AnimatableSplitPointValue(constant(0), constant(0)).getKeyframes();
    }
}
