/*
 * Builds a modal dialog whose body is a supplied view, an inflated layout resource, or one of two
 * stock layouts holding HTML text and an optional image. Builder collects every setting, and
 * build() passes them to the private constructor. Title, subtitle, call-to-action, close and
 * cancel settings are forwarded to BaseModalDialog. The content fields stay here for
 * createContentView. That method picks exactly one body source, in priority order. For the stock
 * layouts it binds views by ID from DialogIds.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import app.resources.DialogIds
import app.resources.DialogLayouts
import app.ui.button.ButtonGroupOrientation

/**
 * Modal dialog showing HTML content text, an image, or a custom content view.
 */
class ModalDialog private constructor(
    title: String?,
    subtitle: String?,
    primaryCTATitle: String?,
    secondaryCTATitle: String?,
    cancelOnClickOutside: Boolean,
    closeOnClickListener: CloseClickListener?,
    primaryCTAListener: ButtonClickListener?,
    secondaryCTAListener: ButtonClickListener?,
    buttonGroupOrientation: ButtonGroupOrientation,
    @DrawableRes primaryCTABgResourceId: Int,
    @DrawableRes secondaryCTABgResourceId: Int,
    private val contentText: String?,
    private val imageDrawable: Drawable?,
    @DrawableRes private val imageResId: Int,
    private val contentView : View?,
    @LayoutRes private val contentViewLayoutRes : Int
) : BaseModalDialog(
    title = title,
    subTitle = subtitle,
    primaryCTATitle = primaryCTATitle,
    secondaryCTATitle = secondaryCTATitle,
    cancelOnClickOutside = cancelOnClickOutside,
    onCloseListener = closeOnClickListener,
    primaryCTAListener = primaryCTAListener,
    secondaryCTAListener = secondaryCTAListener,
    buttonGroupOrientation = buttonGroupOrientation,
    primaryCTABgResourceId = primaryCTABgResourceId,
    secondaryCTABgResourceId = secondaryCTABgResourceId
) {


    // ===============================
    //  Inflate + Bind helpers (by ID)
    // ===============================

    private fun resolveLayoutId(): Int =
        if (imageResId == View.NO_ID && imageDrawable == null) {
            // Used only when neither an image resource nor a drawable is set. View.NO_ID is -1,
            // the Builder's default for dialogImageResourceId, so an untouched builder with no
            // drawable lands here.
            DialogLayouts.textOnly
        } else {
            DialogLayouts.withImage
        }

    /** Binds the HTML content text, if there is any. */
    private fun bindContentText(tv: AppCompatTextView) {
        // Null or blank text leaves the text view with whatever visibility and text its layout
        // declares.
        if (!contentText.isNullOrBlank()) {
            // Legacy mode separates block-level HTML elements such as paragraphs with two
            // newlines, as older Html.fromHtml did.
            val spanned = HtmlCompat.fromHtml(contentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            tv.text = spanned
            tv.isVisible = true
        }
    }

    /** Bind image if we're using the with-image layout. */
    private fun bindImage(iv: AppCompatImageView) {
        when {
            // When both are set, the resource ID wins and the drawable is ignored.
            imageResId != View.NO_ID -> {
                iv.isVisible = true
                iv.setImageResource(imageResId)
            }
            imageDrawable != null -> {
                iv.isVisible = true
                iv.setImageDrawable(imageDrawable)
            }
            else -> iv.isVisible = false
        }
    }

    override fun createContentView(): View {
        // Priority runs as follows: a supplied contentView, then contentViewLayoutRes when
        // non-zero, then the auto-selected stock layout. With Builder defaults (null view, 0
        // layout) the third path is taken.
        return contentView?.apply {
            // 1) if already attached somewhere, detach first
            (parent as? ViewGroup)?.removeView(this)
        } ?: run {
            // 2) Layout resource
            if (contentViewLayoutRes != 0) {
                // With a null root, the inflated layout's own root view is returned. Its layout_*
                // attributes are not applied here because there is no parent to build LayoutParams
                // from.
                layoutInflater.inflate(contentViewLayoutRes, /* root = */ null)
            } else {
                // 3) Auto-select layout by image presence and bind by ID
                val id = resolveLayoutId()
                // tv_modal_content must exist in both stock layouts. A null from findViewById
                // passed to the non-null bindContentText parameter would throw.
                layoutInflater.inflate(id, /* root = */ null).also { root ->
                    bindContentText(root.findViewById(DialogIds.tv_modal_content))
                    // Only bind image if we're in the withImage layout
                    if (id == DialogLayouts.withImage) {
                        // Testing the chosen id, not the image fields, keeps this in step with
                        // resolveLayoutId, so iv_modal_content is looked up only in the with-image
                        // layout.
                        bindImage(root.findViewById(DialogIds.iv_modal_content))
                    }
                }
            }
        }
    }

    /**
     * The two CTA background IDs and the image ID default to -1, and the layout resource defaults
     * to 0, both meaning unset. As a data class, the Builder also gets equals, copy and toString
     * over all these properties.
     */
    @SuppressLint("ResourceType")
    data class Builder(
        private var title: String? = null,
        private var subTitle: String? = null,
        private var primaryCTATitle: String? = null,
        @DrawableRes private var primaryCTABgResourceId: Int = -1,
        private var secondaryCTATitle: String? = null,
        @DrawableRes private var secondaryCTABgResourceId: Int = -1,
        private var cancelOnClickOutside: Boolean = false,
        private var closeOnClickListener: CloseClickListener? = null,
        private var primaryCTAListener: ButtonClickListener? = null,
        private var secondaryCTAListener: ButtonClickListener? = null,
        private var buttonGroupOrientation: ButtonGroupOrientation = ButtonGroupOrientation.HORIZONTAL,
        private var dialogContent : String? = null,
        private var dialogImageDrawable: Drawable? = null,
        @DrawableRes private var dialogImageResourceId: Int = -1,
        private var contentView : View? = null,
        @LayoutRes private var contentViewLayoutRes : Int= 0
        ) {

        /**
         * Each setter returns this builder via apply so calls chain. Properties without a setter
         * keep their defaults unless passed to the Builder constructor.
         */
        fun setTitle(title: String) = apply { this.title = title }
        fun setButtonGroupOrientation(buttonGroupOrientation: ButtonGroupOrientation) = apply {
            this.buttonGroupOrientation = buttonGroupOrientation
        }
        fun setCloseOnClickListener(closeOnClickListener: CloseClickListener?) = apply {
            this.closeOnClickListener = closeOnClickListener
        }

        /**
         * Title and listener are set together. A null listener still sets the title, leaving the
         * button without a click handler here.
         */
        fun setPrimaryCta(primaryCTATitle : String, primaryCTAListener: ButtonClickListener?) = apply {
            this.primaryCTATitle = primaryCTATitle
            this.primaryCTAListener = primaryCTAListener
        }

        fun setSecondaryCta(secondaryCTATitle : String, secondaryCTAListener: ButtonClickListener?) = apply {
            this.secondaryCTATitle = secondaryCTATitle
            this.secondaryCTAListener = secondaryCTAListener
        }

        fun setDialogContent(dialogContent : String) = apply {
            this.dialogContent = dialogContent
        }

        /**
         * A supplied view outranks text, image and layout resource in createContentView, which
         * detaches it from any previous parent first.
         */
        fun setContentView(contentView: View) = apply {
            this.contentView = contentView
        }

        /**
         * Some names change on the way: subTitle becomes subtitle, dialogContent becomes
         * contentText, dialogImageResourceId becomes imageResId and dialogImageDrawable becomes
         * imageDrawable. Each call builds a new dialog from the current values.
         */
        fun build() = ModalDialog(
            title = title,
            subtitle = subTitle,
            primaryCTATitle = primaryCTATitle,
            secondaryCTATitle = secondaryCTATitle,
            cancelOnClickOutside = cancelOnClickOutside,
            closeOnClickListener = closeOnClickListener,
            primaryCTAListener = primaryCTAListener,
            secondaryCTAListener = secondaryCTAListener,
            buttonGroupOrientation = buttonGroupOrientation,
            primaryCTABgResourceId = primaryCTABgResourceId,
            secondaryCTABgResourceId = secondaryCTABgResourceId,
            imageResId = dialogImageResourceId,
            contentText = dialogContent,
            imageDrawable = dialogImageDrawable,
            contentView = contentView,
            contentViewLayoutRes = contentViewLayoutRes
        )

    }
}
