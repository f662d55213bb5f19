/*
 * Wire-level operations for one HTTP exchange, which ServerRoundTripInterceptor calls in order:
 * write the headers, optionally stream the body and flush, finish the request, read the response
 * headers, then open the body source and get its length. readResponseHeaders may return null.
 */
package http;

import connection.PooledConnection;

import httpclient.HttpRequest;
import httpclient.HttpResponse;

import java.io.IOException;

import javax.annotation.Nullable;

import streams.DataSink;
import streams.DataSource;

public interface HttpCodec {

	void writeRequestHeaders(HttpRequest request) throws IOException;

	DataSource openResponseBodySource(HttpResponse response) throws IOException;

	void finishRequest() throws IOException;

	void cancel();

	void flushRequest() throws IOException;

	long contentLength(HttpResponse response) throws IOException;

	DataSink createRequestBody(HttpRequest request, long contentLength) throws IOException;

	@Nullable
	HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

	PooledConnection connection();
}
