/*
 * Shows program info for the small-video view and can switch it to a different user at runtime.
 * updateUser saves the new uid. Only while the view exists does it reset the anchor display to
 * placeholders and then request fresh anchor info, subscription state and detailed user info. The
 * created flag records whether the view exists.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import android.os.Bundle
import android.view.View

import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.IUserCore

class SmallVideoProgramInfoFragment : ProgramInfoFragment(), SmallVideoProgramInfoUI {

    /**
     * Set only between onViewCreated and onDestroyView, so updateUser touches views only while
     * they exist.
     */
    private var created: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        created = true
    }

    override fun onDestroyView() {
        created = false
        super.onDestroyView()
    }

    override fun onCreateAbstract(savedInstanceState: Bundle?) {

    }

    override fun updateUser(uid: Long) {
        // Repeating the same uid does nothing; without views the uid is still saved, so a later
        // identical call refreshes nothing.
        if (mUid != uid) {
            mUid = uid
            if (!created) return

            // Placeholders replace the previous user's name, portrait, badge and count while the
            // new requests are pending.
            cleanLastUserInfo()

            refreshAnchorInfo(true, uid, "SmallVideoProgramInfoFragment#updateUser")
            requestSubscribe()

            val userCore = ICoreManagerBase.getCore(IUserCore::class.java)
            userCore.requestDetailUserInfo(mUid, false)
        }
    }

    private fun cleanLastUserInfo() {
        setAnchorName(getString(R.string.str_default_loading_nick))
        ImageLoader.loadImageResource(R.drawable.default_portrait, mAnchorImg as RecycleImageView?, ImageConfig.defaultImageConfig())

        if (mAuthVImg.visibility != View.GONE) {
            mAuthVImg.visibility = View.GONE
        }

        onUpdateOnlineCount("...人")
    }

    /**
     * set presenter
     *
     * @param mIProgramInfoPresenter presenter
     */
    override fun setProgramInfoPresenter(mIProgramInfoPresenter: IProgramInfoPresenter) {
        // Any other presenter type throws before the base class receives it.
        if (mIProgramInfoPresenter !is SmallVideoProgramInfoPresenter) throw IllegalArgumentException(
            "presenter must be an instance of SmallVideoProgramInfoPresenter.")
        super.setProgramInfoPresenter(mIProgramInfoPresenter)
    }

    companion object {
        const val TAG = "SmallVideoProgramInfoFragment"
    }
}
