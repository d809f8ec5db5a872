/*
 * Unchecked exception that carries a string code next to the standard message and cause.
 * Constructors taking an ExceptionCode copy its code, and take its message unless one is passed
 * in. Constructors without a code leave the default "-1". paraseException is static and works on
 * any Exception, turning its stack trace into text.
 */
package com.quateto.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionHandler extends RuntimeException {
	
	
	// Fields
	private static final long serialVersionUID = 8814450710415383549L;
	private Logger logger = LoggerFactory.getLogger(ExceptionHandler.class);
	/**
	 * Public and mutable: it starts at "-1" and keeps that value unless a constructor given a
	 * code, or setCode, replaces it.
	 */
	public String code ="-1";
	
	// Constructor
	public ExceptionHandler(ExceptionCode exceptionCode) {
		super(exceptionCode.getMessage());
		this.code = exceptionCode.getCode();
		this.deal(exceptionCode.getMessage(), null);
	}
	
	/**
	 * Only the code comes from exceptionCode; msg replaces its message as the exception text.
	 */
	public ExceptionHandler(ExceptionCode exceptionCode ,String msg) {
		super(msg); 
		this.code = exceptionCode.getCode();
		this.deal(msg, null);
	}
	
	/**
	 * No code given, so getCode returns "-1".
	 */
	public ExceptionHandler(String msg) {
		super(msg); 
		this.deal(msg, null);
		
	}
	
	public ExceptionHandler(String code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
		this.deal(msg, cause);
	}

	public ExceptionHandler(String msg, Throwable cause) {
		super(msg, cause);
		this.deal(msg, cause);
	}

	/**
	 * Throwable sets the message to cause.toString() here, or null when cause is null.
	 */
	public ExceptionHandler(Throwable cause) {
		super(cause);
		this.deal(null, cause);
	}
	
	@SuppressWarnings("unused")
	private void deal(String msg, Throwable cause) {
	}
	
	
	/**
	 * Prints the stack trace, including any "Caused by" chain, into an in-memory writer and
	 * returns the text.
	 */
	public static String paraseException(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.getBuffer().toString();
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	
}
