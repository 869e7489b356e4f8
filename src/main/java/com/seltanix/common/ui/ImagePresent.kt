package com.seltanix.common.ui

import com.galnotia.cn.utill.base.BasePresent

class ImagePresent(v: ImageActicity) : BasePresent<ImageActicity>(v){
}
