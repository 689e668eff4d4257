package app.pages

/** The member page, under the name TaskDispatcher (kind 25) casts its payload to. */
typealias PageScreen = app.member.ui.MemberFragment
