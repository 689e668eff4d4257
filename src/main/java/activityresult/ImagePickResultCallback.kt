package activityresult

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback taking the result untyped (the handler casts it to ActivityResult). */
typealias ImagePickResultCallback = ActivityResultCallback<Any?>
