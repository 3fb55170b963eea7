/*
 * Binds a keyboard layout made of a number pad, a letter grid and a bottom row of action keys, and
 * gives each key its label and one shared RepeatKeyCallback. The static tables tell mapBindings
 * which of 57 slots hold included key layouts and which hold plain views found by id. The private
 * constructor casts those slots into the parent's fields, registers the 43 nested key bindings and
 * ends with invalidateAll(). All change state lives in the mDirtyFlags bit set: onFieldChange sets
 * bits 0 to 42, setViewModel sets bit 43 and invalidateAll sets bit 44. executeBindings reads and
 * clears those bits under the object's lock, pushes labels and the callback down, then runs every
 * nested binding, while a click on the action button reaches onClick and ends the callback's
 * current action.
 */
package app.keyboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.input.RepeatKeyCallback;
import app.keyboard.callback.ClickListener;
import app.keyboard.res.BindingIds;
import app.keyboard.res.KeyboardIds;
import app.keyboard.res.KeyboardLayouts;

/**
 * Implements ClickListener.Listener so that the ClickListener made in the constructor can hand the
 * action button's clicks back to onClick on this object.
 */
public class KeyboardLayoutBinding extends KeyboardBinding implements ClickListener.Listener {

    /**
     * For each container slot, records which included layouts it holds and which slots their
     * bindings land in; mapBindings reads it once, from the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of six plain views, which have no binding of their own, to the slots where
     * mapBindings stores them.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root RelativeLayout from slot 0; it is used here only to clear its tag.
     */
    private final RelativeLayout mboundView0;
    /**
     * Listener with source id 1; executeBindings attaches it to the action button during a full
     * pass, and it forwards clicks to onClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits 0 to 42 mark nested key bindings that reported a change, bit 43 (0x80000000000) a new
     * callback, and bit 44 (0x100000000000) a full rebind. The -1L start value is overwritten by
     * invalidateAll() at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // 57 slots in all: 0 is the root, 1 to 7 are the action button and the row containers, 8
        // to 50 are the 43 included key bindings, and 51 to 56 are the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // Container slot 2 includes three number-key layouts whose bindings go to slots 8, 9 and
        // 10. The name, slot and layout arrays are matched by position, so all three must keep the
        // same length and order.
        final String[] includeLayouts3 = new String[]{"dbs_keyboard_number_key", "dbs_keyboard_number_key", "dbs_keyboard_number_key"};
        final int[] includeIds3 = new int[]{8, 9, 10};
        final int[] includeLayouts4 = new int[]{KeyboardLayouts.numberKey, KeyboardLayouts.numberKey, KeyboardLayouts.numberKey};
        sIncludes.setIncludes(2, includeLayouts3, includeIds3, includeLayouts4);
        // Container slot 3 takes the next three number keys into slots 11 to 13.
        final String[] includeLayouts5 = new String[]{"dbs_keyboard_number_key", "dbs_keyboard_number_key", "dbs_keyboard_number_key"};
        final int[] includeIds5 = new int[]{11, 12, 13};
        final int[] includeLayouts6 = new int[]{KeyboardLayouts.numberKey, KeyboardLayouts.numberKey, KeyboardLayouts.numberKey};
        sIncludes.setIncludes(3, includeLayouts5, includeIds5, includeLayouts6);
        // Container slot 4 takes three more number keys into slots 14 to 16.
        final String[] includeLayouts7 = new String[]{"dbs_keyboard_number_key", "dbs_keyboard_number_key", "dbs_keyboard_number_key"};
        final int[] includeIds7 = new int[]{14, 15, 16};
        final int[] includeLayouts8 = new int[]{KeyboardLayouts.numberKey, KeyboardLayouts.numberKey, KeyboardLayouts.numberKey};
        sIncludes.setIncludes(4, includeLayouts7, includeIds7, includeLayouts8);
        // Container slot 5 mixes three kinds of key: an abc key in slot 17, the number-pad
        // backspace in 18 and one more number key in 19.
        final String[] includeLayouts9 = new String[]{"dbs_keyboard_abc_key", "dbs_keyboard_number_backspace", "dbs_keyboard_number_key"};
        final int[] includeIds9 = new int[]{17, 18, 19};
        final int[] includeLayouts10 = new int[]{KeyboardLayouts.abcKey, KeyboardLayouts.numberBackspace, KeyboardLayouts.numberKey};
        sIncludes.setIncludes(5, includeLayouts9, includeIds9, includeLayouts10);
        // Container slot 6 holds 28 includes in slots 20 to 47. The caps entry sits at array
        // position 19, so it lands in slot 20 + 19 = 39, and the backspace, last in the list,
        // lands in slot 47.
        final String[] includeLayouts11 = new String[]{"dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_caps", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_alphabet_key", "dbs_keyboard_backspace"};
        final int[] includeIds11 = new int[]{20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47};
        final int[] includeLayouts12 = new int[]{KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.caps, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.alphabetKey, KeyboardLayouts.backspace};
        sIncludes.setIncludes(6, includeLayouts11, includeIds11, includeLayouts12);
        // Container slot 7 holds the numeric-switch key, the spacebar and the enter key, in slots
        // 48, 49 and 50.
        final String[] includeLayouts13 = new String[]{"dbs_keyboard_numeric_key_btn", "dbs_keyboard_spacebar", "dbs_keyboard_enter"};
        final int[] includeIds13 = new int[]{48, 49, 50};
        final int[] includeLayouts14 = new int[]{KeyboardLayouts.numericKeyBtn, KeyboardLayouts.spacebar, KeyboardLayouts.enter};
        sIncludes.setIncludes(7, includeLayouts13, includeIds13, includeLayouts14);
        // These slot numbers must match the casts in the private constructor: 51 is read as a
        // ConstraintLayout, 53 as a Guideline, 55 and 56 as TextViews, and 52 and 54 as plain
        // Views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(KeyboardIds.contentLayout, 51);
        sViewsWithIds.put(KeyboardIds.topDivider, 52);
        sViewsWithIds.put(KeyboardIds.guideline, 53);
        sViewsWithIds.put(KeyboardIds.bottomDivider, 54);
        sViewsWithIds.put(KeyboardIds.headerText, 55);
        sViewsWithIds.put(KeyboardIds.footerText, 56);
    }

    /**
     * Takes an already inflated root view; mapBindings walks it once and returns the 57-slot array
     * that the private constructor unpacks.
     */
    public KeyboardLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the mapped slots in the order the parent constructor expects, and a slot of the
     * wrong type fails here with ClassCastException. The 43 passed up equals the number of local
     * field ids that onFieldChange dispatches, 0 to 42.
     */
    private KeyboardLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 43, (AbcKeyBinding) bindings[17], (CharKeyBinding) bindings[20], (CharKeyBinding) bindings[29], (CharKeyBinding) bindings[30], (CharKeyBinding) bindings[31], (CharKeyBinding) bindings[32], (CharKeyBinding) bindings[33], (CharKeyBinding) bindings[34], (CharKeyBinding) bindings[35], (CharKeyBinding) bindings[36], (CharKeyBinding) bindings[37], (CharKeyBinding) bindings[38], (CharKeyBinding) bindings[21], (CapsKeyBinding) bindings[39], (CharKeyBinding) bindings[41], (CharKeyBinding) bindings[42], (CharKeyBinding) bindings[43], (CharKeyBinding) bindings[44], (CharKeyBinding) bindings[45], (KeyBinding) bindings[47], (CharKeyBinding) bindings[40], (CharKeyBinding) bindings[46], (CharKeyBinding) bindings[22], (NumericKeyBinding) bindings[48], (SpacebarBinding) bindings[49], (EnterKeyBinding) bindings[50], (CharKeyBinding) bindings[23], (CharKeyBinding) bindings[24], (CharKeyBinding) bindings[25], (CharKeyBinding) bindings[26], (CharKeyBinding) bindings[27], (CharKeyBinding) bindings[28], (KeyBinding) bindings[18], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (AppCompatButton) bindings[1], (Guideline) bindings[53], (TextView) bindings[55], (LinearLayout) bindings[7], (CharKeyBinding) bindings[19], (CharKeyBinding) bindings[8], (CharKeyBinding) bindings[9], (CharKeyBinding) bindings[10], (CharKeyBinding) bindings[11], (CharKeyBinding) bindings[12], (CharKeyBinding) bindings[13], (CharKeyBinding) bindings[14], (CharKeyBinding) bindings[15], (CharKeyBinding) bindings[16], (ConstraintLayout) bindings[51], (ConstraintLayout) bindings[6], (TextView) bindings[56], (View) bindings[52], (View) bindings[54]);
        // Registers each nested key binding as contained, one call per key: 33 here and the ten
        // number keys further down, 43 in all.
        setContainedBinding(this.abcKey);
        setContainedBinding(this.keyQ);
        setContainedBinding(this.keyP);
        setContainedBinding(this.keyA);
        setContainedBinding(this.keyS);
        setContainedBinding(this.keyD);
        setContainedBinding(this.keyF);
        setContainedBinding(this.keyG);
        setContainedBinding(this.keyH);
        setContainedBinding(this.keyJ);
        setContainedBinding(this.keyK);
        setContainedBinding(this.keyL);
        setContainedBinding(this.keyW);
        setContainedBinding(this.capsKey);
        setContainedBinding(this.keyX);
        setContainedBinding(this.keyC);
        setContainedBinding(this.keyV);
        setContainedBinding(this.keyB);
        setContainedBinding(this.keyN);
        setContainedBinding(this.backspaceKey);
        setContainedBinding(this.keyZ);
        setContainedBinding(this.keyM);
        setContainedBinding(this.keyE);
        setContainedBinding(this.numericKeyButton);
        setContainedBinding(this.spacebar);
        setContainedBinding(this.enterKey);
        setContainedBinding(this.keyR);
        setContainedBinding(this.keyT);
        setContainedBinding(this.keyY);
        setContainedBinding(this.keyU);
        setContainedBinding(this.keyI);
        setContainedBinding(this.keyO);
        setContainedBinding(this.numberBackspaceKey);
        // Drops the tags that mapBindings read to find these views, now that every view is stored
        // in a field.
        this.numberRow1.setTag(null);
        this.numberRow2.setTag(null);
        this.numberRow3.setTag(null);
        this.numberRow4.setTag(null);
        this.actionButton.setTag(null);
        this.bottomRow.setTag(null);
        // Slot 0 is the root of this layout; its tag is cleared like those of the other mapped
        // views.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.number0);
        setContainedBinding(this.number1);
        setContainedBinding(this.number2);
        setContainedBinding(this.number3);
        setContainedBinding(this.number4);
        setContainedBinding(this.number5);
        setContainedBinding(this.number6);
        setContainedBinding(this.number7);
        setContainedBinding(this.number8);
        setContainedBinding(this.number9);
        this.alphabetLayout.setTag(null);
        // Links this binding to the root view so that the view can later be mapped back to this
        // binding.
        setRootTag(root);
        // The id 1 returns as sourceId in onClick, which does not check it, since this is the only
        // listener the class creates.
        this.mCallback1 = new ClickListener(this, 1);
        // Sets bit 44 and queues the first pass, which labels every key and hands each one the
        // callback held at that moment.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock its writers use. The lock is released before any
        // child is asked, so no child's lock is ever taken while this one is held.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // When no bit of its own is set, a pending change inside any single key still counts, so
        // callers see work queued anywhere in the tree of bindings.
        return this.number1.hasPendingBindings() || this.number2.hasPendingBindings() || this.number3.hasPendingBindings() || this.number4.hasPendingBindings() || this.number5.hasPendingBindings() || this.number6.hasPendingBindings() || this.number7.hasPendingBindings() || this.number8.hasPendingBindings() || this.number9.hasPendingBindings() || this.abcKey.hasPendingBindings() || this.numberBackspaceKey.hasPendingBindings() || this.number0.hasPendingBindings() || this.keyQ.hasPendingBindings() || this.keyW.hasPendingBindings() || this.keyE.hasPendingBindings() || this.keyR.hasPendingBindings() || this.keyT.hasPendingBindings() || this.keyY.hasPendingBindings() || this.keyU.hasPendingBindings() || this.keyI.hasPendingBindings() || this.keyO.hasPendingBindings() || this.keyP.hasPendingBindings() || this.keyA.hasPendingBindings() || this.keyS.hasPendingBindings() || this.keyD.hasPendingBindings() || this.keyF.hasPendingBindings() || this.keyG.hasPendingBindings() || this.keyH.hasPendingBindings() || this.keyJ.hasPendingBindings() || this.keyK.hasPendingBindings() || this.keyL.hasPendingBindings() || this.capsKey.hasPendingBindings() || this.keyZ.hasPendingBindings() || this.keyX.hasPendingBindings() || this.keyC.hasPendingBindings() || this.keyV.hasPendingBindings() || this.keyB.hasPendingBindings() || this.keyN.hasPendingBindings() || this.keyM.hasPendingBindings() || this.backspaceKey.hasPendingBindings() || this.numericKeyButton.hasPendingBindings() || this.spacebar.hasPendingBindings() || this.enterKey.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 17592186044416L is 2^44, the same value written as 0x100000000000L in
            // executeBindings.
            this.mDirtyFlags = 17592186044416L;
        }
        // Each nested key is invalidated as well, so its own bindings redo every value when it
        // next runs.
        this.number1.invalidateAll();
        this.number2.invalidateAll();
        this.number3.invalidateAll();
        this.number4.invalidateAll();
        this.number5.invalidateAll();
        this.number6.invalidateAll();
        this.number7.invalidateAll();
        this.number8.invalidateAll();
        this.number9.invalidateAll();
        this.abcKey.invalidateAll();
        this.numberBackspaceKey.invalidateAll();
        this.number0.invalidateAll();
        this.keyQ.invalidateAll();
        this.keyW.invalidateAll();
        this.keyE.invalidateAll();
        this.keyR.invalidateAll();
        this.keyT.invalidateAll();
        this.keyY.invalidateAll();
        this.keyU.invalidateAll();
        this.keyI.invalidateAll();
        this.keyO.invalidateAll();
        this.keyP.invalidateAll();
        this.keyA.invalidateAll();
        this.keyS.invalidateAll();
        this.keyD.invalidateAll();
        this.keyF.invalidateAll();
        this.keyG.invalidateAll();
        this.keyH.invalidateAll();
        this.keyJ.invalidateAll();
        this.keyK.invalidateAll();
        this.keyL.invalidateAll();
        this.capsKey.invalidateAll();
        this.keyZ.invalidateAll();
        this.keyX.invalidateAll();
        this.keyC.invalidateAll();
        this.keyV.invalidateAll();
        this.keyB.invalidateAll();
        this.keyN.invalidateAll();
        this.keyM.invalidateAll();
        this.backspaceKey.invalidateAll();
        this.numericKeyButton.invalidateAll();
        this.spacebar.invalidateAll();
        this.enterKey.invalidateAll();
        // Queues the pass that will call executeBindings; the work is not done here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onFlag0Changed((CharKeyBinding) object, fieldId);
            case 1:
                return this.onFlag1Changed((CapsKeyBinding) object, fieldId);
            case 2:
                return this.onFlag2Changed((CharKeyBinding) object, fieldId);
            case 3:
                return this.onFlag3Changed((CharKeyBinding) object, fieldId);
            case 4:
                return this.onFlag4Changed((CharKeyBinding) object, fieldId);
            case 5:
                return this.onFlag5Changed((CharKeyBinding) object, fieldId);
            case 6:
                return this.onFlag6Changed((CharKeyBinding) object, fieldId);
            case 7:
                return this.onFlag7Changed((CharKeyBinding) object, fieldId);
            case 8:
                return this.onFlag8Changed((CharKeyBinding) object, fieldId);
            case 9:
                return this.onFlag9Changed((CharKeyBinding) object, fieldId);
            case 10:
                return this.onFlag10Changed((CharKeyBinding) object, fieldId);
            case 11:
                return this.onFlag11Changed((CharKeyBinding) object, fieldId);
            case 12:
                return this.onFlag12Changed((KeyBinding) object, fieldId);
            case 13:
                return this.onFlag13Changed((CharKeyBinding) object, fieldId);
            case 14:
                return this.onFlag14Changed((CharKeyBinding) object, fieldId);
            case 15:
                return this.onFlag15Changed((CharKeyBinding) object, fieldId);
            case 16:
                return this.onFlag16Changed((CharKeyBinding) object, fieldId);
            case 17:
                return this.onFlag17Changed((CharKeyBinding) object, fieldId);
            case 18:
                return this.onFlag18Changed((CharKeyBinding) object, fieldId);
            case 19:
                return this.onFlag19Changed((CharKeyBinding) object, fieldId);
            case 20:
                return this.onFlag20Changed((NumericKeyBinding) object, fieldId);
            case 21:
                return this.onFlag21Changed((CharKeyBinding) object, fieldId);
            case 22:
                return this.onFlag22Changed((CharKeyBinding) object, fieldId);
            case 23:
                return this.onFlag23Changed((CharKeyBinding) object, fieldId);
            case 24:
                return this.onFlag24Changed((KeyBinding) object, fieldId);
            case 25:
                return this.onFlag25Changed((EnterKeyBinding) object, fieldId);
            case 26:
                return this.onFlag26Changed((CharKeyBinding) object, fieldId);
            case 27:
                return this.onFlag27Changed((CharKeyBinding) object, fieldId);
            case 28:
                return this.onFlag28Changed((CharKeyBinding) object, fieldId);
            case 29:
                return this.onFlag29Changed((CharKeyBinding) object, fieldId);
            case 30:
                return this.onFlag30Changed((CharKeyBinding) object, fieldId);
            case 31:
                return this.onFlag31Changed((CharKeyBinding) object, fieldId);
            case 32:
                return this.onFlag32Changed((CharKeyBinding) object, fieldId);
            case 33:
                return this.onFlag33Changed((CharKeyBinding) object, fieldId);
            case 34:
                return this.onFlag34Changed((CharKeyBinding) object, fieldId);
            case 35:
                return this.onFlag35Changed((AbcKeyBinding) object, fieldId);
            case 36:
                return this.onFlag36Changed((CharKeyBinding) object, fieldId);
            case 37:
                return this.onFlag37Changed((SpacebarBinding) object, fieldId);
            case 38:
                return this.onFlag38Changed((CharKeyBinding) object, fieldId);
            case 39:
                return this.onFlag39Changed((CharKeyBinding) object, fieldId);
            case 40:
                return this.onFlag40Changed((CharKeyBinding) object, fieldId);
            case 41:
                return this.onFlag41Changed((CharKeyBinding) object, fieldId);
            case 42:
                return this.onFlag42Changed((CharKeyBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A change to all fields (BindingIds._all) marks the slot dirty and returns true. A change to
     * one named property returns false and leaves mDirtyFlags untouched. Every handler below
     * repeats this rule with its own bit.
     */
    private boolean onFlag0Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the caps-key case and sets 0x2, which is 1 << 1.
     */
    private boolean onFlag1Changed(final CapsKeyBinding capsKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag2Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag3Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag4Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag5Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag6Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag7Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag8Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag9Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag10Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag11Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12 takes a plain KeyBinding and sets 0x1000, that is 1 << 12.
     */
    private boolean onFlag12Changed(final KeyBinding keyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag13Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag14Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag15Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag16Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag17Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag18Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag19Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 20 is the one NumericKeyBinding case and sets 0x100000 = 1 << 20.
     */
    private boolean onFlag20Changed(final NumericKeyBinding numericKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag21Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag22Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag23Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 24 is the second plain KeyBinding case, with bit 0x1000000 = 1 << 24.
     */
    private boolean onFlag24Changed(final KeyBinding keyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 25 is the EnterKeyBinding case, with bit 0x2000000 = 1 << 25.
     */
    private boolean onFlag25Changed(final EnterKeyBinding enterKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag26Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag27Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag28Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag29Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag30Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80000000L is a long literal, so it is bit 31 alone. As an int, the same digits would be
     * negative and, when widened, would set bits 31 to 63.
     */
    private boolean onFlag31Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * From id 32 on, the bit no longer fits an int, so these handlers rely on mDirtyFlags being a
     * long; 0x100000000L is 1 << 32.
     */
    private boolean onFlag32Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag33Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag34Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 35 is the one AbcKeyBinding case and sets 1 << 35.
     */
    private boolean onFlag35Changed(final AbcKeyBinding abcKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag36Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 37 is the SpacebarBinding case, with bit 0x2000000000 = 1 << 37.
     */
    private boolean onFlag37Changed(final SpacebarBinding spacebarBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag38Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag39Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag40Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag41Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 42 sets 0x40000000000, the highest child bit. Bit 43 directly above it belongs to
     * setViewModel, so an id 43 would share the callback's bit.
     */
    private boolean onFlag42Changed(final CharKeyBinding charKeyBinding, final int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.number1.setLifecycleOwner(lifecycleOwner);
        this.number2.setLifecycleOwner(lifecycleOwner);
        this.number3.setLifecycleOwner(lifecycleOwner);
        this.number4.setLifecycleOwner(lifecycleOwner);
        this.number5.setLifecycleOwner(lifecycleOwner);
        this.number6.setLifecycleOwner(lifecycleOwner);
        this.number7.setLifecycleOwner(lifecycleOwner);
        this.number8.setLifecycleOwner(lifecycleOwner);
        this.number9.setLifecycleOwner(lifecycleOwner);
        this.abcKey.setLifecycleOwner(lifecycleOwner);
        this.numberBackspaceKey.setLifecycleOwner(lifecycleOwner);
        this.number0.setLifecycleOwner(lifecycleOwner);
        this.keyQ.setLifecycleOwner(lifecycleOwner);
        this.keyW.setLifecycleOwner(lifecycleOwner);
        this.keyE.setLifecycleOwner(lifecycleOwner);
        this.keyR.setLifecycleOwner(lifecycleOwner);
        this.keyT.setLifecycleOwner(lifecycleOwner);
        this.keyY.setLifecycleOwner(lifecycleOwner);
        this.keyU.setLifecycleOwner(lifecycleOwner);
        this.keyI.setLifecycleOwner(lifecycleOwner);
        this.keyO.setLifecycleOwner(lifecycleOwner);
        this.keyP.setLifecycleOwner(lifecycleOwner);
        this.keyA.setLifecycleOwner(lifecycleOwner);
        this.keyS.setLifecycleOwner(lifecycleOwner);
        this.keyD.setLifecycleOwner(lifecycleOwner);
        this.keyF.setLifecycleOwner(lifecycleOwner);
        this.keyG.setLifecycleOwner(lifecycleOwner);
        this.keyH.setLifecycleOwner(lifecycleOwner);
        this.keyJ.setLifecycleOwner(lifecycleOwner);
        this.keyK.setLifecycleOwner(lifecycleOwner);
        this.keyL.setLifecycleOwner(lifecycleOwner);
        this.capsKey.setLifecycleOwner(lifecycleOwner);
        this.keyZ.setLifecycleOwner(lifecycleOwner);
        this.keyX.setLifecycleOwner(lifecycleOwner);
        this.keyC.setLifecycleOwner(lifecycleOwner);
        this.keyV.setLifecycleOwner(lifecycleOwner);
        this.keyB.setLifecycleOwner(lifecycleOwner);
        this.keyN.setLifecycleOwner(lifecycleOwner);
        this.keyM.setLifecycleOwner(lifecycleOwner);
        this.backspaceKey.setLifecycleOwner(lifecycleOwner);
        this.numericKeyButton.setLifecycleOwner(lifecycleOwner);
        this.spacebar.setLifecycleOwner(lifecycleOwner);
        this.enterKey.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BindingIds.callback == variableId) {
            this.setViewModel((RepeatKeyCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final RepeatKeyCallback viewModel) {
        this.callback = viewModel;
        // The field write above happens outside the lock; only the dirty bit is set under it.
        synchronized (this) {
            this.mDirtyFlags |= 0x80000000000L;
        }
        this.notifyPropertyChanged(BindingIds.callback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass and is not lost. Bits 0 to 42 are
        // cleared here too, though only bits 43 and 44 are tested below.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once, so every key in this pass receives the same callback even if the
        // field changes partway through.
        final RepeatKeyCallback callback = this.callback;
        // Set when the callback changed or after invalidateAll()
        final long dirtyFlags2 = (0x180000000000L & dirtyFlags);
        // Key labels and the click listener are only bound after invalidateAll()
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            // Each letter key receives its lower-case letter as its label, and the abc key
            // receives the three-letter label.
            this.abcKey.setKey("abc");
            this.keyQ.setKey("q");
            this.keyP.setKey("p");
            this.keyA.setKey("a");
            this.keyS.setKey("s");
            this.keyD.setKey("d");
            this.keyF.setKey("f");
            this.keyG.setKey("g");
            this.keyH.setKey("h");
            this.keyJ.setKey("j");
            this.keyK.setKey("k");
            this.keyL.setKey("l");
            this.keyW.setKey("w");
            this.keyX.setKey("x");
            this.keyC.setKey("c");
            this.keyV.setKey("v");
            this.keyB.setKey("b");
            this.keyN.setKey("n");
            this.keyZ.setKey("z");
            this.keyM.setKey("m");
            this.keyE.setKey("e");
            this.keyR.setKey("r");
            this.keyT.setKey("t");
            this.keyY.setKey("y");
            this.keyU.setKey("u");
            this.keyI.setKey("i");
            this.keyO.setKey("o");
            // The listener is attached inside this block, so only a full pass attaches it; a
            // callback-only pass leaves the button as it is.
            this.actionButton.setOnClickListener(this.mCallback1);
            // The ten number keys receive the digits 0 to 9 as their labels.
            this.number0.setKey("0");
            this.number1.setKey("1");
            this.number2.setKey("2");
            this.number3.setKey("3");
            this.number4.setKey("4");
            this.number5.setKey("5");
            this.number6.setKey("6");
            this.number7.setKey("7");
            this.number8.setKey("8");
            this.number9.setKey("9");
        }
        // Worked case: after setViewModel alone, the snapshot is 0x80000000000. ANDed with
        // 0x100000000000 that gives 0, so the label block above is skipped. ANDed with
        // 0x180000000000 it is nonzero, so this block runs.
        if (dirtyFlags2 != 0L) {
            // All 43 keys receive the same callback object, including null if setVariable was
            // given null.
            this.abcKey.setCallback(callback);
            this.keyQ.setCallback(callback);
            this.keyP.setCallback(callback);
            this.keyA.setCallback(callback);
            this.keyS.setCallback(callback);
            this.keyD.setCallback(callback);
            this.keyF.setCallback(callback);
            this.keyG.setCallback(callback);
            this.keyH.setCallback(callback);
            this.keyJ.setCallback(callback);
            this.keyK.setCallback(callback);
            this.keyL.setCallback(callback);
            this.keyW.setCallback(callback);
            this.capsKey.setCallback(callback);
            this.keyX.setCallback(callback);
            this.keyC.setCallback(callback);
            this.keyV.setCallback(callback);
            this.keyB.setCallback(callback);
            this.keyN.setCallback(callback);
            this.backspaceKey.setCallback(callback);
            this.keyZ.setCallback(callback);
            this.keyM.setCallback(callback);
            this.keyE.setCallback(callback);
            this.numericKeyButton.setCallback(callback);
            this.spacebar.setCallback(callback);
            this.enterKey.setCallback(callback);
            this.keyR.setCallback(callback);
            this.keyT.setCallback(callback);
            this.keyY.setCallback(callback);
            this.keyU.setCallback(callback);
            this.keyI.setCallback(callback);
            this.keyO.setCallback(callback);
            this.numberBackspaceKey.setCallback(callback);
            this.number0.setCallback(callback);
            this.number1.setCallback(callback);
            this.number2.setCallback(callback);
            this.number3.setCallback(callback);
            this.number4.setCallback(callback);
            this.number5.setCallback(callback);
            this.number6.setCallback(callback);
            this.number7.setCallback(callback);
            this.number8.setCallback(callback);
            this.number9.setCallback(callback);
        }
        // Runs each nested binding now rather than waiting for its own later pass, so a key's
        // pending changes are applied within this pass. This happens on every pass, whatever the
        // dirty bits say.
        executeBindingsOn(this.number1);
        executeBindingsOn(this.number2);
        executeBindingsOn(this.number3);
        executeBindingsOn(this.number4);
        executeBindingsOn(this.number5);
        executeBindingsOn(this.number6);
        executeBindingsOn(this.number7);
        executeBindingsOn(this.number8);
        executeBindingsOn(this.number9);
        executeBindingsOn(this.abcKey);
        executeBindingsOn(this.numberBackspaceKey);
        executeBindingsOn(this.number0);
        executeBindingsOn(this.keyQ);
        executeBindingsOn(this.keyW);
        executeBindingsOn(this.keyE);
        executeBindingsOn(this.keyR);
        executeBindingsOn(this.keyT);
        executeBindingsOn(this.keyY);
        executeBindingsOn(this.keyU);
        executeBindingsOn(this.keyI);
        executeBindingsOn(this.keyO);
        executeBindingsOn(this.keyP);
        executeBindingsOn(this.keyA);
        executeBindingsOn(this.keyS);
        executeBindingsOn(this.keyD);
        executeBindingsOn(this.keyF);
        executeBindingsOn(this.keyG);
        executeBindingsOn(this.keyH);
        executeBindingsOn(this.keyJ);
        executeBindingsOn(this.keyK);
        executeBindingsOn(this.keyL);
        executeBindingsOn(this.capsKey);
        executeBindingsOn(this.keyZ);
        executeBindingsOn(this.keyX);
        executeBindingsOn(this.keyC);
        executeBindingsOn(this.keyV);
        executeBindingsOn(this.keyB);
        executeBindingsOn(this.keyN);
        executeBindingsOn(this.keyM);
        executeBindingsOn(this.backspaceKey);
        executeBindingsOn(this.numericKeyButton);
        executeBindingsOn(this.spacebar);
        executeBindingsOn(this.enterKey);
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        final RepeatKeyCallback callback = this.callback;
        final boolean realCallbackArg = callback != null;
        if (realCallbackArg) {
            callback.onEnd();
        }
    }
}
