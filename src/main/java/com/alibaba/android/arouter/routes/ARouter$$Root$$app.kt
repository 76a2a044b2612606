/*
 * Maps the group names "common" and "sc" to the classes that load their routes; each key must
 * equal the group name those classes put into their entries.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["common"] = `ARouter$$Group$$common`::class.java
        routes["sc"] = `ARouter$$Group$$sc`::class.java
    }
}
