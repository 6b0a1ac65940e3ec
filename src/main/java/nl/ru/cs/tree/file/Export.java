package nl.ru.cs.tree.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.Function;

import nl.ru.cs.tree.Tree;
import nl.ru.cs.tree.TreeNode;
import nl.ru.cs.tree.TreeUtils;
import nl.ru.cs.tree.format.EdgeNode;

/**
 * Writes a tree as a Graphviz DOT digraph, one statement a line: every node, then every edge with
 * the children of a node in getChildren() order. A null label leaves out the label attribute.
 */
public class Export {

	//---STATIC METHODS----------------------------------------------------------

	/**
	 * The edge into a node is labelled with that node's edge label; the root has none.
	 */
	public static <T> void tree2dotfile(String filename, Tree<T> tree, Function<T,String> data2edgeLabel, Function<T,String> data2nodeLabel) {
		Tree<EdgeNode<String,String>> edgeNodeTree = TreeUtils.treeWithData2treeWithEdgeNodeSeparated(tree, data2edgeLabel, data2nodeLabel);
		HashMap<TreeNode<EdgeNode<String,String>>,String> node2id = new HashMap<TreeNode<EdgeNode<String,String>>,String>();
		StringBuilder dot = new StringBuilder("digraph tree {\n");
		for (TreeNode<EdgeNode<String,String>> node: edgeNodeTree) {
			node2id.put(node, "n" + node2id.size());
			dot.append("\t" + node2id.get(node) + label(node.getData().getNode()) + ";\n");
		}
		for (TreeNode<EdgeNode<String,String>> node: edgeNodeTree) {
			for (TreeNode<EdgeNode<String,String>> child: node.getChildren()) {
				dot.append("\t" + node2id.get(node) + " -> " + node2id.get(child) + label(child.getData().getEdge()) + ";\n");
			}
		}
		dot.append("}\n");
		try {
			Files.writeString(Paths.get(filename), dot);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot write " + filename, e);
		}
	}

	public static <T> void edgeTree2dotfile(String filename, Tree<T> tree, Function<T,String> data2edgeLabel) {
		tree2dotfile(filename, tree, data2edgeLabel, d -> "");
	}

	public static <T> void edgeTree2dotfile(String filename, Tree<T> tree) {
		edgeTree2dotfile(filename, tree, d -> String.valueOf(d));
	}

	public static <T> void nodeTree2dotfile(String filename, Tree<T> tree, Function<T,String> data2nodeLabel) {
		tree2dotfile(filename, tree, d -> null, data2nodeLabel);
	}

	public static <T> void nodeTree2dotfile(String filename, Tree<T> tree) {
		nodeTree2dotfile(filename, tree, d -> String.valueOf(d));
	}

	/**
	 * A DOT string with backslash, double quote and newline escaped.
	 */
	private static String label(String text) {
		if (text == null) {
			return "";
		}
		return " [label=\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"]";
	}
}
