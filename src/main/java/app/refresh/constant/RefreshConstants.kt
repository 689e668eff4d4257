package app.refresh.constant

/** The spinner styles of refresh headers and footers the kernel code compares against. */
object SpinnerStyle {
    /** The component moves with the spinner. */
    @JvmField
    val TRANSLATE: com.scwang.smart.refresh.layout.constant.SpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate

    /** The component stays fixed behind the content. */
    @JvmField
    val BEHIND: com.scwang.smart.refresh.layout.constant.SpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind
}
