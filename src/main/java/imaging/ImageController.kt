package imaging

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.generic.GenericDraweeHierarchy

/** The drawee controller a reader page shows its image through. */
typealias ImageController = AbstractDraweeController<*, *>

/** Whether the controller's image has been set in its view (a fetched result is shown). */
fun AbstractDraweeController<*, *>.hasResult(): Boolean = (hierarchy as? GenericDraweeHierarchy)?.hasImage() == true
