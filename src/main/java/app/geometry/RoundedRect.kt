package app.geometry

/** A rounded rectangle's corner radii, each an (x, y) pair packed into a Long (see RadiusValue). */
class RoundedRect(
    @JvmField val topLeftRadius: Long,
    @JvmField val topRightRadius: Long,
    @JvmField val bottomRightRadius: Long,
    @JvmField val bottomLeftRadius: Long,
)
