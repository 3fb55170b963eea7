/*
 * Declares twelve views of a detail screen as final fields, plus a bindable ScreenModel slot, for
 * a data-binding subclass to fill. A concrete subclass locates the views, passes them through the
 * protected constructor and implements setModel to receive the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ScreenModel;

import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSTextView;

public abstract class DetailBinding extends ViewDataBinding {
    @Bindable
    protected ScreenModel model;
    public final DLSButton actionButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final Group detailsGroup;
    public final Group summaryGroup;
    public final ImageView logoImage;
    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final DLSTextView titleText;
    public final DLSTextView subtitleText;
    public final DLSTextView amountText;
    public final DLSTextView noteText;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount, DLSButton actionButton,
                            ConstraintLayout headerLayout, ConstraintLayout contentLayout, Group detailsGroup, Group summaryGroup,
                            ImageView logoImage, ImageView iconImage, RecyclerView itemList, DLSTextView titleText,
                            DLSTextView subtitleText, DLSTextView amountText, DLSTextView noteText) {
        // The base class sizes its table of observed fields from localFieldCount, so a subclass
        // must pass the number of observables it registers.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.detailsGroup = detailsGroup;
        this.summaryGroup = summaryGroup;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.noteText = noteText;
    }

    /**
     * Abstract so each generated subclass decides how a new model marks its bindings dirty and
     * schedules a rebind.
     */
    public abstract void setModel(ScreenModel model);
}
