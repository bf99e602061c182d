package com.talvivex.simpleclient.fragment

import androidx.annotation.LayoutRes

/**
 * What every fragment of the app tells its base class: the layout that BaseFragment inflates.
 */
interface IBaseFragment {

    @LayoutRes
    fun getLayoutId(): Int
}
