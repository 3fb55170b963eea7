package com.lorsatix.cardplus.tw.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Parcels an instalment model as its JSON (the form the bank sends it in), so a screen can hand a
 * model, with everything it holds, to the next screen in its arguments.
 */
public final class JsonParcel<T> implements Parcelable.Creator<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public JsonParcel(Class<T> type) {
        this.type = type;
    }

    public static void write(Object model, Parcel dest) {
        dest.writeString(GSON.toJson(model));
    }

    @Override
    public T createFromParcel(Parcel source) {
        return GSON.fromJson(source.readString(), type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) java.lang.reflect.Array.newInstance(type, size);
    }
}
