/*
 * Read-only wrappers that copy fixed fields out of a JSON object when built. A missing or mistyped
 * key throws JSONException in the constructor, so a bad section fails when the bean is made.
 * status is the one mutable field; the video manager changes it, and 1 counts as downloaded.
 */
package cm.largeboard.bean

import org.json.JSONObject

class InspireVideo(json: JSONObject) { val url: String = json.getString("url") }
class HomeFooter(json: JSONObject) { val text: String = json.getString("text") }
class CheckInInfo(json: JSONObject) { val checkedIn = json.getBoolean("checkedIn") }
class ToolTaskBean(json: JSONObject) { val gold = json.getInt("gold") }
class UrlBean(json: JSONObject) { val privacy: String = json.getString("privacy") }
class ChargeInfo(json: JSONObject) { val gold = json.getInt("gold") }

class ChargeConfigBean(json: JSONObject) {
    val enabled = json.getBoolean("enabled")
    val info = ChargeInfo(json.getJSONObject("info"))
}

class VideoBean(json: JSONObject) {
    val id: String = json.getString("pc_id")
    val tag: String = json.getString("tag")
    val name: String = json.getString("pc_templateName")
    var status = json.getInt("status")
}
