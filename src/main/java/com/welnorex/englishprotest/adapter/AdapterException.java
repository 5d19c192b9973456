/*
 * Unchecked exception for adapter failures that carries an integer error code alongside the usual
 * message and cause. Constructors that take a code first delegate to the matching message or cause
 * constructor and then set the code. The code stays 0 when none is given, and BaseItemAdapter
 * throws it with a message only.
 */
package com.welnorex.englishprotest.adapter;

/**
 * 适配器错误异常
 */
public class AdapterException extends RuntimeException {

    private static final long serialVersionUID = 4781970717393203078L;
    /**
     * 0 unless set by a code-taking constructor or setErrorCode.
     */
    private int errorCode;
    
    public AdapterException(String detailMessage) {
        super(detailMessage);
    }
    
    public AdapterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    
    /**
     * Has no message or cause, so getMessage returns null and only the code identifies the error.
     */
    public AdapterException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
    
    public AdapterException(int errorCode, String detailMessage) {
        this(detailMessage);
        this.errorCode = errorCode;
    }
    
    public AdapterException(Throwable throwable) {
        super(throwable);
    }
    
    public AdapterException(int errorCode, String detailMessage, Throwable throwable) {
        this(detailMessage, throwable);
        this.errorCode = errorCode;
    }
    
    public AdapterException(int errorCode, Throwable throwable) {
        // Throwable(Throwable) sets the message to the cause's toString, or null when the cause is
        // null.
        this(throwable);
        this.errorCode = errorCode;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
