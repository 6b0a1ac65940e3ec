// Stand-in for the outside exceptionslib library, which no registry serves: only what TreeUtils calls.
package exceptionslib;

public class BugException extends RuntimeException {

	public BugException(String message) {
		super(message);
	}
}
