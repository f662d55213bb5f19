/*
 * Shows the forgot-password screen and shares the activity-scoped LoginViewModel, so loading state
 * set elsewhere in the same activity drives this view. While loading, the modal frame and progress
 * bar are shown and hidden together. The binding exists only between onCreateView and
 * onDestroyView. A delayed coroutine opens the keyboard on the username field.
 */
package app.login

import app.host.HostActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.belnotra.toggleKeyboard
import app.listeners.ThemedActivity
import app.ui.binding.FragmentForgotPasswordBinding
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it before then throws.
     */
    lateinit var viewModel: LoginViewModel

    /**
     * Exposed as a plain field rather than through a getter and setter.
     */
    @JvmField
    var binding: FragmentForgotPasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the delayed coroutine checks this null.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as? ThemedActivity)?.themeIconRes?.let {
            binding!!.imgAppLogo.setImageResource(it)
        }
        viewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks after onDestroyView, so binding is
        // non-null here; a null loading value throws.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading!!) {
                // frameModal is nullable in the binding, so it may be absent from some layout
                // variants.
                binding!!.frameModal?.visibility = View.VISIBLE
                binding!!.progressLoading.visibility = View.VISIBLE
            } else {
                binding!!.frameModal?.visibility = View.GONE
                binding!!.progressLoading.visibility = View.GONE
            }
        }
        binding!!.frameModal?.setOnClickListener(EmptyClickListener())
        binding!!.editUsername.setOnEditorActionListener(EnterKeyClickListener(this))
        binding!!.btnRequestOtp.setOnClickListener(SubmitClickListener(this))
        binding!!.editUsername.requestFocus()

        // This scope is not tied to the fragment, so after the 200 ms wait it checks that the
        // fragment is still added and the view still exists.
        CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            withContext(Dispatchers.Main) {
                if (isAdded && binding != null) {
                    (requireActivity() as? HostActivity)?.toggleKeyboard(binding!!.editUsername)
                }
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
