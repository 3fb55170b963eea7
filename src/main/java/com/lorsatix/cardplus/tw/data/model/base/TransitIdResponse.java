/*
 * An answer that carries just the inherited header's return code and message.
 */
package com.lorsatix.cardplus.tw.data.model.base;

public class TransitIdResponse extends OmniHeaderGenericResponse {
    public static class ID {
    }
}
