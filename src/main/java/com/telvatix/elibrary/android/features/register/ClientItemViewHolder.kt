/*
 * Fills one public-register row from a client. It sets the texts and the logo, and a register-type
 * label whose icon, color and text depend on isPublicRegister. It also applies theme-dependent
 * colors and attaches click handlers. Each styling or handler step sits in its own try block, so a
 * failure in one is printed and the later steps still run.
 */
package com.telvatix.elibrary.android.features.register

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.register.ProfileSubmitClickListener
import com.telvatix.elibrary.android.R
import app.banner.DataClickListener as ClickHandler
import databinding.ThumbnailSheet
import api.response.ClientListResponse
import app.media.isDarkMode
import app.media.loadImage
import app.media.toColorOrNull

class ClientItemViewHolder(

    val binding: ThumbnailSheet,
    val listener: ClientListPagerFragment.Listener

) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ClientListResponse.Client) {
        binding.apply {
            // Null fields are shown as empty strings, and a missing logo is passed to loadImage as
            // an empty string.
            btnContentAmount.text = data.contentAmount ?: ""
            txtClientTitle.text = data.clientName ?: ""
            txtClientDesc.text = data.description ?: ""
            imgClientLogo.loadImage(data.clientLogo ?: "", centerCrop = true)

            // Decorate the public or private by colors.
            if (data.isPublicRegister == true) {
                // Only an explicit true reaches this branch. A null or false isPublicRegister gets
                // the corporate styling below, which also hides btnContentAmount.
                try {
                    val color = ContextCompat.getColor(
                        itemView.context,
                        R.color.colorClientPublicRegister
                    )

                    txtRegisterType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */R.drawable.ic_open_register,
                        /* top = */0,
                        /* end= */0,
                        /* bottom = */0
                    )
                    txtRegisterType.setTextColor(color)
                    txtRegisterType.setText(R.string.ChooseLibrary_PublicLibrary)
                    btnContentAmount.visibility = View.VISIBLE
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            } else {
                try {
                    val color = ContextCompat.getColor(
                        itemView.context,
                        R.color.colorClientEmailRegister
                    )

                    txtRegisterType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */R.drawable.ic_closed_register,
                        /* top = */0,
                        /* end = */0,
                        /* bottom = */0
                    )
                    txtRegisterType.setTextColor(color)
                    txtRegisterType.setText(R.string.ChooseLibrary_CorporateLibrary)
                    // Visibility is set in both branches because the holder is reused across rows.
                    // Without this, a reused row would keep the visibility left by its previous
                    // client.
                    btnContentAmount.visibility = View.GONE
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }

            try {
                // The !! throws if a literal fails to parse. The catch below then skips both color
                // updates, so the views keep their earlier colors.
                var primaryTextColor = "#012875".toColorOrNull()!!
                var secondaryColor = "#F0F0F0".toColorOrNull()!!

                // Dark mode replaces both colors: white text for the button and Color.DKGRAY for
                // the bottom line.
                if (itemView.context.isDarkMode()) {
                    // Dark mode settings.
                    primaryTextColor = "#FFFFFF".toColorOrNull()!!
                    secondaryColor = Color.DKGRAY
                }

                btnContentAmount.setTextColor(primaryTextColor)

                bottomLine.setBackgroundColor(secondaryColor)
            } catch (error: Throwable) {
                error.printStackTrace()
            }


            // Bind user actions.
            try {
                // Listeners are replaced on every bind, so a reused row acts on the client it
                // currently shows rather than an earlier one.
                btnContentAmount.setOnClickListener(
                    ProfileSubmitClickListener(this@ClientItemViewHolder, data)
                )
                itemView.setOnClickListener(
                    ClickHandler(this@ClientItemViewHolder, 1, data)
                )
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    companion object {
        const val defaultViewType = 0
    }
}
