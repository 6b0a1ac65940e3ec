/*
 * Runs Main.main with no arguments while System.out is redirected into a buffer. It then checks
 * that the printed text holds the expected lines and ends with the expected pair.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	@Test
	public void runsEndToEnd() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so all printed text has reached the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("preorder from root: I am root! A X X1 X11 X12 X2 X21 X22 B C D E \n"));
		assertTrue(text.contains("tree number of nodes:13\ntree number of end nodes:6\nexist(X21)=true\nexist(X32)=false\n"));
		assertTrue(text.contains("number of nodes at each depth: {0=1, 1=2, 2=3, 3=3, 4=4}\n"));
		assertTrue(text.endsWith("node basic root\n[node basic root, node left, node left leaf, node right, node right leaf 1, node right leaf 2]\n"));
	}
}
