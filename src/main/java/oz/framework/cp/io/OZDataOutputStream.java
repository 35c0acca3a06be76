/*
 * Data output stream that adds no behaviour of its own beyond DataOutputStream.
 */
package oz.framework.cp.io;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class OZDataOutputStream extends DataOutputStream {
  public OZDataOutputStream(OutputStream out) {
    super(out);
  }
}
