/*
 * Runs one of nine branches chosen by kind, casting target and arg to the types that branch needs.
 * The branches cover popup and announcement handling for view models, a regex search, building an
 * enum descriptor, collecting alternative JSON names, creating an order from the plan screen, and
 * HTTP/2 stream and settings handling. Kind 7 creates a kind-8 instance that later delivers the
 * merged settings, and the two share them through a Ref holder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed

import android.widget.RadioGroup
import app.entity.PaymentMethod
import app.entity.PlanItem
import app.event.PopupEvent
import app.notice.Announcement
import app.plan.PlanActivityAction
import app.plan.PlanActivityCallback
import app.util.ContextUtils
import com.g2.app.ui.plan.PlanActivity
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

class SwitchRunnable(
    val target: Any?,
    val arg: Any?,
    val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val action = target as (() -> Any?)?
            val viewModel = arg as BaseViewModel
            // With no action, it logs the popup name and sends PopupEvent(8) instead.
            if (action == null) {
                viewModel.logPopup("\u6436\u5148\u770b\u5f48\u7a97")
                PopupEvent(8).send()
            } else {
                action()
            }
            Unit
        }

        1 -> {
            val viewModel: BaseViewModel = target as AnnouncementViewModel
            val announcement = arg as Announcement
            val type = announcement.type
            val link = announcement.link
            // Type 2 logs and sends PopupEvent(5), and type 3 opens the link only when it is
            // non-null. Any other type does nothing.
            if (type != 2) {
                if (type == 3 && link != null) {
                    ContextUtils.openUrl(viewModel.appContext(), link)
                }
            } else {
                viewModel.logPopup("\u516c\u544a\u5f48\u7a97")
                PopupEvent(5).send()
            }
            Unit
        }

        2 -> {
            val regex = target as Regex
            val input = arg as CharSequence
            // Searches from index 0 and returns the first MatchResult, or null.
            regex.find(input, 0)
        }

        3 -> {
            val serializer = target as EnumSerializer<*>
            val serialName = arg as String
            val values = serializer.a
            // One element per enum constant, in order, each named after the constant and marked
            // non-optional.
            val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }

        4 -> {
            val descriptor = target as SerialDescriptor
            val json = arg as Json
            val namesMap: MutableMap<String, Int> = LinkedHashMap()
            ia.f_2.e(descriptor, json)
            // Maps each alternative name from an element's JsonNames to that element's index. For
            // example, if element 0 has names a and b and element 1 has b, then b is already
            // mapped to 0 and a SerializationException names both elements.
            for (index in 0 until descriptor.elementsCount) {
                val jsonNamesList = ArrayList<Any>()
                for (annotation in descriptor.getElementAnnotations(index)) {
                    if (annotation is JsonNames) {
                        jsonNamesList.add(annotation)
                    }
                }
                // Only an element with exactly one JsonNames annotation contributes; zero or
                // several count as none.
                val jsonNames = (if (jsonNamesList.size == 1) jsonNamesList[0] else null) as JsonNames?
                if (jsonNames != null) {
                    for (name in jsonNames.names) {
                        val entity = if (descriptor.kind == SerialKind.ENUM) {
                            "enum value"
                        } else {
                            "property"
                        }
                        if (namesMap.containsKey(name)) {
                            val message = "The suggested name '" + name + "' for " + entity + " " +
                                descriptor.getElementName(index) +
                                " is already one of the names for " + entity + " " +
                                descriptor.getElementName(namesMap.getValue(name)) + " in " + descriptor
                            throw SerializationException(message)
                        }
                        namesMap[name] = index
                    }
                }
            }
            // With no names at all, an empty map is returned instead of the built LinkedHashMap.
            if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
        }

        5 -> {
            val activity = target as PlanActivity
            val plan = arg as PlanItem
            val checkedId = (activity.binding.paymentGroup as RadioGroup).checkedRadioButtonId
            // The checked radio button id picks which fixed payment name to look for. Any other
            // id, or a plan with no payment of that name, gives null, and no order is created.
            val method: PaymentMethod? = when (checkedId) {
                2131362560 -> plan.payments.firstOrNull { it.name == "\u652f\u4ed8\u5b9d" }
                2131362561 -> plan.payments.firstOrNull { it.name == "\u5fae\u4fe1\u652f\u4ed8" }
                else -> null
            }
            if (method != null) {
                // The order gets the plan, the chosen payment id, the level_up_from extra and a
                // ProviderFunction of three plan-screen callbacks.
                activity.viewModel.createOrder(
                    plan,
                    method.id,
                    ContextUtils.getExtra(activity, "level_up_from", String::class.java),
                    ProviderFunction(
                        PlanActivityCallback(activity, 1),
                        PlanActivityAction(activity, 2),
                        PlanActivityAction(activity, 3)
                    )
                )
            }
            Unit
        }

        6 -> {
            val connection = target as Http2Connection
            val stream = arg as Http2Stream
            // A listener failure is logged and the stream is closed with PROTOCOL_ERROR. An
            // IOException from that close is ignored, so the branch still returns Unit.
            try {
                connection.a.onStream(stream)
            } catch (e: IOException) {
                Platform.a.h("Http2Connection.Listener failure for " + connection.c, e, 4)
                try {
                    stream.close(ErrorCode.PROTOCOL_ERROR, e)
                } catch (_: IOException) {
                }
            }
            Unit
        }

        7 -> {
            val reader = target as Http2Connection.ReaderRunnable
            val settings = arg as Settings
            val finalSettings = Ref.ObjectRef<Settings>()
            val connection = reader.b
            var streamsToNotify: Array<Http2Stream>? = null
            var currentWindowSize = 0L
            // The settings are merged, stored and scheduled under both monitors. The write to
            // connection.w happens under its monitor only after the connection's monitor is
            // released.
            synchronized(connection.w) {
                synchronized(connection) {
                    val oldSettings = connection.r
                    // Starts empty, takes the old settings, then lets the received ones overwrite
                    // any values they set.
                    val mergedSettings = Settings().apply {
                        merge(oldSettings)
                        merge(settings)
                    }
                    finalSettings.element = mergedSettings
                    // The difference of a() between the merged and old settings; for example,
                    // 65535 to 100000 gives 34465. Streams are gathered only when it is non-zero
                    // and some exist.
                    currentWindowSize = mergedSettings.a().toLong() - oldSettings.a()
                    if (currentWindowSize != 0L && connection.b.isNotEmpty()) {
                        streamsToNotify = connection.b.values.toTypedArray()
                    }
                    connection.r = finalSettings.element
                    // Schedules a kind-8 SwitchRunnable that shares finalSettings, so the listener
                    // later gets the merged settings.
                    oa.c_2.c(
                        connection.j,
                        connection.c + " onSettings",
                        SwitchRunnable(connection, finalSettings, 8)
                    )
                }
                try {
                    // A write failure closes the connection with PROTOCOL_ERROR for both codes.
                    connection.w.a(finalSettings.element)
                } catch (e: IOException) {
                    val error = ErrorCode.PROTOCOL_ERROR
                    connection.close(error, error, e)
                }
            }
            // Streams are adjusted outside the connection locks, each under its own monitor, and
            // notifyAll runs only when the difference is positive.
            if (streamsToNotify != null) {
                for (stream in streamsToNotify!!) {
                    synchronized(stream) {
                        stream.e += currentWindowSize
                        if (currentWindowSize > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }

        else -> {
            // Reached with kind 8 from the settings branch; it hands the merged settings held in
            // the Ref to connection.a's onSettings.
            val connection = target as Http2Connection
            val finalSettings = arg as Ref.ObjectRef<Settings>
            connection.a.onSettings(connection, finalSettings.element)
            Unit
        }
    }
}
