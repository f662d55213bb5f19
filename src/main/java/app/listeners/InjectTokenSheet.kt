/*
 * A bottom sheet collects a token string and hands it to its host. onAttach takes the host as the
 * listener, onCreateView keeps the binding, and onViewCreated wires the buttons and focuses the
 * input.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InjectTokenSheet : BottomSheetDialogFragment() {

    interface TokenListener {

        fun onTokenInjected(token: String)

    }

    var listener: TokenListener? = null

    private var binding: BottomSheetInjectTokenBinding? = null

    /**
     * The host must implement TokenListener; otherwise attaching throws and the sheet cannot be
     * shown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is TokenListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnInjectTokenListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetInjectTokenBinding.inflate(inflater, container, false).let { b ->
            binding = b
            b.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Buttons are wired only when the sheet is shown as a dialog. Save passes the typed text,
        // which may be empty, before dismissing.
        if (showsDialog) {
            b.btnCancel.setOnClickListener {
                dismiss()
            }
            b.btnSave.setOnClickListener {
                listener?.onTokenInjected(b.editToken.text.toString())
                dismiss()
            }
        }

        b.editToken.requestFocus()
    }

    companion object {

        private const val DEFAULT_INT = 0

    }
}
