/*
 * Sends the inbox's analytics tags: each public method turns its arguments into a tag name and
 * string parameters, and tag wraps them in an AATaggingAction whose tagging goes to trackAction
 * from AATaggingBase.
 */
package app.inbox

import app.tracking.TrackingEvent
import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase

/** The inbox's analytics tags, each an AATaggingAction's tagging written through AATaggingBase. */
object Analytics : AATaggingBase() {
    /**
     * Parameters keep their given order; a repeated key keeps only its last value. A null event,
     * name or type goes out as an empty string, and data as its toString text.
     */
    private fun tag(name: String, vararg params: Pair<String, String>) {
        val tagging = AATaggingAction(name, mapOf(*params)).tagging
        trackAction(tagging.event ?: "", tagging.name ?: "", tagging.type ?: "", tagging.data.toString())
    }

    fun trackEvent(name: String, value: String) = tag(name, "value" to value)

    fun logCheckBoxClick(category: String, label: String) = tag("checkBox", "category" to category, "label" to label)

    fun logSettingLevelClick(category: String, label: String) = tag("settingLevel", "category" to category, "label" to label)

    /**
     * String templates turn numbers and nullable ids into text, so position 3 becomes "3" and a
     * null templateId the text "null".
     */
    fun trackDetailView(position: Int, offerId: String, templateId: String?) =
        tag("detailView", "position" to "$position", "OfferId" to offerId, "templateId" to "$templateId")

    /**
     * Here name is the tag name itself, not a parameter.
     */
    fun trackButtonClick(category: String?, name: String, position: Int, templateId: String?) =
        tag(name, "category" to "$category", "position" to "$position", "templateId" to "$templateId")

    /**
     * The local, online and overseas methods send the same single NotiTag parameter.
     */
    fun trackLocalTxn(name: String, type: String) = tag(name, "NotiTag" to type)

    fun trackOnlineTxn(name: String, type: String) = tag(name, "NotiTag" to type)

    fun trackOverseasTxn(name: String, type: String) = tag(name, "NotiTag" to type)

    fun trackCampaign(position: Int, messageTid: String, title: String) =
        tag("campaign", "position" to "$position", "messageTid" to messageTid, "title" to title)

    fun trackCta(event: TrackingEvent) =
        tag("cta", "category" to event.category, "action" to event.action, "label" to event.label,
            "messageTid" to event.messageTid, "type" to event.type, "name" to event.name, "value" to event.value)
}
