/*
 * Fetches the user's remaining points with one rights request and reports them to an
 * OnRemainingPointListener. On success the JSON is parsed, numberdetail entries are filtered and
 * summed, and every result is posted to the main thread in order: totalPoint, then otherPoint.
 */
package com.dalvilia.inppt.network.mine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalvilia.inppt.network.RightsInterestsRequest
import com.dalvilia.inppt.network.bean.mine.UserRightsDataRsp
import com.dalvilia.inppt.network.interfaces.BizCallBackListener
import com.dalvilia.inppt.utils.GsonUtils

object PointUtils {
    @JvmStatic
    fun getRemainingPoints(context: Context, listener: OnRemainingPointListener?) {
        val param: MutableMap<String, Any> = HashMap()
        // Every listener call goes through this main-looper handler, so the listener runs on the
        // main thread whatever thread the request reports on.
        val handle = Handler(Looper.getMainLooper())
        RightsInterestsRequest.http(
            context,
            BizPath.RIGHTS.path,
            "10006",
            param,
            object : BizCallBackListener {
                override fun onFailed(errMsg: String) {
                    handle.post {
                        listener?.onFailed(errMsg)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(result: String) {
                    val data = GsonUtils.jsonToBean(
                        result,
                        UserRightsDataRsp::class.java
                    )?.data
                    // A missing body or numberdetail yields only totalPoint(0.0), with no
                    // otherPoint call.
                    if (data?.numberdetail != null) {
                        // Null entries drop out because null?.sellgroup is null, not 3. An empty
                        // result still gives totalPoint(0.0) and otherPoint(0.0, 0.0).
                        val pointCounter = data.numberdetail.filter {
                            it?.sellgroup == 3
                        }
                        // Nulls count as 0. For example, entries with free 1, quantity 2 and oil
                        // 3, and with free null, quantity 4 and oil null, give total 10, min 6 and
                        // oil 3.
                        val total = pointCounter.sumOf {
                            (it?.remainingfree ?: 0.0).plus(it?.remainingquantity ?: 0.0)
                                .plus(it?.oil ?: 0.0)
                        }
                        handle.post {
                            listener?.totalPoint(total)
                        }
                        val min: Double = pointCounter.sumOf {
                            it?.remainingquantity ?: 0.0
                        }
                        val oil = pointCounter.sumOf {
                            it?.oil ?: 0.0
                        }
                        handle.post {
                            listener?.otherPoint(
                                min,
                                oil
                            )
                        }
                    } else {
                        handle.post {
                            listener?.totalPoint(0.0)
                        }
                    }
                }
            })
    }
}
