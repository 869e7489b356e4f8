/*
 * Favorites screen contract: the whole list, a load error, and one row redrawn by position and
 * holder. The list and its items may be null.
 */
package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.xsm.adapter.XsmFavAdapter
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.present.PresentXsmFavorites

interface ViewXsmFavorites : IView<PresentXsmFavorites> {
    fun showLoadingError(errorType: NetError)
    fun upData(data: List<Cigarette?>?)
    fun upList(cigarette: Cigarette, position: Int, holder: XsmFavAdapter.ViewHolder)
}
