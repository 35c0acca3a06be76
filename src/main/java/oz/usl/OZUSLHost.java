/*
 * Runs an embedded Jetty server that handles each POST with a fresh server session. The handler
 * gives the session the request and initializes it, then wraps the request body as the session's
 * input and the response body as its output, in that order. An OzcmException from either wrap
 * becomes a 400 reply carrying the exception's message.
 */
package oz.usl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.BasicConfigurator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import oz.cp.message.OzcmException;

// Stand-in for the host: one handshake per POST.
public class OZUSLHost extends HttpServlet {
  protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
    OZUSLServerSession session = new OZUSLServerSession();
    session.http_request = req;
    session.initialize();
    try {
      session.createSecureInputStream(new DataInputStream(req.getInputStream()));
      session.createSecureOutputStream(new DataOutputStream(res.getOutputStream()));
    } catch (OzcmException e) {
      // If the input wrap fails, the output wrap never runs.
      res.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
    }
  }

  /**
   * Port 0 binds any free port, and the caller reads the real port from the connector.
   */
  public static Server start(int port) throws Exception {
    Server server = new Server(port);
    // SESSIONS turns on HTTP sessions, so successive POSTs from one client can share servlet
    // session state.
    new ServletContextHandler(server, "/", ServletContextHandler.SESSIONS).addServlet(OZUSLHost.class, "/");
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    BasicConfigurator.configure();
    // The port comes from the first argument, and join blocks until the server stops.
    start(Integer.parseInt(args[0])).join();
  }
}
