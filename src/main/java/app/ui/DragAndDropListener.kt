/*
 * Receives Android drag events for a view and passes each one, by its action code, to a single
 * DragEventSession root. On a drag start, a visitor walks the root and its descendants to decide
 * whether to accept the drag, and then every session in exitedTargets is told the drag started.
 * The end of a drag is handled by another walk. Only the start and drop actions can return true.
 */
package app.ui

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.platform.`DragAndDropModifierOnDragListener$modifier$1`
import collection.DragTargetIterator
import collection.DragTargetSet
import draganddrop.DragEventSession
import draganddrop.DragEventSink
import draganddrop.DragNodeVisitor
import events.DragEventWrapper
import registry.DragStartVisitor
import traversal.TraversalResult
import traversal.TraversalUtils
import kotlin.jvm.internal.Ref

class DragAndDropListener : View.OnDragListener, DragEventSink {
  val dragEvents = DragEventSession()
  val exitedTargets = DragTargetSet(0)
  val modifierListener = `DragAndDropModifierOnDragListener$modifier$1`(this)

  override fun onDrag(v: View, event: DragEvent): Boolean {
    val wrapped = DragEventWrapper(4, event)
    val continueTraversal = TraversalResult.ContinueTraversal
    val root = dragEvents
    when (event.action) {
      // ACTION_DRAG_STARTED
      1 -> {
        val accepted = Ref.BooleanRef()
        val visitor = DragStartVisitor(wrapped, root, accepted)
        // Descendants are visited only when the visitor's result for the root is
        // ContinueTraversal; any other result skips them.
        if (visitor.invoke(root) == continueTraversal) {
          TraversalUtils.traverseDescendants(root, visitor)
        }
        // The visitor sets accepted during the walk, so it is read only after the traversal has
        // finished.
        val result = accepted.element
        val iterator = DragTargetIterator(exitedTargets)
        while (iterator.hasNext()) {
          (iterator.next() as DragEventSession).onDragStarted(wrapped)
        }
        return result
      }
      // ACTION_DRAG_LOCATION
      2 -> {
        root.onDragMoved(wrapped)
        return false
      }
      // ACTION_DROP
      3 -> return root.onDrop(wrapped)
      // ACTION_DRAG_ENDED
      4 -> {
        val visitor = DragNodeVisitor(1)
        if (visitor.invoke(root) == continueTraversal) {
          TraversalUtils.traverseDescendants(root, visitor)
        }
        return false
      }
      // ACTION_DRAG_ENTERED
      5 -> {
        root.onDragEntered(wrapped)
        return false
      }
      // ACTION_DRAG_EXITED
      6 -> {
        root.onDragExited(wrapped)
        return false
      }
    }
    return false
  }
}
