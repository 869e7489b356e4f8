/*
 * Presenter for PolicyActivity; it adds nothing to BasePresent.
 */
package com.galnotia.tobacco.group.present

import com.galnotia.tobacco.group.activity.PolicyActivity
import com.galnotia.tobacco.group.base.BasePresent

class PolicyPresent(v: PolicyActivity): BasePresent<PolicyActivity>(v) {

}
