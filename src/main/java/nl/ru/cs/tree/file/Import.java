package nl.ru.cs.tree.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.ru.cs.tree.Tree;
import nl.ru.cs.tree.TreeNode;
import nl.ru.cs.tree.util.Function2;

/**
 * Reads a DOT digraph in the form that Export writes, one statement a line.
 */
public class Import {

	// A node statement "id [label=...];" or an edge statement "id -> id [label=...];".
	private static final Pattern STATEMENT = Pattern.compile("\\s*(\\w+)\\s*(?:->\\s*(\\w+)\\s*)?(?:\\[label=\"((?:[^\"\\\\]|\\\\.)*)\"\\])?\\s*;\\s*");

	//---STATIC METHODS----------------------------------------------------------

	/**
	 * A node's data comes from the label of the edge into it and its own label; a missing label
	 * reads as "". The root is the node that no edge leads into, and children come in the order
	 * of their edge lines. A file with no nodes gives a tree without root.
	 */
	public static <T> Tree<T> dotfile2tree(String filename, Function2<String,String,T> edgeAndNodeLabel2data) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(filename));
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read " + filename, e);
		}
		LinkedHashMap<String,String> id2nodeLabel = new LinkedHashMap<String,String>();
		HashMap<String,String> id2edgeLabel = new HashMap<String,String>();
		List<String[]> edges = new ArrayList<String[]>();
		for (String line: lines) {
			Matcher matcher = STATEMENT.matcher(line);
			if (!matcher.matches()) {
				continue;
			}
			String label = (matcher.group(3) == null) ? "" : unescape(matcher.group(3));
			if (matcher.group(2) == null) {
				id2nodeLabel.put(matcher.group(1), label);
			} else {
				id2nodeLabel.putIfAbsent(matcher.group(1), "");
				id2nodeLabel.putIfAbsent(matcher.group(2), "");
				id2edgeLabel.put(matcher.group(2), label);
				edges.add(new String[] {matcher.group(1), matcher.group(2)});
			}
		}
		Tree<T> tree = new Tree<T>();
		HashMap<String,TreeNode<T>> id2node = new HashMap<String,TreeNode<T>>();
		for (String id: id2nodeLabel.keySet()) {
			TreeNode<T> node = new TreeNode<T>(edgeAndNodeLabel2data.apply(id2edgeLabel.getOrDefault(id, ""), id2nodeLabel.get(id)));
			id2node.put(id, node);
			if (tree.isEmpty() && !id2edgeLabel.containsKey(id)) {
				tree.setRoot(node);
			}
		}
		for (String[] edge: edges) {
			id2node.get(edge[0]).addChild(id2node.get(edge[1]));
		}
		return tree;
	}

	public static <T> Tree<T> dotfile2nodeTree(String filename, Function<String,T> nodeLabel2data) {
		return dotfile2tree(filename, (String edgeLabel, String nodeLabel) -> nodeLabel2data.apply(nodeLabel));
	}

	/**
	 * Undoes the escapes of a DOT string: a backslash takes the next character as it is, and \n is
	 * a newline.
	 */
	private static String unescape(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				i++;
				c = (text.charAt(i) == 'n') ? '\n' : text.charAt(i);
			}
			result.append(c);
		}
		return result.toString();
	}
}
