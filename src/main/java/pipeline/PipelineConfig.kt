package pipeline

import com.facebook.imagepipeline.core.ImagePipelineConfig

/** The image pipeline configuration built from [builder]'s settings. */
class PipelineConfig(builder: PipelineConfigBuilder) {
    @JvmField
    val config: ImagePipelineConfig = builder.builder.build()
}
