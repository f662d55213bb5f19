/*
 * Performs the network round trip over the chain's exchange. It writes the headers, sends a body
 * when there is one (waiting first for the server if "Expect: 100-continue" is set), finishes the
 * request and reads the response headers, skipping one interim 100. It then attaches a buffered
 * streaming body. I/O failures while writing, finishing or opening the body go to
 * exchange.trackFailure before they are rethrown. A "Connection: close" header on either side
 * stops new exchanges on the connection, and so does an early reply on a connection without
 * http2Connection.
 */
package http;

import okhttp3.internal.http.HttpMethod;

import connection.HttpExchange;

import httpclient.CallEventListener;
import httpclient.HttpRequest;
import httpclient.HttpResponse;
import httpclient.RequestInterceptor;

import httputil.HttpUtil;

import java.io.IOException;
import java.net.ProtocolException;

import streams.BufferedDataSink;
import streams.BufferedDataSource;
import streams.DataSink;
import streams.DataSource;

public final class ServerRoundTripInterceptor implements RequestInterceptor {

	/**
	 * When true, a 101 response gets an empty body instead of a stream read through the codec.
	 */
	public final boolean forWebSocket;

	public ServerRoundTripInterceptor(boolean forWebSocket) {
		this.forWebSocket = forWebSocket;
	}

	@Override
	public HttpResponse intercept(InterceptorChain chain) throws IOException {
		HttpResponse bRoundTrip;
		StreamResponseContent responseBody;

		// With no exchange there is nothing to send over, so the else branch throws
		// IllegalStateException.
		HttpExchange exchange = chain.exchange;
		if (exchange != null) {
			HttpCodec httpCodec = exchange.codec;
			CallEventListener eventListener = exchange.eventListener;
			HttpRequest request = chain.request;
			// Taken before the headers are written, and later stored as sentRequestAtMillis on the
			// response.
			long sentRequestMillis = System.currentTimeMillis();
			try {
				// These getClass() calls only dereference eventListener; they report no events.
				eventListener.getClass();
				httpCodec.writeRequestHeaders(request);
			} catch (IOException iOException) {
				eventListener.getClass();
				exchange.trackFailure(iOException);
				throw iOException;
			}
			HttpResponse.Builder responseBuilder = null;
			// Set once the response headers were read while waiting for "100-continue".
			boolean sentExpectContinue = false;
			// A body is written only when the method allows one and the request has one; a GET, or
			// any request whose body is null, skips straight to finishing.
			if (!HttpMethod.permitsRequestBody(request.method) || request.body == null) {
				// No request body is sent.
				exchange.call.messageDone(exchange, true, false, null);
			} else {
				boolean metExpectationContinue = "100-continue".equalsIgnoreCase(request.header("Expect"));
				if (metExpectationContinue) {
					try {
						// Wait for the server's answer before sending the body.
						httpCodec.flushRequest();
					} catch (IOException iOException2) {
						eventListener.getClass();
						exchange.trackFailure(iOException2);
						throw iOException2;
					}
					eventListener.getClass();
					// A null builder means the body should follow. A non-null one is the server's
					// answer given before the body was sent.
					responseBuilder = exchange.readResponseHeaders(true);
					sentExpectContinue = true;
				}
				if (responseBuilder == null) {
					// The body is written and closed completely here, so the exchange is not
					// treated as duplex.
					exchange.duplex = false;
					long contentLength = request.body.contentLength();
					eventListener.getClass();
					DataSink sink = httpCodec.createRequestBody(request, contentLength);
					// The codec sink is wrapped by the exchange with the declared length and then
					// buffered; closing the buffered sink ends the body before finishRequest.
					HttpExchange.RequestBodySink requestBodySink = exchange.new RequestBodySink(sink, contentLength);
					BufferedDataSink bufferedSink = new BufferedDataSink(requestBodySink);
					request.body.writeTo(bufferedSink);
					bufferedSink.close();
				} else {
					// The server answered before the body was sent.
					exchange.call.messageDone(exchange, true, false, null);
					// Only a connection without http2Connection is barred from new exchanges here.
					if (exchange.connection().http2Connection == null) {
						httpCodec.connection().noNewExchanges();
					}
				}
			}
			try {
				httpCodec.finishRequest();
			} catch (IOException iOException) {
				eventListener.getClass();
				exchange.trackFailure(iOException);
				throw iOException;
			}
			if (!sentExpectContinue) {
				eventListener.getClass();
			}
			// If no headers were read early, they are read now with expectContinue false.
			if (responseBuilder == null) {
				responseBuilder = exchange.readResponseHeaders(false);
			}
			responseBuilder.request = request;
			responseBuilder.handshake = exchange.connection().handshake;
			responseBuilder.sentRequestAtMillis = sentRequestMillis;
			responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
			HttpResponse response = responseBuilder.build();
			int code = response.code;
			// Example: the server sends 100 and then 200. The first build has code 100, and the
			// second read replaces both response and code with the 200. Only one interim 100 is
			// skipped.
			if (code == 100) {
				// A "100 Continue" came back; read the actual response that follows it.
				HttpResponse.Builder continuedBuilder = exchange.readResponseHeaders(false);
				continuedBuilder.request = request;
				continuedBuilder.handshake = exchange.connection().handshake;
				continuedBuilder.sentRequestAtMillis = sentRequestMillis;
				continuedBuilder.receivedResponseAtMillis = System.currentTimeMillis();
				response = continuedBuilder.build();
				code = response.code;
			}
			eventListener.getClass();

			// A 101 on a non-WebSocket call still gets a normal streamed body.
			if (this.forWebSocket && (code == 101)) {
				HttpResponse.Builder upgradeBuilder = new HttpResponse.Builder(response);
				upgradeBuilder.body = HttpUtil.EMPTY_RESPONSE_BODY;
				bRoundTrip = upgradeBuilder.build();
			} else {
				HttpResponse.Builder bodyBuilder = new HttpResponse.Builder(response);
				try {
					String string = response.header("Content-Type");
					// The Content-Type header may be absent; the length comes from the codec, not
					// from the raw header.
					long contentLength = httpCodec.contentLength(response);
					DataSource source = httpCodec.openResponseBodySource(response);
					HttpExchange.ResponseBodySource bodySource = exchange.new ResponseBodySource(source, contentLength);
					BufferedDataSource bufferedSource = new BufferedDataSource(bodySource);
					responseBody = new StreamResponseContent(string, contentLength, bufferedSource);
				} catch (IOException iOException) {
					exchange.trackFailure(iOException);
					throw iOException;
				}
				bodyBuilder.body = responseBody;
				bRoundTrip = bodyBuilder.build();
			}
			// The request header is checked before the response header, both case-insensitively;
			// "close" in either one stops new exchanges on the connection.
			String closeHeader1 = bRoundTrip.request.header("Connection");
			if ("close".equalsIgnoreCase(closeHeader1) || "close".equalsIgnoreCase(bRoundTrip.header("Connection"))) {
				httpCodec.connection().noNewExchanges();
			}
			// 204 and 205 must carry no body. A positive length, such as 204 with Content-Length
			// 12, throws ProtocolException, while 0 or a negative length passes.
			if (code == 204 || code == 205) {
				long j = bRoundTrip.body.contentLength();
				if (j > 0) {
					StringBuilder sb = new StringBuilder();
					sb.append("HTTP ");
					sb.append(code);
					sb.append(" had non-zero Content-Length: ");
					sb.append(bRoundTrip.body.contentLength());
					String thisMessage = sb.toString();
					throw new ProtocolException(thisMessage);
				}
			}
			return bRoundTrip;
		} else {
			throw new IllegalStateException();
		}
	}

}
