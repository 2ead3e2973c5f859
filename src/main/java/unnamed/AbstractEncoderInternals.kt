// Parked out of AbstractEncoder.kt: a copy of kotlinx.serialization's AbstractEncoder whose
// shouldEncodeDefault and serializable-element members still differ from the served
// CompositeEncoder (one argument, an untyped serializer); nothing in the project subclasses it.
package unnamed

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy as ValueSerializer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.view.View
import androidx.core.util.Pair
import androidx.exifinterface.media.ExifInterface
import app.audioplayer.MainActivity
import app.base.MediaPermissionActivity
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Level
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.MissingBackpressureException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.File
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.Volatile
import kotlinx.serialization.SerializationException

/**
 * A skeleton encoder that is both the Encoder and the CompositeEncoder for a value. Structures,
 * collections and inline values all reuse this same instance, and each element write runs
 * encodeElementPrefix and then the matching single-value method.
 */
abstract class AbstractEncoderInternals : Encoder, CompositeEncoder {
    /**
     * Int, Short, Long and Byte are the only primitives a subclass must write itself.
     */
    abstract override fun encodeInt(value: Int)
    /**
     * null values are rejected unless a subclass overrides this.
     */
    override fun encodeNull() = throw SerializationException("'null' is not supported by default")

    /**
     * Hook called before every element value. The default writes nothing.
     */
    open fun encodeElementPrefix(descriptor: SerialDescriptor, index: Int) {
        /* Nothing */
    }

    /**
     * Float, Double, Char, Boolean and String fall through to encodeUnsupported and throw unless a
     * subclass overrides them. The matching element methods below delegate to these, so they throw
     * too.
     */
    override fun encodeFloat(value: Float) = encodeUnsupported(value)
    abstract override fun encodeShort(value: Short)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeByte(value: Byte)
    override fun encodeDouble(value: Double) = encodeUnsupported(value)
    override fun encodeChar(value: Char) = encodeUnsupported(value)
    override fun encodeBoolean(value: Boolean) = encodeUnsupported(value)
    override fun encodeString(value: String) = encodeUnsupported(value)
    /**
     * Passes the index, so the error message names Int rather than the enum type.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeUnsupported(index)

    /**
     * Returning this means an inline class value is written by the same methods as its underlying
     * value.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    /**
     * Ignores the descriptor and returns this, so collection elements go through the same
     * instance.
     */
    open fun beginCollection(descriptor: SerialDescriptor) = this

    /**
     * Default values are always written.
     */
    override fun shouldEncodeDefault(descriptor: SerialDescriptor): Boolean = true

    /**
     * Writes nothing, so ending a structure leaves no marker in the output.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Every type without an override ends up here and throws.
     */
    open fun encodeUnsupported(value: Any) {
        // For example, encodeFloat(1.5f) on a subclass p.Foo throws "Non-serializable class
        // kotlin.Float is not supported by class p.Foo encoder", because a KClass prints as
        // "class" followed by its name.
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    override fun <T> encodeSerializableValue(serializer: ValueSerializer<T>, value: T) {
        // The serializer calls back into this encoder's methods, which is how nested values reach
        // encodeInt and the rest.
        serializer.serialize(this, value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        // The prefix goes first, so a subclass can emit element-level output such as a name or a
        // separator before the value.
        encodeElementPrefix(descriptor, index)
        this.encodeString(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElementPrefix(descriptor, index)
        this.encodeShort(value)
    }

    /**
     * Returns this without calling encodeElementPrefix, unlike the other element methods.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        return beginCollection(descriptor)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElementPrefix(descriptor, index)
        this.encodeLong(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElementPrefix(descriptor, index)
        this.encodeChar(value)
    }

    /**
     * Trace for index 2: encodeElementPrefix(descriptor, 2) runs, then
     * encodeInline(descriptor.getElementDescriptor(2)), which returns this unless it is
     * overridden.
     */
    open fun encodeInlineElementDescriptor(
        descriptor: SerialDescriptor,
        index: Int
    ): Encoder = apply {
        // The prefix is written first, then the element's own descriptor selects the inline
        // encoding.
        encodeElementPrefix(descriptor, index)
    }.encodeInline(descriptor.getElementDescriptor(index))

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElementPrefix(descriptor, index)
        this.encodeDouble(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElementPrefix(descriptor, index)
        this.encodeByte(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElementPrefix(descriptor, index)
        this.encodeBoolean(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElementPrefix(descriptor, index)
        this.encodeFloat(value)
    }

    /**
     * A typical path for an Int field: the serializer calls this with the field's index, the
     * prefix hook runs, then the subclass's encodeInt writes the value.
     */
    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElementPrefix(descriptor, index)
        this.encodeInt(value)
    }

    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer,
        value: Any?
    ) {
        encodeElementPrefix(descriptor, index)
        CommonUtils3.encodeNullableValue(this, serializer, value)
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer,
        value: Any?
    ) {
        encodeElementPrefix(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

}
