/*
 * Narrows the shared utility BaseFragment so its presenter type must be this module's BasePresent.
 */
package com.galnotia.tobacco.group.base;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<P extends BasePresent<?>,E extends ViewBinding> extends com.galnotia.cn.utill.base.BaseFragment<P,E> {
}
