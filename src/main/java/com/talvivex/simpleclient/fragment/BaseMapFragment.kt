/*
 * Wraps an osmdroid MapView with four overlay buttons: lock to marker, lock to bounding box,
 * satellite toggle and reload overlays. Subclasses supply the marker position through
 * lockToMarker(location) or updateCurrentLocation, and fill overlayItems and pathOverlays, which
 * the bounding-box lock is computed from. Scroll and pinch gestures past fixed thresholds clear
 * both locks and grey their buttons. Receivers built in onCreate are registered in onResume and
 * removed in onPause, so tile-source switches broadcast from elsewhere update the map, the
 * satellite flag and the button tint together. The reload button hands off to MapActionsListener
 * and spins until onReloadOverlaysFinished is called.
 */
package com.talvivex.simpleclient.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindColor
import butterknife.BindView
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.simpleclient.util.BroadcastUtils
import com.talvivex.simpleclient.util.Logger
import com.talvivex.simpleclient.util.MapUtils
import com.talvivex.simpleclient.util.ResourceHelper
import java.util.ArrayList
import org.osmdroid.api.IGeoPoint
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline

abstract class BaseMapFragment : BaseFragment() {

    @BindView(R.id.mapView) lateinit protected var mapView: MapView
    @BindView(R.id.imgLockToMarker) lateinit protected var lockToMarkerButton: ImageView
    @BindView(R.id.imgLockToBoundingBox) lateinit protected var lockToBoundingBoxButton: ImageView
    @BindView(R.id.imgSatellite) lateinit protected var toggleSatelliteButton: ImageView
    @BindView(R.id.layoutReloadOverlays) lateinit protected var reloadOverlaysButton: LinearLayout
    @BindView(R.id.imgReloadOverlays) lateinit protected var reloadOverlaysImage: ImageView

    @BindColor(R.color.green_12ad2b) @JvmField protected var activeColor: Int = 0
    /**
     * Tint for buttons whose mode is off; like activeColor it stays 0 until ButterKnife binds the
     * view.
     */
    @BindColor(R.color.black_000000) @JvmField var inactiveColor: Int = 0

    private var switchedToOSMReceiver: BroadcastReceiver? = null
    private var switchedToSatelliteReceiver: BroadcastReceiver? = null

    protected var mapUtils: MapUtils = MapUtils()
    private var mapActionsListener: MapActionsListener? = null

    /**
     * Tracks which tile source is shown, so it must change together with every switchToOSM or
     * switchToGoogleSatellite call and the satellite button tint.
     */
    private var satellite: Boolean = false
    protected var lockToMarker: Boolean = true
    private var lockToBoundingBox: Boolean = true
    private var mapController: IMapController? = null
    private var boundingBox: BoundingBox? = null
    private var lastKnownLocation: IGeoPoint? = null
    protected val overlayItems: MutableList<OverlayItem> = ArrayList<OverlayItem>()
    protected val pathOverlays: MutableList<Polyline> = ArrayList<Polyline>()
    private var gestureDetector: GestureDetector? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Set true when reload is clicked and false by onReloadOverlaysFinished; the spinning
     * animation checks it on each repeat to decide whether to stop.
     */
    private var updatingOverlays: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the tile cache at the external cache directory before any map view is created; if
        // the fragment has no context, null is passed.
        Configuration.getInstance().osmdroidTileCache = context?.externalCacheDir

        // Mirrors the OSM branch of toggleSatellite so a switch that arrives by broadcast leaves
        // the flag and tint consistent with the tiles.
        switchedToOSMReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mapUtils.switchToOSM(mapView)
                toggleSatelliteButton.setColorFilter(inactiveColor)
                satellite = false
            }
        }
        switchedToSatelliteReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mapUtils.switchToGoogleSatellite(mapView)
                toggleSatelliteButton.setColorFilter(activeColor)
                satellite = true
            }
        }
        // The detectors are created here because the touch listener set up in initMapView
        // dereferences them with !!.
        gestureDetector = GestureDetector(activity, GestureListener())
        scaleGestureDetector = ScaleGestureDetector(requireActivity(), ScaleGestureListener())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapView()
    }

    override fun onResume() {
        super.onResume()
        registerReceivers()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that was never registered throws, so this must stay paired with
        // registerReceivers in onResume.
        unregisterReceivers()
    }

    private fun registerReceivers() {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these broadcasts; the app's own
        // broadcasts still arrive.
        requireActivity().registerReceiver(switchedToOSMReceiver, BroadcastUtils.createSwitchedToOSMFilter(), Context.RECEIVER_NOT_EXPORTED)
        requireActivity().registerReceiver(switchedToSatelliteReceiver, BroadcastUtils.createSwitchedToSatelliteFilter(), Context.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterReceivers() {
        requireActivity().unregisterReceiver(switchedToOSMReceiver)
        requireActivity().unregisterReceiver(switchedToSatelliteReceiver)
    }

    private fun initMapView() {
        mapView.setBuiltInZoomControls(false)
        mapView.setMultiTouchControls(true)
        mapController = mapView.controller
        // The map starts at the default position, zoom 18, with OSM tiles, which matches satellite
        // starting as false.
        mapController?.setCenter(Constants.Defaults.defaultPosition)
        mapController?.setZoom(18)
        mapUtils.switchToOSM(mapView)

        // Gestures are only observed to release the locks; the map still handles the event
        mapView.setOnTouchListener(View.OnTouchListener { _, event ->
            gestureDetector!!.onTouchEvent(event)
            scaleGestureDetector!!.onTouchEvent(event)
            false
        })

        lockToMarkerButton.setOnClickListener { lockToMarker() }
        lockToBoundingBoxButton.setOnClickListener { lockToBoundingBox() }
        toggleSatelliteButton.setOnClickListener { toggleSatellite() }
        // Only the image is clickable, not its surrounding layout. The flag is set before the
        // animation starts, so its first repeat does not stop it at once.
        reloadOverlaysImage.setOnClickListener {
            if (mapActionsListener != null) {
                updatingOverlays = true
                mapActionsListener?.onReloadOverlaysClicked()
                animateReloadOverlaysButton()
            } else {
                Logger.get().log("ReloadOverlays clicked, but no button defined for it.")
            }
        }
    }

    /**
     * Entry point for subclasses: it stores the position and then moves the camera to it.
     */
    protected fun lockToMarker(location: IGeoPoint) {
        lastKnownLocation = location
        lockToMarker()
    }

    private fun lockToMarker() {
        // Posting defers the camera move until the view is laid out. If no location is known yet,
        // nothing happens and the button tint is left as it was.
        mapView.post {
            if (lastKnownLocation != null) {
                lockToMarker = true
                mapController?.animateTo(lastKnownLocation)
                lockToMarkerButton.setColorFilter(activeColor)
            }
        }
    }

    private fun lockToBoundingBox() {
        mapView.post {
            // The box comes from the paths first; markers are only merged in when a path box
            // exists. With markers but no paths, the box stays null and the lock is not applied.
            // The 1.1 scale widens the span by 10% around its center, for example 0.010° of
            // latitude becomes 0.011°, leaving a margin.
            var box = mapUtils.createBoundingBoxFromPathOverlays(pathOverlays)
            if(box != null){
                box = mapUtils.createBoundingBoxForMarkers(overlayItems)?.concat(box) ?: box
                box = box.increaseByScale(1.1f)
            }

            boundingBox = box

            if (boundingBox != null) {
                lockToBoundingBox = true
                lockToBoundingBoxButton.setColorFilter(activeColor)
                mapView.zoomToBoundingBox(boundingBox, true)
            }
        }
    }

    /**
     * Called by both gesture listeners once the user moves the map by hand; it clears both flags
     * and greys both buttons.
     */
    protected fun releaseLocks() {
        lockToMarker = false
        lockToMarkerButton.setColorFilter(inactiveColor)
        lockToBoundingBox = false
        lockToBoundingBoxButton.setColorFilter(inactiveColor)
    }

    /**
     * The branch is chosen by the current flag; both branches update the tiles, the tint and the
     * flag together.
     */
    private fun toggleSatellite() {
        if (satellite) {
            mapUtils.switchToOSM(mapView)
            toggleSatelliteButton.setColorFilter(inactiveColor)
            satellite = false
        } else {
            mapUtils.switchToGoogleSatellite(mapView)
            toggleSatelliteButton.setColorFilter(activeColor)
            satellite = true
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
     */
    protected fun setMapButtonsVisibility(showLockToMarkerButton: Boolean, showLockToBoundingBoxButton: Boolean, showSatelliteButton: Boolean, showReloadOverlaysButton: Boolean) {
        lockToMarkerButton.visibility = if (showLockToMarkerButton) View.VISIBLE else View.GONE
        lockToBoundingBoxButton.visibility = if (showLockToBoundingBoxButton) View.VISIBLE else View.GONE
        toggleSatelliteButton.visibility = if (showSatelliteButton) View.VISIBLE else View.GONE
        reloadOverlaysButton.visibility = if (showReloadOverlaysButton) View.VISIBLE else View.GONE
    }

    /**
     * Records the position without moving the camera; the next lock-to-marker click animates to
     * it.
     */
    protected fun updateCurrentLocation(currentLocation: GeoPoint) {
        lastKnownLocation = currentLocation
    }

    protected fun onReloadOverlaysFinished() {
        updatingOverlays = false
    }

    /**
     * Each cycle turns the icon 1080°, that is three turns, and the cycle repeats without end. The
     * flag is only checked at a repeat, so a reload that finishes mid-cycle keeps spinning until
     * that cycle ends. clearAnimation then triggers onAnimationEnd, which fades the tint back.
     */
    private fun animateReloadOverlaysButton() {
        val listener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // Keep spinning until the reload has finished
                if (!updatingOverlays) {
                    reloadOverlaysImage.clearAnimation()
                }
            }

            override fun onAnimationStart(animation: Animation) {
                // Fades the tint from black to green while the spin begins.
                AnimationUtils.animateColor(ResourceHelper.getColorResource(R.color.black_000000),
                    ResourceHelper.getColorResource(R.color.green_12ad2b),
                    ResourceHelper.getInteger(R.integer.default_animation_duration))
                { color ->
                    reloadOverlaysImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // Fades the tint back from green to black once the animation has been cleared.
                AnimationUtils.animateColor(ResourceHelper.getColorResource(R.color.green_12ad2b),
                    ResourceHelper.getColorResource(R.color.black_000000),
                    ResourceHelper.getInteger(R.integer.default_animation_duration))
                { color ->
                    reloadOverlaysImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
        AnimationUtils.rotate(reloadOverlaysImage, 1080, Animation.INFINITE,
                              ResourceHelper.getInteger(R.integer.reload_overlays_rotation_duration), listener)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX and distanceY are the movement since the previous scroll event, not since
            // the touch began, so a slow drag whose steps stay under the threshold does not
            // release the locks.
            if (Math.abs(distanceX) > Constants.Defaults.mapLockReleaseThreshold || Math.abs(distanceY) > Constants.Defaults.mapLockReleaseThreshold) {
                releaseLocks()
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    private inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is the ratio between successive scale events and is above 1 while the
            // fingers spread. Only values above the threshold release the locks.
            if (detector.scaleFactor > Constants.Defaults.mapLockReleaseZoomThreshold) {
                releaseLocks()
            }
            return super.onScale(detector)
        }
    }

    /**
     * Implemented by the host to reload overlays; it must later call onReloadOverlaysFinished, or
     * the button keeps spinning.
     */
    interface MapActionsListener {
        fun onReloadOverlaysClicked()
    }

    /**
     * Until this is called, clicking reload only logs a message and neither starts a reload nor
     * spins the button.
     */
    fun setMapActionsListener(mapActionsListener: MapActionsListener) {
        this.mapActionsListener = mapActionsListener
    }

}
