package app.system

import app.data.datastore.AppInfo
import datastore.JsonStoreSerializer
import serialization.ValueBox

/** appInfo.pb's serializer: the app info v1/appinfo returned (flags, versions, links). */
class SystemHandler(kind: Int, box: ValueBox) : JsonStoreSerializer<AppInfo>(AppInfo.serializer(), AppInfo(), box)
