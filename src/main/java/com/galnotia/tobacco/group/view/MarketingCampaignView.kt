/*
 * Declares the view callback for MarketingCampaignPresent; upData takes a non-null ListDate with
 * Policies as both of its type arguments.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.present.MarketingCampaignPresent

interface MarketingCampaignView:IView<MarketingCampaignPresent>{
    fun upData(sData: ListDate<Policies, Policies>)
}
