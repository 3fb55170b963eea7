package com.lorsatix.cardplus.tw.data.model.register;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to a system-setting query: the settings asked for, each a name and a value. */
public class SystemSettingData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<Para> paraList;

        public List<Para> getParaList() {
            return paraList;
        }
    }

    public static class Para {
        private String paraName;
        private String paraValue;

        public String getParaName() {
            return paraName;
        }

        public String getParaValue() {
            return paraValue;
        }
    }
}
