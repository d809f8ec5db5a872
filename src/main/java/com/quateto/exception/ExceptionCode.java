/*
 * Contract for an error: a code string and its message text.
 */
package com.quateto.exception;

public interface ExceptionCode {

	public String getCode();
	public String getMessage();
}
