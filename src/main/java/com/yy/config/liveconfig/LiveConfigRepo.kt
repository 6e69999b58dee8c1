/*
 * Contract for fetching every live config of one requested class as an RxJava Single.
 */
package com.yy.config.liveconfig

import com.yy.config.liveconfig.data.LiveConfig
import io.reactivex.Single

interface LiveConfigRepo {
    fun <Config : LiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>>
}
