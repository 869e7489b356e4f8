/*
 * Shows a single policy, passed in as Gson JSON under the "policy" extra. initData parses it. If
 * the extra is missing, policy stays uninitialised and a "非法操作" toast finishes the activity.
 * initUi runs only when policy is set. It fills in the title, creator and formatted creation time,
 * and lists the banner followed by the article picture URLs as images.
 */
package com.galnotia.tobacco.group.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.seltanix.common.adapter.ImageAdapter
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.base.BaseActivity
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.databinding.ActivityPolicyBinding
import com.galnotia.tobacco.group.present.PolicyPresent

class PolicyActivity:BaseActivity<PolicyPresent,ActivityPolicyBinding>() {
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Without this guard, initUi would read the uninitialised lateinit policy and throw when
        // the extra is missing.
        if (::policy.isInitialized) initUi()
    }

    override fun newP(): PolicyPresent = PolicyPresent(this)

    lateinit var adapter: ImageAdapter
    lateinit var policy:Policies
    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("policy")) {
            // The JSON comes from the list screens, which write the tapped Policies under this
            // same key.
            policy = Gson().fromJson(bundle.getString("policy"), Policies::class.java)
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi(){
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.titleP.text = policy.title
        viewBinding.createName.text = policy.createName
        // A null or empty createTime hides the time view. Otherwise the stamp is formatted with
        // DateStyle.YYYY_MM_DD_P.
        if (TextUtils.isEmpty(policy.createTime)){
            viewBinding.createTime.visibility = View.GONE
        }else{
            viewBinding.createTime.text = DateUtil.StampToDate(policy.createTime,DateStyle.YYYY_MM_DD_P)
        }
        viewBinding.recycler.verticalLayoutManager(this)
        adapter=ImageAdapter(this)
        viewBinding.recycler.adapter = adapter
        // The banner comes first, then the article pictures in order. Null pictures and null URLs
        // are skipped. A banner plus three pictures, one with a null URL, gives three images.
        val list:MutableList<String> = mutableListOf()
        if (policy.banner!=null){
            policy.banner!!.let { list.add(it) }
        }
        if (policy.articlePictures != null && policy.articlePictures!!.isNotEmpty()) {
            policy.articlePictures!!.forEach {
                if (it!=null){
                    if (it.url!=null)
                        list.add(it.url!!)
                }
            }
        }
        // The adapter is filled once here. With no banner and no pictures, the list is empty.
        adapter.setData(list)
    }
}
