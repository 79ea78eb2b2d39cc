/*
 * Saves the current time under the key spStr plus "time" and later checks whether that saved time
 * lies within the last two days. The check runs only when the build's channel string equals one
 * fixed value and returns false otherwise.
 */
package app.image

import android.content.Context
import android.util.Log
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R

object TimestampStore {
    /**
     * 检查最后一次保存的时间是否在两天内（仅 xiaomi 渠道）
     * @return true - 两天内保存过，false - 其他情况
     */
    fun  isWithinTwoDays(mContext: Context,spStr:String):Boolean {
        if (mContext.getString(R.string.channel) == "xiaomi") {
            val sp = AppOrmHelper(mContext, spStr)
            sp.setAutoCommit(spStr, false)
            val currentTimestamp = System.currentTimeMillis()
            // A missing value defaults to now, which makes diff 0 and the result false; any other
            // difference under 172,800,000 ms returns true.
            val savedTimestamp =  sp.getLong(spStr + "time", currentTimestamp)
            Log.i("8989", "getSP: $savedTimestamp")
            val diff = currentTimestamp - savedTimestamp
            val twoDaysInMillis = 2 * 24 * 60 * 60 * 1000L//两日时间
            if (diff < twoDaysInMillis && diff!=0L) {
                return true;
            }
            return false

        }
        return false
    }

    /**
     * 将当前时间戳存入持久化存储中
     */
    fun saveTimestamp(mContext: Context,spStr:String) {
        val sp = AppOrmHelper(mContext,spStr)
        sp.setWriting(spStr,true)
        val timestamp=System.currentTimeMillis()
        sp.putLong(spStr+"time",timestamp)
        Log.i("8989", "setSp: $timestamp")
    }
}
