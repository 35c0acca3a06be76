/*
 * Holds state for subclasses: a class logger, one parameter map per direction, and the current
 * HTTP request.
 */
package oz.usl;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class OZUSLServer {
  protected static Logger cat = Logger.getLogger(OZUSLServer.class);
  protected OZUSLParams params_from_client = new OZUSLParams();
  protected OZUSLParams params_to_client = new OZUSLParams();
  public HttpServletRequest http_request;
}
