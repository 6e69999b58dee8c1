package com.yy.config.liveconfig.data

import com.google.gson.annotations.SerializedName

/**
 * 鼓励礼物配置
 * @param id Int, 配置id
 * @param title String, 标题
 * @param giftId Int, 礼物id
 * @param count Int, 礼物数量
 * @param image String, 礼物图片
 * @param timeout Int, 超时时间
 * @param seqNum Int, 序号
 */
data class EncourageGiftConfig(
        @SerializedName("id") val id: Int,//配置id
        @SerializedName("title") val title: String,//标题: 5秒内，主动送观众20个蓝豆，不超过一宫格
        @SerializedName("count") val count: Int,//礼物数量
        @SerializedName("giftId") val giftId: Int,//礼物id
        @SerializedName("image") val image: String,//礼物图片
        @SerializedName("timeout") val timeout: Int,//超时时间
        @SerializedName("seqNum") val seqNum: Int//序号
) : LiveConfig
