/*
 * Shows a tappable chat-entry bar whose tip text and send icon follow a view model when the view
 * sits in a FragmentActivity. Construction inflates the layout, fetches the model and observes two
 * values: the tip text, and a flag that sets the text's opacity, the icon background and the
 * `canBeSent` field. A tap on the bar opens the chat component through the model. A tap on the
 * icon sends the shown tip when `canBeSent` is true and otherwise opens the chat component. Both
 * taps need `parentFragment` set for the chat component to open, and `init` calls the open getters
 * during construction, before any subclass fields are initialised.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

open class SendPublicChatView : ConstraintLayout {

    private var viewModule: SendPublicChatModel? = null

    /**
     * Stays false until the model emits a non-null flag, so a tap on the icon before then opens
     * the chat component instead of sending.
     */
    private var canBeSent: Boolean = false


    var parentFragment: Fragment? = null
        set(parentFragment) {
            field = parentFragment
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @SuppressLint("SetTextI18n")
    open fun init(context: Context) {
        MLog.debug(TAG, "init")
        // With `this` as the root, the layout is attached to this view and the returned view is
        // this view itself.
        val rootView = LayoutInflater.from(context).inflate(getRootLayoutResId(), this)
        // In any other context no model is fetched and no click listeners are set, so the view
        // only shows the inflated layout.
        if (context is FragmentActivity) {
            viewModule = getModel(context)
            MLog.debug(TAG, "viewModule is null?" + (viewModule == null))
            if (viewModule != null) {
                // The observers use the activity's lifecycle, so they stay active as long as the
                // activity does, not only while this view is attached.
                viewModule!!.getCurTipMessage().observe(context, object : Observer<String?> {
                    override fun onChanged(s: String?) {
                        if (s != null) {
                            MLog.info(TAG, "curTipMessage is Changed:$s")
                            val markView: TextView = rootView.findViewById(R.id.tvChatTips)!!
                            markView.setText(s)
                        }
                    }
                })

                viewModule!!.isTipCanBeSent().observe(context, object : Observer<Boolean?> {
                    override fun onChanged(aBoolean: Boolean?) {
                        if (aBoolean != null) {
                            MLog.info(TAG, "isTipCanBeSent is Changed:$aBoolean")
                            canBeSent = aBoolean
                            val markView: TextView = rootView.findViewById(R.id.tvChatTips)!!
                            // A tip that cannot be sent is drawn at half opacity.
                            markView.setAlpha(if (aBoolean) 1.0f else 0.5f)
                            // `Context.getDrawable` needs API 21, so on older devices the icon
                            // keeps the background from the layout.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                val ivSendChat: ImageView = rootView.findViewById(R.id.ivSendChat)!!
                                ivSendChat.setBackground(context.getDrawable(if (aBoolean) getCanSendResId() else getCanNotSendResId()))
                            }
                        }
                    }
                })
            }
            rootView.setOnClickListener { onShowChatComponent() }
            val ivSendChat: ImageView = findViewById(R.id.ivSendChat)!!
            ivSendChat.setOnClickListener { onClickSendChat() }
        }
    }

    /**
     * `ViewModelProviders` scopes the model to the activity, so every such view in one activity
     * shares one model instance.
     */
    protected open fun getModel(ctx: FragmentActivity): SendPublicChatModel {
        return ViewModelProviders.of(ctx).get(SendPublicChatViewModule::class.java)
    }

    open fun getRootLayoutResId(): Int {
        return R.layout.layout_send_public_chat
    }

    open fun getCanSendResId(): Int {
        return R.drawable.ic_send_default_public_chat
    }

    open fun getCanNotSendResId(): Int {
        return R.drawable.ic_send_public_chat
    }

    fun onShowChatComponent() {
        if (parentFragment != null) {
            viewModule?.onShowChatComponent(parentFragment!!)
        }
    }

    open fun onClickSendChat() {
        if (canBeSent) {
            // The sent text is whatever the tip view shows at that moment, found by searching from
            // the window's root view.
            viewModule?.onSendMessage(getContext(), getRootView().findViewById<TextView>(R.id.tvChatTips)!!.text.toString())
        } else if (parentFragment != null) {
            viewModule?.onShowChatComponent(parentFragment!!)
        }
    }

    companion object {
        const val TAG = "SendPublicChatView"
    }
}
