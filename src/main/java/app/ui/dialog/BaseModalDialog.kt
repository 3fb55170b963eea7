/*
 * Builds a modal dialog around a view supplied by a subclass, wrapping it with an optional HTML
 * title, a subtitle, two call-to-action buttons and a close button. onCreateDialog inflates the
 * binding, inserts the subclass content, and shows or hides each part according to the constructor
 * arguments. It then wraps the layout in an AlertDialog with a transparent window background.
 * Clicks on each button are forwarded to its listener, together with the live dialog and the
 * clicked view. show adds the fragment through its own transaction and ignores a commit that fails
 * with IllegalStateException.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import databinding.ModalDialogBinding
import app.ui.button.ButtonGroupOrientation

abstract class BaseModalDialog(
    private val title: String?,
    private val subTitle: String?,
    private val primaryCTATitle: String?,
    private val secondaryCTATitle: String?,
    private val cancelOnClickOutside: Boolean,
    private val onCloseListener: CloseClickListener?,
    private val primaryCTAListener: ButtonClickListener?,
    private val secondaryCTAListener: ButtonClickListener?,
    private val buttonGroupOrientation: ButtonGroupOrientation,
    private val primaryCTABgResourceId: Int,
    private var secondaryCTABgResourceId: Int,
) : DialogFragment() {
    /**
     * Called once for each onCreateDialog. The returned view is added to contentContainer before
     * any other setup.
     */
    abstract fun createContentView(): View

    /**
     * Assigned only in onCreateDialog, so every setup helper below must run after it.
     */
    private lateinit var binding: ModalDialogBinding

    /**
     * An empty title leaves the view at its layout visibility. A non-empty one is parsed as
     * legacy-mode HTML.
     */
    private fun setTitle() {
        title?.let {
            val titleView = binding.titleView
            if (it.isNotEmpty()) {
                titleView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                titleView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A subtitle is shown as plain text and also reveals the divider under the title.
     */
    private fun setupSubTitle() {
        subTitle?.let {
            val subTitleView = binding.subTitleView
            if (it.isNotEmpty()) {
                subTitleView.text = it
                subTitleView.visibility = View.VISIBLE
                binding.titleDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used when there is no title. setupCloseButton runs afterwards, so a close listener still
     * makes the close button visible again.
     */
    private fun hideTexts() {
        binding.titleDivider.visibility = View.GONE
        binding.titleView.visibility = View.GONE
        binding.subTitleView.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        binding.contentDivider.visibility = View.GONE
    }

    /**
     * Hides only the horizontal buttons, the container and the divider; the vertical buttons keep
     * their layout visibility.
     */
    private fun hideButtons() {
        binding.buttonContainer.visibility = View.GONE
        binding.primaryHorizontalButton.visibility = View.GONE
        binding.secondaryHorizontalButton.visibility = View.GONE
        binding.verticalDivider.visibility = View.GONE
    }

    private fun showDividerIfVertical() {
        if (buttonGroupOrientation == ButtonGroupOrientation.VERTICAL) {
            binding.verticalDivider.visibility = View.VISIBLE
        }
    }

    /**
     * The orientation chooses which of the two button views receives the text, tint and listener.
     * A tint id of -1 keeps the layout's own background.
     */
    private fun setupPrimaryButton() {
        val button =
            if (buttonGroupOrientation == ButtonGroupOrientation.HORIZONTAL) {
                binding.primaryHorizontalButton
            } else {
                binding.primaryVerticalButton
            }

        primaryCTATitle?.let {
            if (it.isNotEmpty()) {
                button.text = it
                button.visibility = View.VISIBLE
                if (primaryCTABgResourceId != -1) {
                    button.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            primaryCTABgResourceId,
                        )
                }
            }
        }
        // The listener is attached even when the title is empty. A click is dropped if the
        // fragment currently has no dialog.
        primaryCTAListener?.let { listener ->
            button.setOnClickListener { _ ->
                dialog?.let { listener.onClick(it, button) }
            }
        }
    }

    /**
     * Mirrors setupPrimaryButton for the second call-to-action, using secondaryCTABgResourceId and
     * secondaryCTAListener.
     */
    private fun setupSecondaryButton() {
        val button =
            if (buttonGroupOrientation == ButtonGroupOrientation.HORIZONTAL) {
                binding.secondaryHorizontalButton
            } else {
                binding.secondaryVerticalButton
            }

        secondaryCTATitle?.let {
            if (it.isNotEmpty()) {
                button.text = it
                button.visibility = View.VISIBLE
                if (secondaryCTABgResourceId != -1) {
                    button.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            secondaryCTABgResourceId,
                        )
                }
            }
        }
        secondaryCTAListener?.let { listener ->
            button.setOnClickListener { _ ->
                dialog?.let { listener.onClick(it, button) }
            }
        }
    }

    private fun setupCloseButton() {
        val button = binding.closeButton
        if (onCloseListener != null) {
            button.visibility = View.VISIBLE
            button.setOnClickListener { _ ->
                dialog?.let { onCloseListener.onClick(it, button) }
            }
        } else {
            // INVISIBLE rather than GONE keeps the close button's space in the header.
            button.visibility = View.INVISIBLE
        }
    }

    private fun setupViews() {
        if (title.isNullOrEmpty()) {
            hideTexts()
        } else {
            setTitle()
            setupSubTitle()
        }

        // Buttons are hidden only when both titles are null or empty. With primary "OK" and
        // secondary null, only the primary button is shown.
        if (primaryCTATitle.isNullOrEmpty() && secondaryCTATitle.isNullOrEmpty()) {
            hideButtons()
        } else {
            showDividerIfVertical()
            setupPrimaryButton()
            setupSecondaryButton()
        }
        setupCloseButton()
    }

    private fun createDialog(dialogView: View): AlertDialog {
        val builder = AlertDialog.Builder(context).apply {
            setView(dialogView)
        }
        return builder.create()
    }

    private fun configureWindow(dialog: AlertDialog) {
        dialog.window?.apply {
            // The transparent background lets the inflated layout's own shape and corners show
            // instead of the default dialog frame.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ModalDialogBinding.inflate(LayoutInflater.from(context))
        binding.contentContainer.addView(createContentView())

        setupViews()

        val dialog = createDialog(binding.root)
        configureWindow(dialog)
        // Controls whether a tap outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(cancelOnClickOutside)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commit throws IllegalStateException once the host's state has been saved. That is the
        // case caught below.
        try {
            manager.beginTransaction().let {
                it.add(this, tag)
                it.commit()
            }
        } catch (e: IllegalStateException) {
            // The dialog is silently not shown when the transaction can't be committed.
        }
    }
}
