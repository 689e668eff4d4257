package imaging

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.generic.GenericDraweeHierarchy

/** Whether the controller's image has been set in its view (a fetched result is shown). */
fun AbstractDraweeController<*, *>.hasResult(): Boolean = (hierarchy as? GenericDraweeHierarchy)?.hasImage() == true
