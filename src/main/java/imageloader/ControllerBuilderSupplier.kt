package imageloader

import android.content.Context
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import pipeline.ImageLoadTarget

/** Supplies the drawee controller builders of [target]'s pipeline. */
class ControllerBuilderSupplier(context: Context, target: ImageLoadTarget) :
    PipelineDraweeControllerBuilderSupplier(context, target.factory, null)
