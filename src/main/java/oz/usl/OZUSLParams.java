/*
 * Ordered string map sent as an int count followed by that many key and value UTF strings, and
 * read back in the same layout.
 */
package oz.usl;

import java.io.IOException;
import java.util.LinkedHashMap;

import oz.framework.cp.io.OZDataInputStream;
import oz.framework.cp.io.OZDataOutputStream;

public class OZUSLParams extends LinkedHashMap<String, String> {
  public void read(OZDataInputStream in) throws IOException {
    // A count of zero or less reads nothing, and a repeated key replaces its value but keeps its
    // first position.
    for (int n = in.readInt(); n > 0; n--) {
      put(in.readUTF(), in.readUTF());
    }
  }

  public void write(OZDataOutputStream out) throws IOException {
    out.writeInt(size());
    for (String key : keySet()) {
      out.writeUTF(key);
      out.writeUTF(get(key));
    }
  }

  public int getLength() {
    return size();
  }

  public String getKey(int i) {
    // Copies every key into a new array on each call.
    return keySet().toArray(new String[0])[i];
  }

  public String getValue(int i) {
    return get(getKey(i));
  }
}
