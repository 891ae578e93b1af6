/*
 * Wraps one untyped source and casts it to the type each callback needs, so an instance only works
 * for the callbacks that match what it was built from. A click forwards its code to an init
 * callback, and createInstance builds an empty EnumSet from a generic type.
 */
package adapter

import android.util.SparseArray
import com.google.gson.JsonIOException
import com.brivevel.calendar.settings.view.SettingsActivity
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import listener.ActivityListener
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

class EnumSetCreator(private val source: Any?) : GDTAppDialogClickListener,
    ActivityListener {
    constructor(settingsView: SettingsActivity) : this(settingsView as Any?)

    override fun onButtonClick(code: Int) {
        val handler = source as GdtInitHandler
        val initConfig = handler.initConfig
        // Does nothing unless both initConfig and its initCallback exist; the click code goes into
        // the array under key 8095.
        if (initConfig != null && initConfig.initCallback != null) {
            val array = SparseArray<Any>()
            android.support.v4.media.a_2.h(8212, array, -99999987, -99999985, Void::class.java)
            array.put(8095, code)
            handler.initConfig.initCallback.apply(array)
        }
    }

    override fun createInstance(): Any {
        val type = source as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // For EnumSet<Color> this is Color, which gives an empty set of Color; a wildcard or type
        // variable is not a Class and reaches the throw below.
        val elementType = type.actualTypeArguments[0]
        if (elementType is Class<*>) {
            // The element type is only known at runtime, so the generic bound is satisfied by an unchecked cast
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(elementType as Class<Nothing>)
        }
        throw JsonIOException("Invalid EnumSet type: $type")
    }
}
