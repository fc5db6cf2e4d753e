/*
 * Carries a code, a message and an innercode string behind plain accessors, with no checks.
 */
package com.draveno.alrtsad.response;

public class MiguPrizeModel {
    private String code;
    private String message;
    /**
     * Starts empty rather than null, so getInnercode returns "" until a setter changes it.
     */
    private String innercode="";

    public void setCode(String code) {
        this.code = code;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getInnercode() {
        return innercode;
    }

    public String getMessage() {
        return message;
    }
}
