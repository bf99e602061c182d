/*
 * Feeds a list widget one row per DeviceAssisted item, showing its displayName. Each row is
 * inflated once and then recycled, with a ViewHolder kept in the row's tag so later binds skip the
 * view lookup.
 */
package com.talvivex.simpleclient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R

class TrackerListAdapter(private val context: Context,
                         private val trackers: List<DeviceAssisted>) : BaseAdapter() {

    override fun getCount(): Int = trackers.size

    override fun getItem(position: Int): Any = trackers[position]

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: TrackerListAdapter.ViewHolder
        var rowView = convertView
        // A recycled row already carries the ViewHolder set in the else branch, so this cast
        // relies on every row having come from this adapter.
        if (convertView != null) {
            holder = convertView.tag as ViewHolder
        } else {
            rowView = LayoutInflater.from(context).inflate(R.layout.list_item_tracker, parent, false)
            holder = TrackerListAdapter.ViewHolder(rowView!!)
            rowView.tag = holder
        }

        holder.trackerName.text = trackers[position].displayName

        return rowView!!
    }

    class ViewHolder(v: View) {
        /**
         * The name TextView is looked up once per inflated row.
         */
        var trackerName: TextView = v.findViewById(R.id.txtTrackerName)
    }
}
