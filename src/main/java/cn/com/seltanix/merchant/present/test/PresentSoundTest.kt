/*
 * Presenter tied to SoundTestActivity through BasePresent, declaring no members of its own.
 */
package cn.com.seltanix.merchant.present.test

import cn.com.seltanix.merchant.ui.test.SoundTestActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentSoundTest(v: SoundTestActivity) : BasePresent<SoundTestActivity>(v) {
}
