/*
 * Rebuilds the side menu from the stored user info. Four fixed options are written into the view
 * model's list, and the list is then handed to menuLiveData.
 */
package app.feed

import app.data.datastore.UserInfo
import app.menu.MenuOption
import app.ui.Title as StringResource

suspend fun menuLoaderJob(self: MenuViewModel) {
    val userInfo: UserInfo = self.userRepository.fetchUserInfo()
    UserInfoProcessor.process(userInfo)
    val email: String? = userInfo.email
    // Option 1001 is enabled only when the email is neither null nor empty, while the other three
    // options are always enabled.
    val bl2: Boolean = !email.isNullOrEmpty()

    val list = self.menuItems
    // Clearing first keeps repeated loads from duplicating options.
    if (list.isNotEmpty()) list.clear()

    list.add(MenuOption(1001, StringResource(arrayOf<Any>(), 2131952190), bl2))
    list.add(MenuOption(1002, StringResource(arrayOf<Any>(), 2131952191), true))
    list.add(MenuOption(1003, StringResource(arrayOf<Any>(), 2131952193), true))
    list.add(MenuOption(1004, StringResource(arrayOf<Any>(), 2131952187), true))

    self.menuLiveData.i(list)
}
