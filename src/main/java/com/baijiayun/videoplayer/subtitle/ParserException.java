package com.baijiayun.videoplayer.subtitle;

import java.io.IOException;

/**
 * Thrown when there is an error parsing subtitle data.
 */
public class ParserException extends IOException {

	public ParserException() {}

	public ParserException(String message) {
		super(message);
	}

	public ParserException(Throwable cause) {
		super(cause);
	}

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}

}
