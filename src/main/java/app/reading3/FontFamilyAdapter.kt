/*
 * Fills a RecyclerView with font names, one FontViewHolder per entry, and draws each name in its
 * own typeface loaded from app assets. onBindViewHolder calls bind first, which sets the check
 * mark, divider, typeface, text and click listener, and then calls setColors with the palette
 * chosen by themeMode. Both write the background of the same root view, and the theme colour is
 * written last, so it replaces the selected or unselected background that bind set. That leaves
 * the check icon as the selection cue.
 */
package app.reading3

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.databinding.FontFamilyItemBinding
import epub.fonts.FontFamilyFragment.FontFamilyListener

/**
 * selectedPosition and themeMode are fixed vals, so the highlighted row and the palette change
 * only when a new adapter is built.
 */
class FontFamilyAdapter(
    val fontNames: Array<String>,
    val selectedPosition: Int,
    val fontListener: FontFamilyListener,
    val themeMode: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return FontViewHolder(
            FontFamilyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), fontListener
        )
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates FontViewHolder, so this check passes for every
        // holder made here.
        if (holder is FontViewHolder) {
            holder.bind(
                fontNames[position], position, selectedPosition
            )

            // Apply the colours of the current reading theme
            when (themeMode) {
                // themeMode values 1, 2 and 3 each pick a background and text colour pair; any
                // other value, such as 0, falls through to a white background with dark text.
                1 -> holder.setColors(Color.parseColor("#FFEBC6"), Color.parseColor("#A98852"))
                2 -> holder.setColors(Color.parseColor("#1b2836"), Color.parseColor("#C8C8C8"))
                3 -> holder.setColors(Color.parseColor("#000000"), Color.parseColor("#EEEEEE"))
                else -> holder.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#1D252C"))
            }
        }
    }

    override fun getItemCount(): Int {
        return fontNames.size
    }

    inner class FontViewHolder(
        val binding: FontFamilyItemBinding,
        val listener: FontFamilyListener
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(
            fontName: String, currentFontNamePosition: Int, selectedFontNamePosition: Int
        ) {
            if (currentFontNamePosition == selectedFontNamePosition) {
                itemView.setBackgroundColor(Color.parseColor("#F3F3F3")) // selected
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_round_check_24, 0, 0, 0
                )
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF")) // non-selected
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Hides the divider on the last row: with five names, position 4 gives 5 < 5, which is
            // false, so bottomLine is GONE.
            if (currentFontNamePosition + 1 < fontNames.size) {
                binding.bottomLine.visibility = View.VISIBLE
            } else {
                binding.bottomLine.visibility = View.GONE
            }

            val context = binding.root.resources.assets
            var font: Typeface
            // The resource array is read again on every bind; a name equal to its first entry
            // keeps Typeface.DEFAULT instead of loading an asset.
            if (fontName != itemView.resources.getStringArray(
                    R.array.epub_fonts
                )[0] // first entry of the epub_fonts array
            ) {
                // Any name not matched here, ArundinaSans included, loads ArundinaSans.ttf; each
                // bind creates a fresh Typeface from the asset file.
                font = when (fontName) {
                    "Chakra Petch" -> Typeface.createFromAsset(
                        context, "CustomFonts/ChakraPetch-Regular.ttf"
                    )

                    "Bai Jamjuree" -> Typeface.createFromAsset(
                        context, "CustomFonts/BaiJamjuree-Regular.ttf"
                    )

                    "K2D" -> Typeface.createFromAsset(
                        context, "CustomFonts/K2D-Regular.ttf"
                    )

                    "Krub" -> Typeface.createFromAsset(
                        context, "CustomFonts/Krub-Regular.ttf"
                    )

                    "Mali" -> Typeface.createFromAsset(
                        context, "CustomFonts/Mali-Regular.ttf"
                    )

                    else -> Typeface.createFromAsset(
                        context, "CustomFonts/ArundinaSans.ttf"
                    )
                }

                binding.txtTitle.typeface = font
                binding.txtSample.typeface = font
            } else {
                binding.txtTitle.typeface = Typeface.DEFAULT
                binding.txtSample.typeface = Typeface.DEFAULT
            }

            // Only the exact name ArundinaSans gets the larger sizes, which setTextSize reads as
            // scaled pixels.
            if (fontName == "ArundinaSans") {
                binding.txtTitle.textSize = 26f
                binding.txtSample.textSize = 20f
            }

            binding.txtTitle.text = fontName
            // Replaces any listener left on a recycled row, so the listener is tied to this row's
            // current font name.
            itemView.setOnClickListener(
                FontItemClickListener(
                    this, fontName
                )
            )
        }

        /**
         * Errors from the view calls are caught and printed, so they never propagate out of
         * onBindViewHolder.
         */
        fun setColors(background: Int, foreground: Int) {
            try {
                binding.root.setBackgroundColor(background)
                binding.txtTitle.setTextColor(foreground)
                binding.txtSample.setTextColor(foreground)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
