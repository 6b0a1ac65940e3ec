/*
 * Writes trees to DOT files in a temporary folder and reads them back. The labels hold quotes, a
 * newline and a backslash, so escaping and unescaping are both exercised.
 */
package nl.ru.cs.tree.file;

import static org.junit.Assert.*;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.ru.cs.tree.Tree;
import nl.ru.cs.tree.TreeNode;
import nl.ru.cs.tree.TreeUtils;

public class DotFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// "say \"hi\"" -> ("line1\nline2", "back\\slash" -> "x")
	private static Tree<String> tree() {
		TreeNode<String> root = new TreeNode<String>("say \"hi\"");
		TreeNode<String> slash = new TreeNode<String>("back\\slash");
		root.addChild(new TreeNode<String>("line1\nline2"));
		root.addChild(slash);
		slash.addChild(new TreeNode<String>("x"));
		return new Tree<String>(root);
	}

	@Test
	public void exportsAndImportsEdgeAndNodeLabels() throws Exception {
		String file = folder.getRoot() + "/tree.dot";
		Export.tree2dotfile(file, tree(), d -> "edge " + d, d -> d);
		// Ids follow the tree's walk order, so n1 is the first child here. Its newline is written
		// as a backslash followed by n.
		assertTrue(Files.readString(new File(file).toPath()).contains("\tn0 -> n1 [label=\"edge line1\\nline2\"];\n"));
		assertTrue(TreeUtils.compareTree(tree(), Import.dotfile2tree(file, (e, n) -> n)));
		// The root has no edge leading into it, so its edge label reads back as the empty string.
		assertEquals(Arrays.asList("", "edge line1\nline2", "edge back\\slash", "edge x"),
				TreeUtils.getDataFromNodes(Import.dotfile2tree(file, (e, n) -> e)));

		// Each node gets an empty node label and its data goes on the edge into it, so joining
		// edge and node labels rebuilds the data.
		Export.edgeTree2dotfile(file, tree());
		assertEquals(Arrays.asList("", "line1\nline2", "back\\slash", "x"),
				TreeUtils.getDataFromNodes(Import.dotfile2tree(file, (e, n) -> e + n)));
	}

	@Test
	public void exportsAndImportsNodeLabelsOnly() throws Exception {
		String file = folder.getRoot() + "/nodes.dot";
		Export.nodeTree2dotfile(file, tree());
		// With node labels only, edges are written without a label attribute.
		assertTrue(Files.readString(new File(file).toPath()).contains("\tn0 -> n1;\n"));
		assertTrue(TreeUtils.compareTree(tree(), Import.dotfile2nodeTree(file, d -> d)));

		// An empty tree writes no node lines, and reading that file back gives a tree without
		// root.
		Export.nodeTree2dotfile(file, new Tree<String>());
		assertTrue(Import.dotfile2nodeTree(file, d -> d).isEmpty());
	}

	@Test(expected = UncheckedIOException.class)
	public void missingFileThrows() {
		// The IOException from reading a missing file reaches the caller wrapped in an
		// UncheckedIOException.
		Import.dotfile2nodeTree(folder.getRoot() + "/missing.dot", d -> d);
	}
}
