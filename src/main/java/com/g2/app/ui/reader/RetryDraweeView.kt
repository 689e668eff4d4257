/*
 * A SimpleDraweeView subclass whose one- and two-argument constructors pass null attributes and a
 * zero style on to the three-argument one.
 */
package com.g2.app.ui.reader

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

class RetryDraweeView : SimpleDraweeView {
	constructor(context: Context) : this(context, null, 0)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
