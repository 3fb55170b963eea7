/*
 * Holds a key and value pair sent as tagging-event data; only the key has a getter.
 */
package app.rewards;

public class KeyValue {
    private String key = "";
    private String value = "";

    public KeyValue(String key, String value) {

        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
