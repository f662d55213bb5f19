/*
 * Shows a kiosk screen with a QR code and a download guide. onCreateView inflates the layout and
 * keeps its binding. onViewCreated then fills that binding: it picks one of two sets of logo,
 * name, guide image and HTML text by package name, colors the QR background from SessionPrefs and
 * sets the QR drawable.
 */
package app.kiosk2

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.KioskQrCodeBinding
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R

internal class KioskQrCodeFragment : Fragment() {
    private var _binding: KioskQrCodeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_kiosk_qrcode, container, false)
        // Stored so that onViewCreated, which runs after this returns, can reach the views.
        _binding = KioskQrCodeBinding.bind(view)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt yields 0 for a missing key, so these are null only when the fragment has
        // no arguments.
        var pageTitle: Int? = arguments?.getInt("kiosk-qrcode-page-title")
        var pageImage: Int? = arguments?.getInt("kiosk-qrcode-page-image")

        val binding = _binding!!
        val packageName = requireActivity().packageName
        // This is a plain substring test, so any package name containing "cu" anywhere takes the
        // first branch.
        val isCu = packageName.contains("cu")
        val appName = binding.appNameTxt
        val downloadGuide = binding.downloadGuide
        val logo = binding.logo
        val appTxt: Int
        if (isCu) {
            logo.setImageResource(R.drawable.img_qrcode_title_cu)
            appName.setText(getString(R.string.qrcode_app_name_txt_cu))
            downloadGuide.setImageResource(R.drawable.download_guide_cu)
            appTxt = R.string.qrcode_app_txt_cu
        } else {
            logo.setImageResource(R.drawable.img_qrcode_title)
            appName.setText(getString(R.string.qrcode_app_name_txt_hibrary))
            downloadGuide.setImageResource(R.drawable.download_guide_hibrary)
            appTxt = R.string.qrcode_app_txt_hibrary
        }
        val str = context?.getString(appTxt) ?: ""
        val formatHtml = String.format(str, "placeholder1")

        val spanned: Spanned
        // API 24 and up take an explicit mode flag; older releases only offer the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(
                formatHtml,
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            spanned = Html.fromHtml(formatHtml)
        }


        binding.appTxt.text = spanned

        val prefColor = SessionPrefs.getPref("pref_color_primary")
        // Color.parseColor throws IllegalArgumentException unless the stored preference is a
        // parseable color string.
        binding.qrcodeBg.setBackgroundColor(Color.parseColor(prefColor))
        binding.qrcode.setImageResource(R.drawable.qrcu)

    }
}
