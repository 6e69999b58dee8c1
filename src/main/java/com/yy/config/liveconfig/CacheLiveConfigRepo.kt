/*
 * Wraps another LiveConfigRepo with an in-memory cache keyed by config class. A request is
 * answered from the cache when that class has an entry; otherwise it goes to the wrapped repo, and
 * a successful result is stored under the requested class. Errors are not stored, so a class whose
 * fetch failed is fetched again on the next request.
 */
package com.yy.config.liveconfig

import com.yy.config.liveconfig.data.LiveConfig
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class CacheLiveConfigRepo(private val remoteRepo: LiveConfigRepo) : LiveConfigRepo {

    companion object {
        private const val TAG = "OppoCacheLiveConfigRepo"
    }

    private val cache = ConfigMap()

    override fun <Config : LiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>> {
        val cacheConfig = cache.get(cls)
        return if (cacheConfig != null) {
            MLog.info(TAG, "get $cls from cache, configs = $cacheConfig")
            Single.just(cacheConfig)
        } else {
            // The store happens in doOnSuccess, so it runs only when the returned Single is
            // subscribed to and succeeds.
            remoteRepo.requestConfig(cls)
                .doOnSuccess {
                    cache.set(cls, it)
                }
        }
    }

    /**
     * Holds lists keyed by their Class in a ConcurrentHashMap; get is type-correct only because
     * set stores each list under the class of its own elements.
     */
    private class ConfigMap {
        private val map : ConcurrentHashMap<Class<out LiveConfig>, List<LiveConfig>> = ConcurrentHashMap()
        fun <Config : LiveConfig> set(cls: Class<Config>, configs: List<Config>) {
            map[cls] = configs
        }

        fun <Config : LiveConfig> get(cls: Class<Config>): List<Config>? {
            val configs =  map[cls]
            // Because of erasure, this cast checks only that the value is a List and not its
            // element type.
            return configs as? List<Config>
        }
    }
}
