package tagging

/** One analytics tag: its name, type, event and data. */
class Tagging<T> {
    var name: String? = null
    var type: String? = null
    var event: String? = null
    var data: T? = null
}
