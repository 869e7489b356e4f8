/*
 * Ties a view to PoliciesPresent, with the same non-null upData(ListDate<Policies, Policies>)
 * signature as MarketingCampaignView.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.present.PoliciesPresent

interface PoliciesView: IView<PoliciesPresent> {
    fun upData(sData: ListDate<Policies, Policies>)
}
