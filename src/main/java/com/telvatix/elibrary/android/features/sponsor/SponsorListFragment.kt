/*
 * Shows the sponsor list inside the host activity, using the SponsorViewModel held at activity
 * scope. When the view is created, it observes the view model's sponsors for updates, builds an
 * adapter from any data already loaded and attaches it to a vertical RecyclerView. The click
 * listener comes from the host context when that context implements OnSponsorClickListener. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.telvatix.elibrary.android.features.sponsor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentSponsorListBinding
import app.sponsor.SponsorListUpdateHandler
import app.sponsor.SponsorViewModel
import app.sponsor.SponsorViewModelFactory

class SponsorListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses rely on that window.
     */
    private var binding: FragmentSponsorListBinding? = null

    /**
     * Stays null when the host does not implement the interface, and rows are then built with no
     * listener.
     */
    private var listener: SponsorListAdapter.OnSponsorClickListener? = null
    internal var adapter: SponsorListAdapter? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ============================================================
    // ATTACH
    // ============================================================

    override fun onAttach(
        context: Context
    ) {

        super.onAttach(context)

        if (context is SponsorListAdapter.OnSponsorClickListener) {

            listener = context
        }
    }

    // ============================================================
    // CREATE VIEW
    // ============================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        FragmentSponsorListBinding.inflate(
            inflater,
            container,
            false
        ).also {

            this@SponsorListFragment.binding = it
        }

        return binding!!.root
    }

    // ============================================================
    // DESTROY
    // ============================================================

    override fun onDestroyView() {

        super.onDestroyView()

        // Cleared so the fragment holds no reference to a destroyed view.
        this.binding = null
    }

    // ============================================================
    // VIEW CREATED
    // ============================================================

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        val factory =
            SponsorViewModelFactory()

        // With requireActivity() as owner, this is the host activity's instance, the same one
        // SponsorListActivity creates when it is the host, so data loaded there is seen here.
        val vm =
            ViewModelProvider(
                requireActivity(),
                factory
            ).get(
                SponsorViewModel::class.java
            )

        // Bound to viewLifecycleOwner, so the handler stops receiving updates once the view is
        // destroyed, even if the fragment itself lives on.
        vm.sponsors.observe(

            viewLifecycleOwner,

            Observer(

                SponsorListUpdateHandler(
                    this
                )
            )
        )

        // Reads the current value, so a list loaded before this view existed shows at once; a null
        // value or null data gives a null list and an empty adapter.
        val existing =
            vm.sponsors.value
                ?.data
                ?.buildDisplayList()

        adapter =
            SponsorListAdapter(

                existing,
                listener
            )

        binding!!.apply {

            recyclerSponsor.apply {

                layoutManager =

                    LinearLayoutManager(
                        requireContext()
                    )

                // Qualified because inside recyclerSponsor.apply a bare adapter would refer to the
                // RecyclerView's own property.
                adapter = this@SponsorListFragment.adapter
            }
        }
    }
}
