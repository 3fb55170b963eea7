/*
 * Declares the data-binding holder for the keyboard layout: one public final field per included
 * key binding and per container view, all received through the constructor, plus a callback that
 * the concrete subclass stores through setViewModel. inflate inflates the keyboard layout resource
 * and returns whichever binding the data binding library builds for it, so callers get a subclass
 * instance without naming it. Key bindings such as NumericKeyBinding and SpacebarBinding each turn
 * a tap into one call on a RepeatKeyCallback, the same callback type this holder keeps.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.input.RepeatKeyCallback;
import app.keyboard.res.KeyboardLayouts;

/**
 * Binding of the keyboard layout (dbs_keyboard.xml): the number pad rows, the letter keys, the
 * bottom row and the action button, each key an included key binding, and the callback that every
 * key reports to. KeyboardLayoutBinding fills it.
 */
public abstract class KeyboardBinding extends ViewDataBinding {
    /**
     * Fields follow the constructor's parameter order, not the keyboard rows. Most parameters
     * share the type CharKeyBinding, so two swapped arguments still compile and would wire a key
     * to the wrong field.
     */
    public final AbcKeyBinding abcKey;
    public final CharKeyBinding keyQ;
    public final CharKeyBinding keyP;
    public final CharKeyBinding keyA;
    public final CharKeyBinding keyS;
    public final CharKeyBinding keyD;
    public final CharKeyBinding keyF;
    public final CharKeyBinding keyG;
    public final CharKeyBinding keyH;
    public final CharKeyBinding keyJ;
    public final CharKeyBinding keyK;
    public final CharKeyBinding keyL;
    public final CharKeyBinding keyW;
    /**
     * The caps, backspace, 123, space and enter keys sit among the letters with binding types of
     * their own. NumericKeyBinding and SpacebarBinding show how such a type maps a tap to one
     * callback method.
     */
    public final CapsKeyBinding capsKey;
    public final CharKeyBinding keyX;
    public final CharKeyBinding keyC;
    public final CharKeyBinding keyV;
    public final CharKeyBinding keyB;
    public final CharKeyBinding keyN;
    public final KeyBinding backspaceKey;
    public final CharKeyBinding keyZ;
    public final CharKeyBinding keyM;
    public final CharKeyBinding keyE;
    public final NumericKeyBinding numericKeyButton;
    public final SpacebarBinding spacebar;
    public final EnterKeyBinding enterKey;
    public final CharKeyBinding keyR;
    public final CharKeyBinding keyT;
    public final CharKeyBinding keyY;
    public final CharKeyBinding keyU;
    public final CharKeyBinding keyI;
    public final CharKeyBinding keyO;
    public final KeyBinding numberBackspaceKey;
    /**
     * These are the containers of the number pad rows. The digits number0 to number9 are
     * CharKeyBinding like the letters, so a digit tap goes through the same click handling as a
     * letter tap.
     */
    public final ConstraintLayout numberRow1;
    public final ConstraintLayout numberRow2;
    public final ConstraintLayout numberRow3;
    public final ConstraintLayout numberRow4;
    /**
     * A plain view rather than a key binding, so no onKeyClick override handles its clicks.
     */
    public final AppCompatButton actionButton;
    public final Guideline guideline;
    public final TextView headerText;
    public final LinearLayout bottomRow;
    public final CharKeyBinding number0;
    public final CharKeyBinding number1;
    public final CharKeyBinding number2;
    public final CharKeyBinding number3;
    public final CharKeyBinding number4;
    public final CharKeyBinding number5;
    public final CharKeyBinding number6;
    public final CharKeyBinding number7;
    public final CharKeyBinding number8;
    public final CharKeyBinding number9;
    /**
     * contentLayout's id is also in KeyboardIds. That class also names layouts with no field here,
     * such as primaryKeysLayout.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout alphabetLayout;
    public final TextView footerText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Protected so the subclass's setViewModel can store it; it is null until that call.
     */
    protected RepeatKeyCallback callback;

    /**
     * Called only by the subclass, with views already found in the inflated root. localFieldCount
     * goes straight to ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected KeyboardBinding(Object bindingComponent, View root, int localFieldCount,
            AbcKeyBinding abcKey, CharKeyBinding keyQ, CharKeyBinding keyP, CharKeyBinding keyA,
            CharKeyBinding keyS, CharKeyBinding keyD, CharKeyBinding keyF, CharKeyBinding keyG,
            CharKeyBinding keyH, CharKeyBinding keyJ, CharKeyBinding keyK, CharKeyBinding keyL,
            CharKeyBinding keyW, CapsKeyBinding capsKey, CharKeyBinding keyX, CharKeyBinding keyC,
            CharKeyBinding keyV, CharKeyBinding keyB, CharKeyBinding keyN, KeyBinding backspaceKey,
            CharKeyBinding keyZ, CharKeyBinding keyM, CharKeyBinding keyE,
            NumericKeyBinding numericKeyButton, SpacebarBinding spacebar, EnterKeyBinding enterKey,
            CharKeyBinding keyR, CharKeyBinding keyT, CharKeyBinding keyY, CharKeyBinding keyU,
            CharKeyBinding keyI, CharKeyBinding keyO, KeyBinding numberBackspaceKey,
            ConstraintLayout numberRow1, ConstraintLayout numberRow2, ConstraintLayout numberRow3,
            ConstraintLayout numberRow4, AppCompatButton actionButton, Guideline guideline,
            TextView headerText, LinearLayout bottomRow, CharKeyBinding number0,
            CharKeyBinding number1, CharKeyBinding number2, CharKeyBinding number3,
            CharKeyBinding number4, CharKeyBinding number5, CharKeyBinding number6,
            CharKeyBinding number7, CharKeyBinding number8, CharKeyBinding number9,
            ConstraintLayout contentLayout, ConstraintLayout alphabetLayout, TextView footerText,
            View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.abcKey = abcKey;
        this.keyQ = keyQ;
        this.keyP = keyP;
        this.keyA = keyA;
        this.keyS = keyS;
        this.keyD = keyD;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyW = keyW;
        this.capsKey = capsKey;
        this.keyX = keyX;
        this.keyC = keyC;
        this.keyV = keyV;
        this.keyB = keyB;
        this.keyN = keyN;
        this.backspaceKey = backspaceKey;
        this.keyZ = keyZ;
        this.keyM = keyM;
        this.keyE = keyE;
        this.numericKeyButton = numericKeyButton;
        this.spacebar = spacebar;
        this.enterKey = enterKey;
        this.keyR = keyR;
        this.keyT = keyT;
        this.keyY = keyY;
        this.keyU = keyU;
        this.keyI = keyI;
        this.keyO = keyO;
        this.numberBackspaceKey = numberBackspaceKey;
        this.numberRow1 = numberRow1;
        this.numberRow2 = numberRow2;
        this.numberRow3 = numberRow3;
        this.numberRow4 = numberRow4;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.headerText = headerText;
        this.bottomRow = bottomRow;
        this.number0 = number0;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
        this.number6 = number6;
        this.number7 = number7;
        this.number8 = number8;
        this.number9 = number9;
        this.contentLayout = contentLayout;
        this.alphabetLayout = alphabetLayout;
        this.footerText = footerText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /** Sets the callback that every key reports to. */
    public abstract void setViewModel(RepeatKeyCallback viewModel);

    /**
     * Passes KeyboardLayouts.keyboard and a null binding component to
     * ViewDataBinding.inflateInternal, and the library's mapper picks the binding class registered
     * for that layout. With attachToRoot false, root only supplies layout parameters.
     */
    public static KeyboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, KeyboardLayouts.keyboard, root, attachToRoot, null);
    }
}
