package com.dravadex.yuerzhi.base.error;

/**
 * 服务端返回 result=error 时抛出，message 为服务端的 error-code
 */
public final class ServerException extends RuntimeException {

	public ServerException(String errorCode) {
		super(errorCode);
	}
}
