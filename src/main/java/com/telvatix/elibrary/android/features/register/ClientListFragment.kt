/*
 * A fragment that shows one page of clients in a RecyclerView. newInstance packs the client list
 * and the switchProfile flag into the arguments, and onViewCreated reads them back. onViewCreated
 * also gets the activity-scoped RegisterViewModel and wires observers for textFilter and errorText
 * to handlers that receive this fragment. It then builds the ClientListAdapter. The host must
 * implement ClientListPagerFragment.Listener, which is checked in onAttach, because the adapter
 * receives that listener. binding is non-null only from onCreateView until onDestroyView.
 */
package com.telvatix.elibrary.android.features.register

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.register.ClientRemoveHandler
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.register.ClientFilterHandler as ServerListFilterHandler
import com.telvatix.elibrary.android.R
import app.ui.binding.EmptyListBinding
import api.response.ClientListResponse
import app.media.getParcelableArrayListCompat

class ClientListFragment : Fragment() {

    companion object ClientListFragmentFactory {
        /**
         * A null clients omits the "client-list" key entirely, so the adapter later gets an empty
         * list. A null switchProfile is stored as false.
         */
        fun newInstance(
            clients: List<ClientListResponse.Client>?,
            switchProfile: Boolean?
        ): ClientListFragment {
            val fragment = ClientListFragment()

            val args = Bundle()
            if (clients != null) {
                args.putParcelableArrayList(
                    "client-list",
                    ArrayList(clients)
                )
            }
            args.putBoolean(
                "switch-profile", switchProfile ?: false
            )
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * binding is cleared in onDestroyView. The !! in onViewCreated depends on onCreateView having
     * set it first.
     */
    var binding: EmptyListBinding? = null
    lateinit var listener: ClientListPagerFragment.Listener
    /**
     * A new adapter is built every time the view is created, and it is fed from the arguments
     * rather than from any earlier adapter.
     */
    var adapter: ClientListAdapter? = null
    var clientList: ArrayList<ClientListResponse.Client>? = null
    var switchProfile: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ClientListPagerFragment.Listener. Otherwise attaching fails with a
        // RuntimeException naming the context.
        listener = (context as? ClientListPagerFragment.Listener
            ?: throw RuntimeException(context.toString() + " must implement " +
                ClientListPagerFragment.Listener::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?
    ): View {
        // The RecyclerView lookup throws with the resource name when the view is absent, before
        // any binding is stored.
        val view = inflater.inflate(R.layout.fragment_client_list, container, false)
        val placeholder = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerClient)
        if (placeholder == null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerClient)}"
            )
        }
        binding = EmptyListBinding(view as FrameLayout, placeholder, 0)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding here drops the reference to the destroyed view while the fragment
        // instance may still live.
        binding = null
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        // Without arguments, clientList stays null and switchProfile stays false.
        arguments?.let {
            clientList = it.getParcelableArrayListCompat(
                "client-list",
                ClientListResponse.Client::class.java
            )
            switchProfile = it.getBoolean("switch-profile", false)
        }

        // Scoping the ViewModel to the activity gives every fragment in the same activity one
        // shared RegisterViewModel instance.
        val viewModel =
            ViewModelProvider(requireActivity(), RegisterViewModelFactory())
                .get(RegisterViewModel::class.java)

        // Observers use viewLifecycleOwner, so they are removed when this view is destroyed rather
        // than when the fragment is.
        viewModel.textFilter.observe(viewLifecycleOwner, ServerListFilterHandler(this))

        viewModel.errorText.observe(viewLifecycleOwner, ClientRemoveHandler(this))

        // viewLifecycleOwner and viewModel.isEnabled are handed to the adapter, which passes both
        // to each DeleteButtonViewHolder it creates.
        adapter = ClientListAdapter(
            clients = clientList ?: emptyList(),
            isRequestDeleteButtonLiveData = viewModel.isEnabled,
            lifecycleOwner = viewLifecycleOwner,
            listener = listener,
            switchProfile = switchProfile,
        )

        // The adapter and a vertical LinearLayoutManager are attached only after the adapter
        // exists, so the list first lays out with the argument data.
        with(binding!!.placeholder as RecyclerView) {
            adapter = this@ClientListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
