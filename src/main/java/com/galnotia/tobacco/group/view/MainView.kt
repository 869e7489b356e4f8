package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.MemberView
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.present.MainPresent

import java.util.ArrayList

/**
 * Three upData overloads; the two-list one takes the tree and leaf lists.
 */
interface MainView:IView<MainPresent>{
    fun upData(member: Member)
    fun upData(members: MutableList<MemberView>, memberViews: MutableList<MemberView>)
    fun upData(sData: List<Policies>)
}
