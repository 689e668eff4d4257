/*
 * Groups static helpers for view trees, component dependency graphs, futures, dialogs, double bit
 * layouts, image sizes, HTTP headers, SQLite schema and blocking coroutines, exposed to Java
 * through @JvmStatic. The helpers keep no state of their own. The only shared state is the
 * ReleaseListenerHolder each view keeps in a tag, which releaseComposeViews reaches through
 * getReleaseListenerHolder.
 */
package app.ad

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.I0_2
import androidx.core.view.allViews
import androidx.fragment.app.FragmentManager

import app.data.model.DialogContent
import com.google.android.gms.internal.measurement.r1_2
import com.google.common.util.concurrent.v_2
import components.ComponentException
import components.ComponentNode
import components.ComponentSpec
import components.Dependency
import components.DependencyKey
import com.google.firebase.components.Qualified
import composition.ComposeReleaseListener
import crash.CrashReporter
import futures.CompleterFuture
import futures.FutureCompleter
import futures.FutureResolver
import futures.PendingFuture
import http.HeaderList
import images.ImageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import pooling.ReleaseListenerHolder
import com.facebook.imagepipeline.common.ResizeOptions
import schema.ColumnSchema
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import validation.HeaderValidator
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The abstract write and getValue have no implementation in this class; none of the companion's
 * helpers needs an instance.
 */
abstract class SupportUtils
{
	abstract fun write(buffer: ByteArray, offset: Int, length: Int)
	abstract fun getValue(state: v_2): Int

	companion object
    {
        const val DEFAULT_FLAGS: Int = 0
        const val DEFAULT_MASK: Int = 0

        /**
         * Disposes the compositions of the compose views registered on the view and its
         * descendants, last registered first.
         */
        @JvmStatic
        fun releaseComposeViews(view: View) {
            // allViews includes view itself, and getReleaseListenerHolder attaches an empty holder
            // to any view that lacked one.
            for (child in view.allViews) {
                val listeners = getReleaseListenerHolder(child).listeners
                for (i in listeners.lastIndex downTo 0) {
                    val composeView = (listeners[i] as ComposeReleaseListener).view
                    // Every listener must be a ComposeReleaseListener or the cast throws; dispose
                    // is called on c if it is set, then c is cleared and a new layout is
                    // requested.
                    val composition = composeView.c
                    composition?.dispose()
                    composeView.c = null
                    composeView.requestLayout()
                }
            }
        }

        /**
         * Links every component to the components providing its direct dependencies and
         * throws when they form a cycle.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun detectCycles(components: ArrayList<*>) {
            // Nodes are keyed by provided type plus a flag that is true for components whose kind
            // is not 0.
            val nodesByKey = HashMap<DependencyKey, MutableSet<ComponentNode>>(components.size)
            val size = components.size
            var visited = 0
            var index = 0
            while (index < size) {
                val component = components[index] as ComponentSpec
                index++
                val node = ComponentNode(component)
                for (type in component.providedTypes as Set<Qualified<*>>) {
                    val isSingle = component.kind == 0
                    val key = DependencyKey(type, !isSingle)
                    if (!nodesByKey.containsKey(key)) {
                        nodesByKey[key] = HashSet()
                    }
                    val nodes = nodesByKey[key]!!
                    // A kind-0 provider must be alone under its key: a second kind-0 provider of
                    // the same type throws, while providers of other kinds may share a key.
                    if (nodes.isNotEmpty() && isSingle) {
                        throw IllegalArgumentException("Multiple components provide $type.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in nodesByKey.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies as Set<Dependency>) {
                        // Only dependencies with injection 0 become edges; the lookup key's flag
                        // is set when cardinality is 2, and a dependency with no provider is
                        // skipped.
                        if (dependency.injection == 0) {
                            val providers = nodesByKey[DependencyKey(dependency.target, dependency.cardinality == 2)]
                                ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<ComponentNode>()
            for (nodes in nodesByKey.values) {
                allNodes.addAll(nodes)
            }
            // Kahn-style removal starts from nodes nobody depends on; each node taken is dropped
            // from its dependencies' dependents, and a dependency whose dependents become empty
            // joins pending.
            val pending = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    pending.add(node)
                }
            }
            while (pending.isNotEmpty()) {
                val node = pending.iterator().next()
                pending.remove(node)
                visited++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        pending.add(dependency)
                    }
                }
            }
            // Each node is taken at most once, so the count matches only when every node could be
            // removed. Example: A depends on B and B on A; neither starts pending, visited stays 0
            // against a size of 2, and both are reported.
            if (visited == components.size) {
                return
            }
            val cycle = ArrayList<Any>()
            // Nodes left with both dependents and dependencies are listed; visited nodes had their
            // dependents emptied before being taken.
            for (node in allNodes) {
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cycle.add(node.component)
                }
            }
            throw ComponentException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 4)
        }

        @JvmStatic
        fun toTaskId(spec: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(spec.id, spec.generation)
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable {
            return I0_2.d().f(context, resId)
        }

        @JvmStatic
        fun createFuture(resolver: FutureResolver): CompleterFuture {
            // The completer and the future point at each other before the resolver runs, so the
            // resolver can complete the future from inside attachCompleter.
            val completer = FutureCompleter()
            completer.cancellationFuture = PendingFuture()
            val future = CompleterFuture(completer)
            completer.future = future
            // The resolver's class is the default tag, replaced only by a non-null tag from
            // attachCompleter.
            completer.tag = resolver.javaClass
            try {
                val tag = resolver.attachCompleter(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                // An exception from the resolver fails the returned future instead of propagating
                // to the caller.
                future.delegate.setException(e)
            }
            return future
        }

        @JvmStatic
        fun getReleaseListenerHolder(view: View): ReleaseListenerHolder {
            // Lazily creates the holder and stores it in the view's tag, so later calls on the
            // same view return the same instance.
            var holder = view.getTag(2131362543) as ReleaseListenerHolder?
            if (holder == null) {
                holder = ReleaseListenerHolder()
                view.setTag(2131362543, holder)
            }
            return holder
        }

        @JvmStatic
        fun showContent(
            fragmentManager: FragmentManager,
            content: DialogContent,
        ) {
            val ft = androidx.fragment.app.a_2(fragmentManager)
            val tag = ConfirmDialog.TAG
            val prev = fragmentManager.findFragmentByTag(tag)

            // An earlier dialog under the same tag is dismissed and removed before the new one is
            // shown; a failure in dismiss is only reported to CrashReporter, so the replacement
            // still goes ahead.
            prev?.let {
                val previousDialog = it as ConfirmDialog
                try {
                    previousDialog.dismiss()
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
                ft.j(it)
                ft.f()
            }
            ft.c()
            ConfirmDialog(content).show(fragmentManager, tag)
        }

        @JvmStatic
        fun toRawMantissaBits(value: Double): Long {
            // isNormal is false only for NaN and infinities, so every finite value passes this
            // check, including zero and subnormals.
            r1_2.h("not a normal value", isNormal(value))
            val exponent = Math.getExponent(value)
            val mantissaBits = value.toRawBits() and 0xfffffffffffffL
            // Exponent -1023 marks zero or a subnormal, whose fraction is shifted left once;
            // normal values get the implicit leading bit 2^52 added. Example: 1.0 has fraction 0
            // and exponent 0, which gives 0x10000000000000.
            return if (exponent == -1023)
                mantissaBits shl 1
            else
                mantissaBits or 0x10000000000000L
        }

        @JvmStatic
        fun isNormal(value: Double): Boolean {
            // Math.getExponent returns 1024 only for NaN and infinity, so those are the only
            // inputs that fail.
            return Math.getExponent(value) <= 1023
        }

        /** Whether both sides, scaled by 4/3, reach the size limit. */
        @JvmStatic
        fun isTooLarge(
            width: Int,
            height: Int,
            options: ResizeOptions?,
        ): Boolean {
			// Without options, the limit is 2048 on both sides after scaling. Example: width 1536
			// scales to 2048 and reaches it, while 1535 gives 2046 and does not; both sides must
			// reach the limit.
			if (options == null) {
				return (width * 1.3333334f).toInt() >= 2048 && (height * 1.3333334f).toInt() >= 2048
			}

            return (width * 1.3333334f).toInt() >= Int.MAX_VALUE &&
			(height * 1.3333334f).toInt() >= Int.MAX_VALUE
        }

        @JvmStatic
        fun isImageTooLarge(image: ImageData?, options: ResizeOptions?): Boolean {
            when {
				image == null -> {
					return false
				}

				else -> {
					image.ensureMetadata()
					val orientation = image.rotationAngle
					// At 90 or 270 degrees, the stored width and height are swapped before the
					// check, so the size is judged as displayed.
					return when {
						orientation != 90 && orientation != 270 -> {
							image.ensureMetadata()
                            val width = image.width
							image.ensureMetadata()
                            val height = image.height
                            isTooLarge(width, height, options)
						}

						else -> {
							image.ensureMetadata()
                            val width = image.height
							image.ensureMetadata()
                            val height = image.width
                            isTooLarge(width, height, options)
						}
					}
				}
			}
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String): HeaderList {
            // Make a defensive copy.
            val namesAndValues = namesAndValues.clone() as Array<String>

            // Names and values alternate, so an odd count is rejected before any trimming.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Trim leading and trailing whitespace.
            for (i in namesAndValues.indices) {
                val str = namesAndValues[i] ?: throw IllegalArgumentException("Headers cannot be null")
				namesAndValues[i] = str.trim()
            }

            // Check for malformed headers.
            for (i in 0..namesAndValues.lastIndex step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                // Validation runs on the trimmed strings; the pair " Accept ", " text/html " is
                // checked and stored as "Accept", "text/html".
                HeaderValidator.checkName(name)
                HeaderValidator.checkValue(value, name)
            }
            return HeaderList(namesAndValues)
        }

        /**
         * Read table info.
         *
         * @param connection The SQLite connection.
         * @param tableName The table name.
         * @return The table info.
         */
        @JvmStatic
        fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo {
            fun readColumns(): Map<String, TableInfo.Column> {
				val parseValue = "PRAGMA table_info(`$tableName`)"
				connection.prepare(parseValue).use { statement ->
					if (!statement.step()) {
						return emptyMap()
					}
					val nameIndex = FormatResolver.columnIndexOf(statement, "name")
					val typeIndex = FormatResolver.columnIndexOf(statement, "type")
					val notNullIndex = FormatResolver.columnIndexOf(statement, "notnull")
					val primaryKeyIndex = FormatResolver.columnIndexOf(statement, "pk")
					val defaultValueIndex = FormatResolver.columnIndexOf(statement, "dflt_value")
					return buildMap {
						do {
							val name = statement.getText(nameIndex)
							val type = statement.getText(typeIndex)
							val notNull = statement.getLong(notNullIndex) != 0L
							val primaryKeyPosition = statement.getLong(primaryKeyIndex).toInt()
							// A SQL NULL default becomes null rather than text.
							val defaultValue =
								if (statement.isNull(defaultValueIndex)) null else statement.getText(defaultValueIndex)
							put(name, ColumnSchema(primaryKeyPosition, name, type, defaultValue, notNull, 2))
						} while (statement.step())
					}
				}
            }

            fun readForeignKeys(): Set<TableInfo.ForeignKey> {
                val parseValue = "PRAGMA foreign_key_list(`$tableName`)"
				connection.prepare(parseValue).use { statement ->
                    val idIndex = FormatResolver.columnIndexOf(statement, "id")
                    val seqIndex = FormatResolver.columnIndexOf(statement, "seq")
                    val tableIndex = FormatResolver.columnIndexOf(statement, "table")
                    val onDeleteIndex = FormatResolver.columnIndexOf(statement, "on_delete")
                    val onUpdateIndex = FormatResolver.columnIndexOf(statement, "on_update")
                    // reset rewinds the statement after readForeignKeyRows, so the loop below
                    // starts again at the first row.
                    val rows = MiscUtils.readForeignKeyRows(statement)
					statement.reset()
					return buildSet {
						while (statement.step()) {
							// Each foreign key spans the rows sharing its id, one per column and
							// numbered by seq; only the seq 0 row builds the key, collecting every
							// row with that id. Example: a two-column key with id 0 has rows with
							// seq 0 and 1, which yield one ForeignKey with two column pairs.
							if (statement.getLong(seqIndex) != 0L) {
								continue
							}
							val id = statement.getLong(idIndex).toInt()
							val columnNames = ArrayList<String>()
							val referenceColumnNames = ArrayList<String>()
							for (row in rows.filter { it.id == id }) {
								columnNames.add(row.fromColumn)
								referenceColumnNames.add(row.toColumn)
							}
							add(
								TableInfo.ForeignKey(
									statement.getText(tableIndex), statement.getText(onDeleteIndex),
									statement.getText(onUpdateIndex), columnNames, referenceColumnNames,
								)
							)
						}
					}
                }
            }

            fun readIndices(): Set<TableInfo.Index>? {
                val parseValue = "PRAGMA index_list(`$tableName`)"
                connection.prepare(parseValue).use { statement ->
                    val nameIndex = FormatResolver.columnIndexOf(statement, "name")
                    val originIndex = FormatResolver.columnIndexOf(statement, "origin")
                    val uniqueIndex = FormatResolver.columnIndexOf(statement, "unique")
                    // A null result, here or when any index can't be read, means the index set is
                    // unknown rather than empty.
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return null
                    }
                    return buildSet {
                        while (statement.step()) {
                            // Only origin "c" indexes, those made by CREATE INDEX, are kept;
                            // indexes from UNIQUE or PRIMARY KEY constraints are skipped.
                            if ("c" != statement.getText(originIndex)) {
                                continue
                            }
                            val index = MiscUtils.readIndexInfo(
                                connection, statement.getText(nameIndex), statement.getLong(uniqueIndex) == 1L)
                                ?: return null
                            add(index)
                        }
                    }
                }
            }

            return TableInfo(tableName, readColumns(), readForeignKeys(), readIndices(),
            )
        }

        @JvmStatic
        fun <T> runBlockingSafely(block: suspend CoroutineScope.() -> T): T {
            // Clear the interrupt flag so that blocking is not cut short.
            Thread.interrupted()
            // runBlocking holds the calling thread until block finishes; the interrupt status
            // cleared above is not restored afterwards.
            return runBlocking(EmptyCoroutineContext) { block() }
        }

    }

}
