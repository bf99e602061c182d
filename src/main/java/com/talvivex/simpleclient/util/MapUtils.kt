/*
 * Every method takes its map or data as arguments, and none of them keeps state between calls.
 * addMarkersToMap reuses an overlay that the caller passes back in or creates one, and returns it
 * for the next call. createPartitionedPath turns a route into polylines, and the bounding-box
 * methods compute the area that those polylines or the markers cover. The tile-source methods
 * switch the map between the standard OSM tiles and a satellite source defined in the companion.
 */
package com.talvivex.simpleclient.util

import com.talvivex.simpleclient.util.osm.OsmItemizedIconOverlay
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline

/**
 * Map helpers over osmdroid: tile sources, marker overlays, route paths and their bounds.
 */
class MapUtils {

    fun switchToOSM(mapView: MapView) {
        mapView.setTileSource(TileSourceFactory.MAPNIK)
    }

    fun switchToGoogleSatellite(mapView: MapView) {
        mapView.setTileSource(GOOGLE_SATELLITE)
    }

    /**
     * Shows the items in the given overlay, or in a new one added to the map when there is none.
     */
    fun addMarkersToMap(mapView: MapView, overlay: OsmItemizedIconOverlay<*>?, items: List<OverlayItem>): OsmItemizedIconOverlay<*>? {
        // The overlay is treated as holding OverlayItems whatever its declared item type.
        @Suppress("UNCHECKED_CAST")
        var markerOverlay = overlay as OsmItemizedIconOverlay<OverlayItem>?
        if (markerOverlay == null) {
            // The new overlay gets its own copy of the caller's list.
            markerOverlay = OsmItemizedIconOverlay(mapView.context, ArrayList(items))
        } else {
            // An existing overlay loses its old items before the new ones go in.
            markerOverlay.removeAllItems(false)
            markerOverlay.addItems(items)
        }
        // An overlay passed back in is usually already on the map; the check keeps it from being
        // added twice.
        if (!mapView.overlays.contains(markerOverlay)) {
            mapView.overlays.add(markerOverlay)
        }
        mapView.invalidate()
        return markerOverlay
    }

    /**
     * Splits the route into polylines of at most PARTITION_SIZE points; each part starts where the
     * previous one ended, so the drawn route has no gaps.
     */
    fun createPartitionedPath(points: List<GeoPoint>, color: Int): List<Polyline> {
        val paths = ArrayList<Polyline>()
        var start = 0
        // A route of 0 or 1 points gives no polyline. With 1201 points the parts are 0..499,
        // 499..998 and 998..1200, so there are 3 polylines with 500, 500 and 203 points.
        while (start < points.size - 1) {
            val end = minOf(start + PARTITION_SIZE, points.size)
            val polyline = Polyline()
            polyline.setPoints(ArrayList(points.subList(start, end)))
            polyline.outlinePaint.color = color
            polyline.outlinePaint.strokeWidth = PATH_WIDTH
            paths.add(polyline)
            // Starting again at the last point of this part joins the lines. Because end is at
            // least start + 2, start still moves forward on every pass.
            start = end - 1
        }
        return paths
    }

    fun createBoundingBoxFromPathOverlays(paths: List<Polyline>): BoundingBox? {
        // A box needs at least one point, so no drawn points gives null.
        val points = paths.flatMap { it.actualPoints }
        return if (points.isEmpty()) null else BoundingBox.fromGeoPoints(points)
    }

    fun createBoundingBoxForMarkers(items: List<OverlayItem>): BoundingBox? {
        // Items without a point are skipped.
        val points = items.mapNotNull { it.point }
        return if (points.isEmpty()) null else BoundingBox.fromGeoPoints(points)
    }

    companion object {
        private const val PARTITION_SIZE = 500
        private const val PATH_WIDTH = 8f

        /**
         * Zoom levels 0 to 19 and 256-pixel tiles; the override builds each tile URL from the base
         * URL plus the tile's x, y and zoom.
         */
        private val GOOGLE_SATELLITE: OnlineTileSourceBase = object : XYTileSource("GoogleSatellite", 0, 19, 256, ".png",
            arrayOf("https://mt0.google.com/vt/lyrs=s", "https://mt1.google.com/vt/lyrs=s")) {
            override fun getTileURLString(pMapTileIndex: Long): String =
                baseUrl + "&x=" + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex) +
                    "&z=" + MapTileIndex.getZoom(pMapTileIndex)
        }
    }
}
