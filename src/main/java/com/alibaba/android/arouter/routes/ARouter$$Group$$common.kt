/*
 * Registers the routes of the "common" group into the router's path table: four activity
 * destinations keyed by CommonNavigations constants, and a provider at "/common/service/json"
 * backed by JsonServiceImpl. The router reaches this class through the root table, which maps
 * "common" to it, and calls loadInto to fill in the group's paths.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.solneto.billing.CommonProductListActivity
import com.solneto.screencapture.LoginActivity
import com.solneto.screencapture.RegisterActivity
import com.solneto.xbqcore.service.JsonServiceImpl
import com.solneto.xbqcore.ui.WebViewActivity
import com.solneto.xbqcore.utils.CommonNavigations

class `ARouter$$Group$$common` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas[CommonNavigations.COMMON_ACT_LOGIN] = activity(LoginActivity::class.java, CommonNavigations.COMMON_ACT_LOGIN)
        atlas[CommonNavigations.COMMON_ACT_REGISTER] = activity(RegisterActivity::class.java, CommonNavigations.COMMON_ACT_REGISTER)
        atlas[CommonNavigations.COMMON_ACT_WEB_VIEW] = activity(WebViewActivity::class.java, CommonNavigations.COMMON_ACT_WEB_VIEW)
        atlas[CommonNavigations.COMMON_ACT_COMMON_PRODUCT_LIST] =
            activity(CommonProductListActivity::class.java, CommonNavigations.COMMON_ACT_COMMON_PRODUCT_LIST)
        atlas["/common/service/json"] =
            RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java, "/common/service/json", "common", null, -1, Int.MIN_VALUE)
    }

    /**
     * Every activity route built here carries the group "common", which must match the key the
     * root table uses for this class.
     */
    private fun activity(destination: Class<*>, path: String) =
        RouteMeta.build(RouteType.ACTIVITY, destination, path, "common", null, -1, Int.MIN_VALUE)
}
