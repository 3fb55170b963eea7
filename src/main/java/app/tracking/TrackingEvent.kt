package app.tracking

/** What a call-to-action click reports to analytics. */
class TrackingEvent {
    var category = ""
    var action = ""
    var label = ""
    var messageTid = ""
    var type = ""
    var name = ""
    var value = ""
}
