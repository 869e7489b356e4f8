package com.galnotia.tobacco.group.base

import androidx.viewbinding.ViewBinding

/**
 *
 * 继承 BaseActivity，以泛型指定 Presenter 和 View Binding
 *
 */
abstract class BaseActivity<P: BasePresent<*>, E: ViewBinding>: com.galnotia.cn.utill.base.BaseActivity<P, E>() {
}
