/*
 * Shows a failure result screen whose texts come from the fragment's arguments and whose one
 * button reports back through a listener. A caller builds it with newInstance or
 * newInstanceWithButton, which store the strings in a bundle, and registers a listener with
 * setOnResultFailListener. When the view is created, the host activity is prepared for a result
 * screen, the binding is inflated, and init copies each stored text into its view and wires the
 * button.
 */
package app.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentResultFailBinding
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.util.LogUtil

class ResultFailFragment : Fragment() {
    private lateinit var binding: FragmentResultFailBinding

    interface OnResultFailListener {
        fun onFail();
    }

    companion object {
        private const val ARG_TEXT_UP = "ARG_TEXT_UP"
        private const val ARG_TEXT_DOWN = "ARG_TEXT_DOWN"
        private const val ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE"
        private const val ARG_TEXT_BUTTON = "ARG_TEXT_BUTTON"

        /**
         * Leaves ARG_TEXT_BUTTON unset, so the button keeps the text from its layout.
         */
        fun newInstance(textUp: String?, textDown: String?, textErrorMsg: String?): ResultFailFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TEXT_UP, textUp)
            bundle.putString(ARG_TEXT_DOWN, textDown)
            bundle.putString(ARG_ERROR_MESSAGE, textErrorMsg)

            val fragment = ResultFailFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Same as newInstance, but also sets the button text
        fun newInstanceWithButton(textUp: String?, textDown: String?, textErrorMsg: String?, textButton: String?): ResultFailFragment {
            val bundle = Bundle()
            bundle.putString(ARG_TEXT_UP, textUp)
            bundle.putString(ARG_TEXT_DOWN, textDown)
            bundle.putString(ARG_ERROR_MESSAGE, textErrorMsg)
            bundle.putString(ARG_TEXT_BUTTON, textButton)

            val fragment = ResultFailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until setOnResultFailListener is called, and is replaced by each later call.
     */
    private var listener: OnResultFailListener? = null

    private fun init() {
        val args: Bundle = requireArguments()
        // A key is stored even when its value is null, so a null argument clears the view's text,
        // while an absent key keeps the layout's text.
        if (args.containsKey(ARG_TEXT_UP)) {
            val text: String? = args.getString(ARG_TEXT_UP)
            binding.textUp.text = text
        }
        if (args.containsKey(ARG_TEXT_DOWN)) {
            val text: String? = args.getString(ARG_TEXT_DOWN)
            binding.textDown.text = text
        }
        if (args.containsKey(ARG_ERROR_MESSAGE)) {
            val text: String? = args.getString(ARG_ERROR_MESSAGE)
            binding.errorMessage.setTextContent(text)
        }
        if (args.containsKey(ARG_TEXT_BUTTON)) {
            val text: String? = args.getString(ARG_TEXT_BUTTON)
            binding.actionButton.text = text
        }
        binding.actionButton.setOnClickListener(::onFailClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as BaseActivity).prepareResultScreen()
        // If the activity has no action bar, the non-null assertion throws here and the exception
        // is only logged, so the screen is still built.
        try {
            (requireActivity() as BaseActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } catch (e: Exception) {
            LogUtil.debug("ResultFragment", android.util.Log.getStackTraceString(e))
        }
        // The binding must exist before init runs, because init writes every text through it.
        binding = FragmentResultFailBinding.inflate(inflater, container, false)
        val rootView = binding.root

        init()

        return rootView
    }

    fun setOnResultFailListener(listener: OnResultFailListener?) {
        this.listener = listener
    }

    /**
     * A listener must be set before the button is tapped, because the call asserts it is non-null.
     */
    private fun onFailClick(view: View) {
        listener!!.onFail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
