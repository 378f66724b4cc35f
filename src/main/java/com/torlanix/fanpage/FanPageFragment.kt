package com.torlanix.fanpage

import android.os.Bundle
import app.announcement.base.config.AppConfig
import app.shop.base.config.social.SocialType
import com.torlanix.web.FanPageWebFragment

/** The shop's Facebook fan page tab (the app's own page; FanPageWebFragment shows it as a web page): the same fan page. */
class FanPageFragment : FanPageWebFragment() {
    override val isModifyTitle: Boolean
        get() = arguments?.getBoolean("bundle.ismodifytitle", true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        mUrl = "http://www.facebook.com/" + AppConfig.getSocialAccount(SocialType.FacebookPage).id
        super.onCreate(savedInstanceState)
    }
}
