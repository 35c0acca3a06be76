/*
 * Starts the host on a free port and posts two parameter sets, checking that the second reply
 * still holds the values from the first post.
 */
package oz.usl;

import static org.junit.Assert.assertEquals;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.net.URLConnection;
import java.util.TreeMap;

import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

import oz.framework.cp.io.OZDataInputStream;
import oz.framework.cp.io.OZDataOutputStream;

public class OZUSLHostTest {
  URL url;

  @Test
  public void sessionKeepsParams() throws Exception {
    // The default cookie manager sends the first POST's session cookie with the second POST, so
    // both requests reach one servlet session.
    CookieHandler.setDefault(new CookieManager());
    Server server = OZUSLHost.start(0);
    url = new URL("http://localhost:" + ((NetworkConnector) server.getConnectors()[0]).getLocalPort());
    assertEquals("{lang=ko, user_id=u, user_pw=p}", post("user_id", "u", "user_pw", "p", "lang", "ko"));
    // user_id stays u although x is sent, and a is added.
    assertEquals("{a=b, lang=ko, user_id=u, user_pw=p}", post("a", "b", "user_id", "x"));
    server.stop();
  }

  String post(String... pairs) throws Exception {
    URLConnection http = url.openConnection();
    http.setDoOutput(true);
    OZDataOutputStream out = new OZDataOutputStream(http.getOutputStream());
    out.writeInt(pairs.length / 2);
    for (String s : pairs)
      out.writeUTF(s);
    OZUSLParams reply = new OZUSLParams();
    reply.read(new OZDataInputStream(http.getInputStream()));
    // TreeMap sorts the keys, so the string does not depend on the order the server wrote them.
    return new TreeMap<>(reply).toString();
  }
}
