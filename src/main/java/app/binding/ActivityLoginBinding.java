/*
 * View binding for the login activity layout. inflate builds the view tree from the layout
 * resource, and bind finds each required child by ID and stores it in a holder whose fields cannot
 * be reassigned. Callers reach views through the public final fields, and getRoot returns the
 * outer ConstraintLayout. If any required view is missing, bind throws a NullPointerException that
 * names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.input.DLSTextView;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rootContainer, because both are rootView cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final FrameLayout contentFrame;

    public final FrameLayout contentMainFrame;

    public final LinearLayout headerLayout;

    public final ImageView backgroundImage;

    public final ImageView crossImage;

    public final DLSTextView headerText;

    public final ConstraintLayout rootContainer;

    public final RelativeLayout overlayLayout;

    public final ScrollView contentScroll;

    public final WebView webView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * so no field of a built binding is null.
     */
    private ActivityLoginBinding(ConstraintLayout rootLayout,
            FrameLayout contentFrame,
            FrameLayout contentMainFrame,
            LinearLayout headerLayout,
            ImageView backgroundImage,
            ImageView crossImage,
            DLSTextView headerText,
            ConstraintLayout rootContainer,
            RelativeLayout overlayLayout,
            ScrollView contentScroll,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.contentMainFrame = contentMainFrame;
        this.headerLayout = headerLayout;
        this.backgroundImage = backgroundImage;
        this.crossImage = crossImage;
        this.headerText = headerText;
        this.rootContainer = rootContainer;
        this.overlayLayout = overlayLayout;
        this.contentScroll = contentScroll;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not taken from a
     * container.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand. Inflating with
        // attachment true would return the parent, while bind needs the layout root itself. If
        // attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks are nested in layout order, and id always holds the ID of the lookup being tried.
     * If header_layout comes back null, control falls through with id equal to R.id.header_layout,
     * and the exception names that view.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.fragment_content;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
            id = R.id.fragment_content_main;
            FrameLayout contentMainFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentMainFrame != null) {
                id = R.id.header_layout;
                LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = R.id.image_login_bg;
                    ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
                    if (backgroundImage != null) {
                        id = R.id.iv_cross;
                        ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
                        if (crossImage != null) {
                            id = R.id.login_header_textView;
                            DLSTextView headerText = ViewBindings.findChildViewById(rootView, id);
                            if (headerText != null) {
                                // The container is rootView itself rather than a looked-up child.
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                id = R.id.relativeLayout_overlay;
                                RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
                                if (overlayLayout != null) {
                                    id = R.id.scrollView_content;
                                    ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
                                    if (contentScroll != null) {
                                        id = R.id.webView;
                                        WebView webView = ViewBindings.findChildViewById(rootView, id);
                                        if (webView != null) {
                                            return new ActivityLoginBinding((ConstraintLayout) rootView,
                                                    contentFrame,
                                                    contentMainFrame,
                                                    headerLayout,
                                                    backgroundImage,
                                                    crossImage,
                                                    headerText,
                                                    rootContainer,
                                                    overlayLayout,
                                                    contentScroll,
                                                    webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns that ID into its full
        // package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
