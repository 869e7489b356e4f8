package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.xsm.present.PresentXsmGoodsDetail

/**
 * The goods detail screen takes nothing from its presenter.
 */
interface ViewXsmGoodsDetail : IView<PresentXsmGoodsDetail>
