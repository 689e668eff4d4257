package gestures

import app.data.datastore.UserInfo
import datastore.JsonStoreSerializer
import serialization.ValueBox

/** userInfo.pb's serializer: the signed-in or guest user v1/user/info returned. */
class TapGestureDetector(kind: Int, box: ValueBox) : JsonStoreSerializer<UserInfo>(UserInfo.serializer(), UserInfo(), box)
