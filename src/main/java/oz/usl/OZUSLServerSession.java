/*
 * Reads key/value parameters sent by a client and answers with parameters drawn from the HTTP
 * session. createSecureInputStream fills the inherited params_from_client from the raw input and
 * logs each entry with user_pw masked. createSecureOutputStream must run after it: it gets or
 * creates the session, stores client values there, then sends every String session attribute back
 * through params_to_client.
 */
package oz.usl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;

import oz.cp.message.OzcmException;
import oz.framework.cp.io.OZDataInputStream;
import oz.framework.cp.io.OZDataOutputStream;

public class OZUSLServerSession extends OZUSLServer {

  public OZUSLServerSession() {
  }

  public void initialize() {
  }

  public InputStream createSecureInputStream(DataInputStream raw_in) throws OzcmException {
    cat.debug("OZUSLServerSession::CreateSecureInputStream");

    // read param from Client
    try{
      // params_from_client is inherited state that createSecureOutputStream reads later.
      params_from_client.read(new OZDataInputStream(raw_in));
      for (int pi=params_from_client.getLength()-1;pi >= 0;pi--)
      {
        // the password is never written to the log
        Object shown = "user_pw".equals(params_from_client.getKey(pi)) ? "****" : params_from_client.getValue(pi);
        cat.debug("OZUSLServerSession::CreateSecureInputStream: "+params_from_client.getKey(pi)+", "+shown);
      }
    } catch ( Exception e ) {
      cat.error("OZUSLServerSession: read params from client:", e);
      // Any read failure is logged and rethrown as an OzcmException carrying only the message
      // text.
      throw new OzcmException(e.getMessage());
    }
    return null;
  }

  public OutputStream createSecureOutputStream(DataOutputStream raw_out) throws OzcmException {
    cat.debug("OZUSLServerSession::CreateSecureOutputStream");
    // write param to Client

    try
    {
      // With no HTTP request, no session is touched and params_to_client is written as it stands.
      if (http_request != null)
      {
        HttpSession http_session = http_request.getSession(false);

        // user_id and user_pw are stored explicitly only when the session is newly created.
        if (http_session == null)
        {
          http_session = http_request.getSession(true);
          http_session.setAttribute("user_id", params_from_client.get("user_id"));
          http_session.setAttribute("user_pw", params_from_client.get("user_pw"));
        }

        for (int pi=params_from_client.getLength()-1;pi >= 0;pi--)
        {
          // Values already in the session take precedence. If the session holds user_id "a" and
          // the client sends "b", "a" stays and is the value sent back.
          if (http_session.getAttribute(params_from_client.getKey(pi)) == null)
            http_session.setAttribute(params_from_client.getKey(pi),params_from_client.getValue(pi));
        }
          
        Enumeration e = http_session.getAttributeNames();
        while (e.hasMoreElements())
        {
          String key   = (String) e.nextElement();
          Object value = http_session.getAttribute(key);
          // Attributes that are not Strings are not sent to the client.
          if (value instanceof String)
          {
            params_to_client.put(key,(String) value);
            // the password is never written to the log
            Object shown = "user_pw".equals(key) ? "****" : value;
            cat.debug("OZUSLServerSession::http_session: "+key+", "+shown);
          }

        }
      }


      params_to_client.write(new OZDataOutputStream(raw_out));
    }
    catch (Exception e)
    {
      cat.error("OZUSLServerSession: write params to client:", e);
      throw new OzcmException(e.getMessage());
    }

    return null;
  }

}
