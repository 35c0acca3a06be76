/*
 * Data input stream that adds no behaviour of its own beyond DataInputStream.
 */
package oz.framework.cp.io;

import java.io.DataInputStream;
import java.io.InputStream;

public class OZDataInputStream extends DataInputStream {
  public OZDataInputStream(InputStream in) {
    super(in);
  }
}
