package com.talvivex.simpleclient.util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.talvivex.simpleclient.App

/**
 * Reads resources through the application context.
 */
object ResourceHelper {

    fun getResources(): Resources = App.context.resources

    fun getStringResource(id: Int, vararg args: Any?): String =
        if (args.isEmpty()) getResources().getString(id) else getResources().getString(id, *args)

    /** Quantity first, as the callers pass it; the plural strings carry no format arguments. */
    fun getQuantityString(quantity: Int, pluralsId: Int): String = getResources().getQuantityString(pluralsId, quantity)

    fun getInteger(id: Int): Int = getResources().getInteger(id)

    fun getColorResource(id: Int): Int = ContextCompat.getColor(App.context, id)

    fun getDrawableResource(id: Int): Drawable = ContextCompat.getDrawable(App.context, id)!!
}
