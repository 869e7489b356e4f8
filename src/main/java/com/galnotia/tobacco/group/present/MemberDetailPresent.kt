/*
 * Binds MemberDetailActivity to BasePresent and adds no behavior of its own.
 */
package com.galnotia.tobacco.group.present

import com.galnotia.tobacco.group.activity.MemberDetailActivity
import com.galnotia.tobacco.group.base.BasePresent

class MemberDetailPresent(v: MemberDetailActivity) : BasePresent<MemberDetailActivity>(v) {
}
