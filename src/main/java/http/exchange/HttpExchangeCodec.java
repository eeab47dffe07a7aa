/*
 * Declares the steps for sending one HTTP request and reading its response over an OkHttp
 * connection: request headers and body, flushing and finishing, then response headers and body,
 * plus cancellation.
 */
package http.exchange;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpExchangeCodec {
  Sink openRequestBody(Request request, long contentLength);
  RealConnection getConnection();

  void cancel();

  void writeRequestHeaders(Request request);

  void flushRequest();

  void finishRequest();

  Source openResponseBody(Response response);

  long reportRequestBodyLength(Response response);

  Response.Builder readResponseHeaders(boolean expectContinue);
}
