package http.exchange;

import i9.b0_2;
import i9.z_2;

import w9.a0_2;
import w9.y_2;

/**
 * Covers one HTTP exchange: writing the request and its body, then reading the response headers
 * and body.
 */
public interface HttpExchangeCodec {
  y_2 openRequestBody(z_2 request, long contentLength);
  n9.f_2 getConnection();

  void cancel();

  void writeRequestHeaders(z_2 request);

  void flushRequest();

  void finishRequest();

  a0_2 openResponseBody(b0_2 response);

  long reportRequestBodyLength(b0_2 response);

  b0_2.a_2 readResponseHeaders(boolean expectContinue);
}
