// Stand-in for the outside library's logger.
package cm.lib.utils

import android.util.Log
import org.json.JSONObject

object UtilsLog {
    fun log(tag: String, key: String, json: JSONObject) = Log.i(tag, "$key $json")
}
