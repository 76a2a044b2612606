/*
 * Click handler that ignores the clicked view and opens the registration screen through
 * CommonNavigations.
 */
package com.solneto.screencapture

import android.view.View
import com.solneto.xbqcore.utils.CommonNavigations

/** 去注册 */
object GoRegisterClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        CommonNavigations.goActRegister()
    }
}
