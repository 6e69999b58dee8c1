package com.yy.config.liveconfig.data

import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.util.DontProguardClass

/**
 * 扩展位展示配置
 * @param showPosition Int, 展现位置：0:显示在收银台按钮左边，1:显示在收银台下方
 * @param actionType Int, 1:h5 0:无 3:图片 4:直播嗨吧拉起tt
 * @param createTime Int, 创建时间
 * @param endTime long, 结束时间时间戳
 * @param id Int, 配置id
 * @param image String, 图片 url
 * @param imageType Int, 角标图片类型：0:普通图片，1:GIF
 * @param showTarget Int, 展示位置：0:主播，1:观众，2:所有
 * @param showType Int, 展示类型：1:静态，2:动态
 * @param sort Int, 排序：数值大的在上面
 * @param startTime long, 开始时间时间戳
 * @param title String, 引导键文字
 * @param typeId Int, 0 引导配置  1常用语配置
 * @param yyMobile String, 嗨吧
 */
@DontProguardClass
data class ExtensionConfig(val action: String,
                           val actionType: Int,
                           val createTime: Int,
                           val endTime: Long,
                           val id: Int,
                           val image: String,
                           val imageType: Int,
                           val showPosition: Int,
                           val showTarget: Int,
                           val showType: Int,
                           val sort: Int,
                           val startTime: Long,
                           val title: String,
                           val typeId: Int,
                           val yyMobile: String,
                           var timeConfig: ExtensibleShowTimeConfig
) : LiveConfig
