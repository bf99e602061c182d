/*
 * Shows a dialog with no title that lists the given trackers, passes the tapped one to a
 * TrackerSelector and then closes itself. newInstance stores the list and the selector as plain
 * fields. onViewCreated builds the adapter from that list, so both must be set before the view is
 * created.
 */
package com.talvivex.simpleclient.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView

import androidx.fragment.app.DialogFragment

import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.adapter.TrackerListAdapter
import com.talvivex.tracker.util.TrackerSelector

class TrackerListFragment : DialogFragment(), AdapterView.OnItemClickListener {

    private var trackersListView: ListView? = null
    /**
     * Set only through setTrackerList. onViewCreated reads it with !!, so if it is null the view
     * build throws.
     */
    private var trackers: List<DeviceAssisted>? = null
    private var trackerSelector: TrackerSelector? = null
    private var adapter: TrackerListAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog gets any content, which is why it is called
        // here, before the layout from onCreateView is attached.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trackerslist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackersListView = view.findViewById<View>(R.id.lvTrackers) as ListView
        // The adapter is kept in a field because onItemClick reads the tapped item back from it by
        // position.
        adapter = TrackerListAdapter(activity!!, trackers!!)
        trackersListView!!.adapter = adapter
        trackersListView!!.onItemClickListener = this
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The position indexes the adapter built from trackers, and the item is cast back to
        // DeviceAssisted, the type of that list.
        trackerSelector!!.onTrackerSelected(adapter!!.getItem(position) as DeviceAssisted)
        // The dialog closes only after the selector has been given the chosen tracker.
        this.dismiss()
    }

    fun setTrackerList(trackers: List<DeviceAssisted>) {
        this.trackers = trackers
    }

    fun setTrackerSelector(trackerSelector: TrackerSelector) {
        this.trackerSelector = trackerSelector
    }

    companion object {

        /**
         * Either setter may come first, because both values are read only once the view exists or
         * an item is clicked.
         */
        fun newInstance(trackers: List<DeviceAssisted>, trackerSelector: TrackerSelector): TrackerListFragment {
            val fragment = TrackerListFragment()
            fragment.setTrackerSelector(trackerSelector)
            fragment.setTrackerList(trackers)
            return fragment
        }
    }


}
