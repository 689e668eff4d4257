// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.decode

import com.facebook.imagepipeline.common.RotationOptions

/** A request's rotation settings: rotate as the image's metadata says (Fresco's default). */
class DecodeSettings {
    val rotationOptions: RotationOptions = RotationOptions.autoRotate()
}
