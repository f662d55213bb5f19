/*
 * Builds the rows of a settings menu for a RecyclerView. The constructor turns the titles into
 * SettingsMenu entries, gives each an icon by its position, and removes entries based on session
 * state, the sponsor flag and the survey link; the resulting menuItems list drives the item count
 * and binding. onCreateViewHolder inflates a row and assembles a ListItemBinding from three child
 * views. onBindViewHolder fills the icon, the title and a badge count for the waiting-list row,
 * and routes clicks through IndexClickListener.
 */
package app.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionPrefs
import app.ui.binding.ListItemBinding
import api.response.NotificationMenuResponse
import com.telvatix.elibrary.android.R

import java.util.ArrayList

/**
 * menuTitles needs at least eleven entries, because indices 0 to 10 are given icons; a shorter
 * array throws IndexOutOfBoundsException.
 */
class SettingsMenuAdapter(
        menuTitles: Array<String>,
        val listener: ItemRemovedListener,
        val surveyLink: String?,
        val showSponsorList: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val menuItems: ArrayList<SettingsMenu>
    /**
     * Read only at bind time, so a row shows changed counts only when it is bound again.
     */
    val badgeCounts = ArrayList<NotificationMenuResponse.NotificationItem>()

    init {
        val menuItemList = ArrayList<SettingsMenu>()
        val menuItemArrayList = ArrayList<SettingsMenu>()

        for (menuTitle in menuTitles) {

            menuItemArrayList.add(SettingsMenu(message = menuTitle))
        }
        //set Item Icons
        menuItemArrayList[0].iconId = R.drawable.ic_menu_information
        menuItemArrayList[1].iconId = R.drawable.ic_menu_waiting_list
        menuItemArrayList[2].iconId = R.drawable.ic_menu_history
        menuItemArrayList[3].iconId = R.drawable.ic_menu_change_password
        menuItemArrayList[4].iconId = R.drawable.ic_menu_devices
        menuItemArrayList[5].iconId = R.drawable.ic_menu_contact
        menuItemArrayList[6].iconId = R.drawable.ic_survey_questionnaire_24
        menuItemArrayList[7].iconId = R.drawable.ic_menu_sponsor_list
        menuItemArrayList[8].iconId = R.drawable.ic_menu_vote_contents
        menuItemArrayList[9].iconId = R.drawable.ic_switch_to_kiosk
        menuItemArrayList[10].iconId = R.drawable.ic_menu_logout


        // Removals run from the highest index down so that each lower index still points at its
        // original entry; for example, removing 9 before 7 leaves 7 and 6 in place. Reordering
        // these steps would drop the wrong entries.
        if (!SessionPrefs.isKiosk()) {
            menuItemArrayList.removeAt(9)
        }
        if (!showSponsorList) {
            menuItemArrayList.removeAt(7)
        }
        if (surveyLink == null) {
            menuItemArrayList.removeAt(6)
        }
        // The anonymous check wins over the logged-in check. Anonymous users lose entries 4, 3 and
        // 0, again in descending order, while logged-in users lose only entry 3.
        if (SessionPrefs.isAnonymousUser()) {
            menuItemArrayList.removeAt(4)
            menuItemArrayList.removeAt(3)
            menuItemArrayList.removeAt(0)
        } else if (SessionPrefs.isLoggedIn()) {
            menuItemArrayList.removeAt(3)
        }
        menuItemList.addAll(menuItemArrayList)
        menuItems = menuItemList
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = menuItems[position]
        // The waiting-list row is found by icon because its index shifts after removals: it is 1
        // normally, or 0 once entry 0 is removed.
        val waitingPosition = menuItems.indexOfFirst { it.iconId == R.drawable.ic_menu_waiting_list }
        var amount = 0
        if (position == waitingPosition) {
            // Uses the first badge of type "WaitingList", or 0 if there is none.
            amount = badgeCounts.firstOrNull { it.type == "WaitingList" }?.amount
                    ?: 0
        }

        if (holder is MenuItemViewHolder) {
            with(holder.binding) {
                (imageView as ImageView).setImageResource(item.iconId)
                (contentView as TextView).text = item.message
                // The badge is hidden when the amount is zero or negative.
                textView.visibility = if (amount > 0) View.VISIBLE else View.GONE
                (textView as TextView).text = amount.toString()
            }
            holder.itemView.setOnClickListener(IndexClickListener(holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_settings_item, parent, false)
        // Tracks which child view was being looked up, for the error message
        var missingId = R.id.imgMenuIcon
        // The lookups are nested so that the first missing view stops the chain, and missingId
        // then names that view in the exception.
        val menuIcon = ViewBindings.findChildViewById<View>(view, R.id.imgMenuIcon) as ImageView?
        if (menuIcon != null) {
            missingId = R.id.txtNotificationCounter
            val notificationCounter = ViewBindings.findChildViewById<View>(view, R.id.txtNotificationCounter) as TextView?
            if (notificationCounter != null) {
                missingId = R.id.txtSettingsMenu
                val settingsMenu = ViewBindings.findChildViewById<View>(view, R.id.txtSettingsMenu) as TextView?
                if (settingsMenu != null) {
                    // Assumes the inflated root of layout_settings_item is a FrameLayout,
                    // otherwise the cast throws.
                    val binding = ListItemBinding(view as FrameLayout, menuIcon, notificationCounter, settingsMenu)
                    return MenuItemViewHolder(binding, listener)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
