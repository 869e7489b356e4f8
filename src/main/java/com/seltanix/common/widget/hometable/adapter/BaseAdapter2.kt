/*
 * Base adapter that starts each subclass with an empty fragment list and requires subclasses to
 * supply a fragment for each position.
 */
package com.seltanix.common.widget.hometable.adapter

import com.galnotia.cn.utill.base.BaseFragment

abstract class BaseAdapter2<T : BaseFragment<*, *>> : BaseAdapter<T>() {
    override fun getFragmentArray(): MutableList<T> = arrayListOf()

    abstract fun getFragment(point: Int): BaseFragment<*, *>?
}
