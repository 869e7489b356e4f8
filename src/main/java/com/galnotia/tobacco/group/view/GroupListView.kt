/*
 * Binds a view to GroupListPresent; unlike the other TobaccoGroup views, the list overload of
 * updata here takes a non-null list.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.present.GroupListPresent

interface GroupListView: IView<GroupListPresent> {
    fun updata(sData: List<TobaccoGroup>)
    fun updata(sData: TobaccoGroup?)

}
