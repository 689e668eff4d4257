package app.entity

import app.sync.EnumKind
import text.AdText

/** A classic collection entry as the drawer's page list builds it (a [ClassicRow]). */
class NavItemEntity(id: Int, name: AdText, image: String?, comicType: EnumKind) :
    ClassicRow(id, name, image, comicType)
