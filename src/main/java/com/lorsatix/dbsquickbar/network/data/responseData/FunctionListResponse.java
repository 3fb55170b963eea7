package com.lorsatix.dbsquickbar.network.data.responseData;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to a quick-bar request: the functions it offers, and the codes of those the customer keeps on the bar. */
public class FunctionListResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<FunctionData> functionList;
        private List<String> quickBar;

        public List<FunctionData> getFunctionList() {
            return functionList;
        }

        public List<String> getQuickBar() {
            return quickBar;
        }
    }
}
