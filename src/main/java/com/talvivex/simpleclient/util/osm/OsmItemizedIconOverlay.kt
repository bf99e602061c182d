/*
 * Shows a marker's title in a short toast when the marker is tapped. The overlay passes its items
 * to osmdroid's ItemizedIconOverlay along with a private listener, which keeps the context it
 * needs to build the toast.
 */
package com.talvivex.simpleclient.util.osm

import android.content.Context
import android.widget.Toast
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem

/**
 * A marker overlay whose markers show their title when tapped.
 */
class OsmItemizedIconOverlay<T : OverlayItem>(context: Context, items: MutableList<T>) :
    ItemizedIconOverlay<T>(context, items, TitleToastListener<T>(context))

private class TitleToastListener<T : OverlayItem>(private val context: Context) : ItemizedIconOverlay.OnItemGestureListener<T> {
    override fun onItemSingleTapUp(index: Int, item: T): Boolean {
        // A marker with no title reports the tap as unhandled, and long presses are never
        // consumed.
        if (item.title.isNullOrEmpty()) return false
        Toast.makeText(context, item.title, Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onItemLongPress(index: Int, item: T): Boolean = false
}
