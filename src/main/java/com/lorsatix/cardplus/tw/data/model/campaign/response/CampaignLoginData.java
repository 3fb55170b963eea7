/*
 * Carries one campaign between Android screens as nine final strings set only in the constructor.
 * writeToParcel writes the nine fields in a fixed order, and CREATOR reads them back in that same
 * order straight into the constructor. Times and flags stay raw strings here, with no parsing.
 */
package com.lorsatix.cardplus.tw.data.model.campaign.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A campaign open to the customer: its name, campaign and registration periods, its page, and
 * isOverLimit "1" when its places are taken. Screens pass lists of them in their arguments.
 */
public class CampaignLoginData implements Parcelable {
    private final String activityCode;
    private final String activityName;
    private final String startTime;
    private final String endTime;
    private final String regStartTime;
    private final String regEndTime;
    private final String activityUrl;
    private final String isOverLimit;
    private final String termFlag;

    /**
     * Parameter order must match the order writeToParcel writes, because createFromParcel passes
     * the values back positionally.
     */
    public CampaignLoginData(String activityCode, String activityName, String startTime, String endTime, String regStartTime,
                             String regEndTime, String activityUrl, String isOverLimit, String termFlag) {
        this.activityCode = activityCode;
        this.activityName = activityName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.regStartTime = regStartTime;
        this.regEndTime = regEndTime;
        this.activityUrl = activityUrl;
        this.isOverLimit = isOverLimit;
        this.termFlag = termFlag;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRegStartTime() {
        return regStartTime;
    }

    public String getRegEndTime() {
        return regEndTime;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getIsOverLimit() {
        return isOverLimit;
    }

    public String getTermFlag() {
        return termFlag;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array order must match the constructor's parameter order. If a field is added
        // without putting it at the same place here and in createFromParcel, every later value
        // lands in the wrong field. A null field is written as null and read back as null.
        for (String value : new String[]{activityCode, activityName, startTime, endTime, regStartTime, regEndTime, activityUrl, isOverLimit, termFlag}) {
            dest.writeString(value);
        }
    }

    public static final Creator<CampaignLoginData> CREATOR = new Creator<CampaignLoginData>() {
        @Override
        public CampaignLoginData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the nine readString calls consume the
            // values in the order they were written.
            return new CampaignLoginData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CampaignLoginData[] newArray(int size) {
            // The new array holds nulls until the caller fills it.
            return new CampaignLoginData[size];
        }
    };
}
