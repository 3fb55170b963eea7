/*
 * Declares an Animation subclass with no overrides, so it behaves like the base Animation.
 */
package ui.animation

import android.view.animation.Animation

class CustomAnimation : Animation()
