/*
 * Fetches live configs over HTTP and picks out the entries for one requested class. requestConfig
 * sends a query to getUrl() with the common parameters and hands the response string to parse.
 * parse decodes a list of wrappers and returns the data of the first wrapper whose type maps,
 * through getConfigClsMap, to the requested class. Subclasses supply the URL and the map; with the
 * base empty map no wrapper matches, so parse always throws.
 */
package com.yy.config.liveconfig

import com.google.gson.reflect.TypeToken
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.config.liveconfig.data.LiveConfig
import com.yy.config.liveconfig.data.LiveConfigWrapper
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import com.yy.mobile.util.log.MLog
import com.yymobile.core.live.basedata.BaseNetData
import com.yymobile.core.live.basedata.BaseNetDataUtil
import com.yymobile.core.utils.CommonParamUtil
import com.yymobile.core.utils.ParameterizedTypeImpl
import io.reactivex.Single

open class RemoteLiveConfigRepo : LiveConfigRepo {
    companion object {
        private const val TAG = "OppoRemoteConfigRepo"
    }

    /**
     * Keys are wrapper type values; each value is the config Class that wrapper's data decodes
     * into, compared with the requested class by equality.
     */
    open fun getConfigClsMap(): Map<Int, Any> {
        return emptyMap()
    }

    open fun getUrl(): String {
        return ""
    }

    override fun <Config : LiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>> {
        // The request is sent when the Single is subscribed to, so each subscription sends its own
        // request.
        return Single.create { emitter ->
            RequestManager.instance().submitStringQueryRequest(
                getUrl(),
                CommonParamUtil.fillCommonParam(),
                object : ResponseListener<String> {
                    override fun onResponse(response: String) {
                        try {
                            // Decoding failures, including the no-match exception, reach the
                            // subscriber as a Single error instead of escaping the callback.
                            val configs = parse(response, cls)
                            emitter.onSuccess(configs)
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }
                },
                object : ResponseErrorListener {
                    override fun onErrorResponse(error: RequestError) {
                        MLog.error(TAG, "get $cls from remote, error = ${error.message}")
                        emitter.onError(error)
                    }
                }
            )
        }
    }

    private fun <Config : LiveConfig> parse(rsp: String, cls: Class<Config>): List<Config> {
        val mGson = BaseNetDataUtil.getMGson()
        // Each wrapper's data is first decoded as plain LiveConfig lists, because the concrete
        // class is known only once the wrapper type is matched.
        val type = object :
            TypeToken<BaseNetData<List<LiveConfigWrapper<List<LiveConfig>>>>>() {}.getType()
        val promoConfig = mGson.fromJson<BaseNetData<List<LiveConfigWrapper<List<LiveConfig>>>>>(
            rsp,
            type
        )

        // A null data list skips the loop and ends in the exception below.
        promoConfig.data?.forEach {
            if (cls == getConfigClsMap()[it.type]) {
                val configType = ParameterizedTypeImpl(
                    List::class.java,
                    arrayOf(cls)
                )
                // Re-encodes the matched data to JSON and decodes it as List<cls>, so Gson builds
                // instances of the requested class.
                val configs: List<Config> = mGson.fromJson(mGson.toJson(it.data), configType)

                // Show times live on the wrapper, not on each entry, so one shared
                // ExtensibleShowTimeConfig is set on every ExtensionConfig in the list.
                if (cls == ExtensionConfig::class.java) {
                    val showTime = ExtensibleShowTimeConfig(
                        it.leftTopShowTime,
                        it.rightTopShowTime,
                        it.rightBottomShowTime
                    )
                    configs.forEach { config ->
                        (config as? ExtensionConfig)?.timeConfig = showTime
                    }
                }

                MLog.info(TAG, "get $cls from remote, config = $configs")

                // The first matching wrapper wins; any later wrapper of the same type is ignored.
                return configs
            }
        }
        throw NoSuchElementException("No config of $cls found.")
    }
}
