package com.yy.config.liveconfig.data

import com.yy.mobile.util.DontProguardClass

/**
 * 公屏上方引导键
 * @param action String,
 * @param actionType Int,1:h5 2:严选房间地址 3:图片 4:直播嗨吧拉起tt
 * @param createTime Int,
 * @param endTime Long,
 * @param id Int,
 * @param image String,
 * @param imageType Int,角标图片类型：0:普通图片，1:GIF
 * @param sex Int,
 * @param startTime Long,
 * @param title String,
 * @param typeId Int, 0 引导配置  1常用语配置
 * @param yyMobile String
 */
@DontProguardClass
data class ChatGuideConfig(val action: String,
                           val actionType: Int,
                           val createTime: Int,
                           val endTime: Long,
                           val id: Int,
                           val image: String,
                           val imageType: Int,
                           val sex: Int,
                           val startTime: Long,
                           val title: String,
                           val typeId: Int,
                           val yyMobile: String
) : LiveConfig
