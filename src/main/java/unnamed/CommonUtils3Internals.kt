// Parked out of CommonUtils3.kt: copies of library internals (Guava filtered/combined sets, Firebase component registration, kotlinx.serialization streaming JSON writer and write modes) under other names that the served libraries do not expose.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.common.base.Preconditions
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.ImmutableSet
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Objects
import java.util.SortedSet
import kotlin.math.pow
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.json.internal.WriteMode
import app.browser2.SN

/**
 * The functions are static members, so Java callers reach them without an instance.
 */
object CommonUtils3Internals {
        @JvmStatic
        fun combineSets(
            first: ImmutableSet<*>,
            second: ImmutableSet<*>
        ): CombinedSet {
            // Both sets are checked first, so a null fails here with the name set1 or set2 rather
            // than later inside CombinedSet.
            Preconditions.checkNotNull(first, "set1")
            Preconditions.checkNotNull(second, "set2")
            return CombinedSet(first, second, 1)
        }

        @JvmStatic
        fun createComponentWithNames(
            name: String,
            version: String
        ): ComponentSpec<*> {
            // The component's only product is this fixed name and version pair, handed out through
            // InstanceFactory.
            val libraryVersion = VersionInfo(name, version)
            val builder = ComponentSpec.builder(VersionInfo::class.java)
            builder.type = 1
            builder.factory = InstanceFactory(libraryVersion, 6)
            return builder.build()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> filterSet(set: Set<T>, predicate: Predicate<in T>): FilteredSet<T> {
            // Sorted input is checked first so that the result is still a SortedSet.
            if (set is SortedSet<*>) {
                val sortedSet = set as SortedSet<T>
                val filtered: FilteredSortedSet<T>
                // An already filtered set is unwrapped and its predicate is ANDed with the new
                // one, so wrappers never nest.
                if (sortedSet is FilteredSet<*>) {
                    val self = sortedSet as FilteredSet<T>
                    val combined = Predicates.and(
                        self.predicate as Predicate<T>,
                        predicate as Predicate<T>
                    )
                    // Guava's and() evaluates in order and stops at the first false, so the new
                    // predicate only sees elements the old one accepted.
                    filtered = FilteredSortedSet(self.unfiltered as SortedSet<T>, combined)
                } else {
                    filtered = FilteredSortedSet(Objects.requireNonNull(sortedSet), predicate as Predicate<T>)
                }
                return filtered
            }
            // An unsorted set is unwrapped the same way: the new wrapper sits on the innermost
            // unfiltered set with both predicates ANDed, so filtering twice still gives one
            // wrapper.
            if (set is FilteredSet<*>) {
                val self = set as FilteredSet<T>
                return FilteredSet(
                    self.unfiltered as Set<T>,
                    Predicates.and(
                        self.predicate as Predicate<T>,
                        predicate as Predicate<T>
                    )
                )
            }
            return FilteredSet(set, predicate as Predicate<T>)
        }

        @JvmStatic
        fun writeJson(json: JsonConfig, writer: JsonWriter, serializer: SerializationStrategy<Any?>, value: Any?) {
            // Encoding always starts in object mode with every cache slot empty.
            val initialMode = WriteMode.OBJ
            // There is one encoder slot per WriteMode so that encoders can be reused per mode.
            val cache = arrayOfNulls<JsonEncoder>(WriteMode.values().size)
            // prettyPrint picks the indenting writer; otherwise values go to the plain writer, and
            // one streaming encoder then writes the whole value.
            val target = if (json.configuration.prettyPrint) PrettyJsonWriter(writer, json) else JsonValueWriter(writer)
            StreamingEncoder(target, json, initialMode, cache).encodeSerializableValue(serializer, value)
        }

        @JvmStatic
        fun selectWriteMode(json: JsonConfig, descriptor: SerialDescriptor): WriteMode {
            // The descriptor's kind picks the mode: polymorphic values get POLY_OBJ, lists an
            // array, maps go by their key kind, and every other kind, classes included, a plain
            // object.
            return when (descriptor.kind) {
                is PolymorphicKind -> WriteMode.POLY_OBJ
                StructureKind.LIST -> WriteMode.LIST
                StructureKind.MAP -> {
                    // Element 0 of a map descriptor is its key. The key's kind comes from
                    // carrierDescriptor of that element, looked up in the serializers module, not
                    // from the raw descriptor.
                    val keyDescriptor = carrierDescriptor(
                        descriptor.getElementDescriptor(0),
                        json.serializersModule
                    )
                    // A Map<String, Int> gives MAP; a map keyed by a data class gives LIST when
                    // allowStructuredMapKeys is set and InvalidKeyKindException otherwise.
                    val keyKind = keyDescriptor.kind
                    // Primitive or enum keys give a JSON object. Structured keys are written as a
                    // list only when allowStructuredMapKeys is set, and are rejected otherwise.
                    if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
                        WriteMode.MAP
                    } else if (!json.configuration.allowStructuredMapKeys) {
                        throw InvalidKeyKindException(keyDescriptor)
                    } else {
                        WriteMode.LIST
                    }
                }
                else -> WriteMode.OBJ
            }
        }

        /**
         * Builds the shared ClientHolder in MediaUtils.database once, under the MediaUtils class
         * lock, so concurrent first calls still create one holder. Every call returns that
         * holder's provider result as a PlaceholderMarker.
         */
        @JvmStatic
        fun getSingletonInstance(context: Context): PlaceholderMarker {
            val holder: ClientHolder?
            synchronized(MediaUtils::class.java) {
                if (MediaUtils.database == null) {
                    val applicationContext: Context? = context.getApplicationContext()
                    // The application context is preferred so the shared holder does not keep a
                    // shorter-lived context alive.
                    val appContext = if (applicationContext != null) applicationContext else context
                    val builder = ClientHolderBuilder()
                    builder.context = appContext
                    MediaUtils.database = ClientHolder(builder)
                }
                // The holder is read inside the lock, so this call uses the value it or an earlier
                // call stored.
                holder = MediaUtils.database
            }
            return holder!!.lazyProvider.zza() as PlaceholderMarker
        }

        @JvmStatic
        fun createContextComponent(n: String, extractor: ContextVersionReader): ComponentSpec<*> {
            val builder = ComponentSpec.builder(VersionInfo::class.java)
            builder.type = 1
            // The required Context dependency means the component can be built only where a
            // Context is registered; the factory receives n and extractor.
            builder.add(DependencySpec.required(Context::class.java))
            builder.factory = FetchCompleteListener(20, n, extractor)
            return builder.build()
        }
}
