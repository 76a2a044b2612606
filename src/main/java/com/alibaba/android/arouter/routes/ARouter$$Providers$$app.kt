/*
 * Registers JsonServiceImpl under the fully qualified name of SerializationService, so a router
 * lookup by that service type returns this provider. Its path and group repeat the
 * "/common/service/json" entry of the common group and must stay in step with it.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.solneto.xbqcore.service.JsonServiceImpl

class `ARouter$$Providers$$app` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers[SerializationService::class.java.name] =
            RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl::class.java, "/common/service/json", "common", null, -1, Int.MIN_VALUE)
    }
}
