/*
 * Fills the rationale text and the button from PermissionManager for the current MainActivity. It
 * refreshes them when the view is created and again on each afterPermissionAsked call.
 */
package com.talvivex.simpleclient.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView


import butterknife.BindView

import com.talvivex.simpleclient.R
import com.talvivex.tracker.util.PermissionManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows the location permission rationale and a button to grant the permission.
 * [PermissionManager] object helps to get the location permission rationale messages.
 */
@Singleton
class AskForPermissionFragment @Inject constructor() : BaseFragment() {

    @BindView(R.id.textViewCallToAction) lateinit var textViewCallToAction : TextView
    @BindView(R.id.grantLocationPermissionBtn) lateinit var grantLocationPermissionBtn : Button

    @Inject
    lateinit var permissionManager: PermissionManager

    override fun getLayoutId(): Int = R.layout.ask_for_permission_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BaseFragment.onCreateView has already bound the @BindView fields, so they are set here.
        updateCallToActionAndBtnText()
    }

    /**
     * Re-reads the rationale so the texts and the click action match the permission state after a
     * request.
     */
    fun afterPermissionAsked() {
        updateCallToActionAndBtnText()
    }

    private fun updateCallToActionAndBtnText() {
        val valueComponent = permissionManager.getLocationPermissionRationaleMsgAndBtn(mainActivity)
        textViewCallToAction.text = valueComponent.msg
        grantLocationPermissionBtn.text = valueComponent.btn

        // Each refresh replaces this listener, which acts on the buttonShouldTakeToSettings value
        // read in the same call.
        grantLocationPermissionBtn.setOnClickListener {
            if (valueComponent.buttonShouldTakeToSettings) {
                permissionManager.goToAppSettings(mainActivity)
            } else {
                permissionManager.askForLocationPermissions(mainActivity)
            }
        }
    }

}
