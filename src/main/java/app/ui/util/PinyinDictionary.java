/*
 * Lazily created singleton that maps a character to its pinyin. The first lookup reads the
 * pinyin.json asset as UTF-8 and parses it with Gson into a map, and later lookups reuse that map.
 */
package app.ui.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class PinyinDictionary {
    private static PinyinDictionary instance;
    private LinkedHashMap<String, String> entries;

    public static synchronized PinyinDictionary getInstance() {
        if (instance == null) {
            instance = new PinyinDictionary();
        }

        return instance;
    }

    /**
     * An IOException while reading returns an empty string instead of throwing.
     */
    private String readPinyinJson(Context context) {
        String json = "";

        try {
            InputStream is = context.getAssets().open("pinyin.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            return json;
        }

        return json;
    }

    public String lookup(char character, Context context) {
        if (entries == null) {
            Gson gson = new Gson();
            entries = gson.fromJson(readPinyinJson(context), LinkedHashMap.class);
        }

        // Keys are the UTF-16 code unit written as at least four upper-case hex digits, so char
        // 0x4E00 gives "4E00"; an absent key returns an empty string.
        String codePoint = StringUtils.nullToEmpty(String.format("%04x", (int) character)).toUpperCase();
        String pinyin = StringUtils.nullToEmpty(entries.get(codePoint));

        return  pinyin;
    }
}
