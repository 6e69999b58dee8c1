package com.yy.config.liveconfig.data

import com.google.gson.annotations.SerializedName

/**
 * 公屏人太多的配置
 * @param id Int, 配置id
 * @param title String, 公屏提示
 * @param showTarget Int // 0: H5, 1: 推荐长尾页
 */
data class ChatNoticeConfig(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("showTarget") val showTarget: Int
) : LiveConfig
