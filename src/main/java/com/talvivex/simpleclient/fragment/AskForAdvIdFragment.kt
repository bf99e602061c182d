/*
 * Inflates ask_for_advid_fragment, and when the ButterKnife-bound button is tapped, launches the
 * ADS_PRIVACY settings action.
 */
package com.talvivex.simpleclient.fragment

import android.content.Intent

import butterknife.OnClick

import com.talvivex.simpleclient.R
import com.talvivex.tracker.util.PermissionManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AskForAdvIdFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var permissionManager: PermissionManager

    override fun getLayoutId(): Int = R.layout.ask_for_advid_fragment

    @OnClick(R.id.openAdvIdSettingBtn)
    fun onOpenAdvIdSettingBtnClicked() {
        val intent = Intent("com.google.android.gms.settings.ADS_PRIVACY")
        // NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
