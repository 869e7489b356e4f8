/*
 * Gives HelpListPresent a single view callback, upView, which receives a list of StringBean and a
 * list of BaseFragment instances in one call.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.tobacco.group.present.HelpListPresent

interface HelpListView:IView<HelpListPresent>{
    fun upView(beans: List<StringBean>, fragments: List<BaseFragment<*,*>>)
}
