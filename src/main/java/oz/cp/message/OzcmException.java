/*
 * Checked exception that carries only a text message to its caller.
 */
package oz.cp.message;

public class OzcmException extends Exception {
  public OzcmException(String message) {
    super(message);
  }
}
