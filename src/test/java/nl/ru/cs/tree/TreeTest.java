/*
 * Tests Tree and TreeUtils on one small six-node tree built by the node helper: walks, copies,
 * counts, searches, depths, traces, mapping and comparisons. The expected orders show which walk
 * each call follows. A new tree uses pre-order, and setIterator switches it to breadth first.
 */
package nl.ru.cs.tree;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import exceptionslib.BugException;
import nl.ru.cs.tree.format.EdgeNode;
import nl.ru.cs.tree.iterator.TreeIteratorBreadthFirst;

public class TreeTest {

	@SafeVarargs
	private static TreeNode<String> node(String data, TreeNode<String>... children) {
		TreeNode<String> node = new TreeNode<String>(data);
		for (TreeNode<String> child: children) {
			node.addChild(child);
		}
		return node;
	}

	// r -> (a -> (a1, a2 -> c), b)
	private static Tree<String> tree() {
		return new Tree<String>(node("r", node("a", node("a1"), node("a2", node("c"))), node("b")));
	}

	private static List<String> data(Iterable<TreeNode<String>> nodes) {
		return TreeUtils.getDataFromNodes(nodes);
	}

	@Test
	public void walksPreOrderBreadthFirstAndBack() {
		Tree<String> tree = tree();
		// Pre-order finishes a whole subtree before the next sibling, so b comes after c.
		assertEquals(Arrays.asList("r", "a", "a1", "a2", "c", "b"), data(tree));
		assertEquals("[r, a, a1, a2, c, b]", tree.toString());
		tree.setIterator(new TreeIteratorBreadthFirst<String>(tree.getRoot()));
		assertEquals(Arrays.asList("r", "a", "b", "a1", "a2", "c"), data(tree));
		// toList follows the iterator the tree currently has, which here is breadth first.
		assertEquals(Arrays.asList("r", "a", "b", "a1", "a2", "c"), data(TreeUtils.toList(tree)));
		assertEquals(6, tree.size());
		// resetIterator brings back the pre-order walk.
		tree.resetIterator();
		assertEquals(Arrays.asList("r", "a", "a1", "a2", "c", "b"), data(tree));

		// A tree made without a root is empty: its iterator has no elements and its size is 0.
		Tree<String> empty = new Tree<String>();
		assertTrue(empty.isEmpty());
		assertFalse(empty.iterator().hasNext());
		assertEquals(0, empty.size());
	}

	@Test
	public void copies() {
		Tree<String> tree = tree();
		// A shallow copy shares the very same root node but walks with the iterator it is given,
		// here breadth first.
		Tree<String> shallow = tree.getShallowCopy(new TreeIteratorBreadthFirst<String>(tree.getRoot()));
		assertSame(tree.getRoot(), shallow.getRoot());
		assertEquals(Arrays.asList("r", "a", "b", "a1", "a2", "c"), data(shallow));

		// A deep copy has new nodes at each level checked, yet compareTree still finds the same
		// data and shape.
		Tree<String> deep = tree.getDeepCopy();
		assertNotSame(tree.getRoot(), deep.getRoot());
		assertNotSame(tree.getRoot().getChildren().get(0), deep.getRoot().getChildren().get(0));
		assertTrue(TreeUtils.compareTree(tree, deep));
	}

	@Test
	public void countsSearchesAndLists() {
		Tree<String> tree = tree();
		assertEquals(6, TreeUtils.getNumberOfNodes(tree));
		assertEquals(3, TreeUtils.getNumberOfLeaves(tree));
		// Leaves come in pre-order: a1, then c under a2, then b.
		assertEquals(Arrays.asList("a1", "c", "b"), data(TreeUtils.getLeaves(tree)));
		assertEquals("a", TreeUtils.find("a2", tree).getParent().getData());
		// Of all the data, only a2 ends in 2.
		assertEquals("a2", TreeUtils.findMatch(tree, d -> d.endsWith("2")).getData());
		assertTrue(TreeUtils.exists("c", tree));
		assertNull(TreeUtils.find("x", tree));
		assertNull(TreeUtils.findMatch(tree, d -> d.isEmpty()));
		assertFalse(TreeUtils.exists("x", tree));
	}

	@Test
	public void depths() {
		Tree<String> tree = tree();
		tree.setIterator(new TreeIteratorBreadthFirst<String>(tree.getRoot()));
		Map<TreeNode<String>,Integer> depths = TreeUtils.getNode2DepthMap(tree);
		// Depth counts edges from the root, which is at 0: r, a, a2, c gives 3 for c.
		assertEquals(Integer.valueOf(3), depths.get(TreeUtils.find("c", tree)));
		assertEquals(3, TreeUtils.getDepth(tree));
		assertEquals(Arrays.asList("c"), data(TreeUtils.getDeepestLeaves(tree)));
		// Nodes per depth: r at 0, a and b at 1, a1 and a2 at 2, c at 3.
		assertEquals("{0=1, 1=2, 2=2, 3=1}", TreeUtils.getDepthIndex(tree).toString());
		// A lone root has depth 0.
		assertEquals(0, TreeUtils.getDepth(new Tree<String>(node("r"))));
	}

	@Test
	public void traces() {
		Tree<String> tree = tree();
		TreeNode<String> c = TreeUtils.find("c", tree);
		assertEquals(Arrays.asList("c", "a2", "a", "r"), data(TreeUtils.getTraceFromNodeToRoot(c, tree)));
		assertEquals(Arrays.asList("r", "a", "a2", "c"), data(TreeUtils.getTraceFromRootToNode(c, tree)));
		// There is one trace per leaf (a1, c and b), each running from the root down.
		assertEquals(3, TreeUtils.getTraces(tree).size());
		assertEquals(Arrays.asList(Arrays.asList("r", "a", "a1"), Arrays.asList("r", "a", "a2", "c"), Arrays.asList("r", "b")), TreeUtils.getDataTraces(tree));

		Tree<String> withEmptyRoot = TreeUtils.traces2treeWithEmptyRootNode(Arrays.asList(Arrays.asList("x", "y"), Arrays.asList("z")));
		// The added root holds null, and the data traces leave it out, so the original traces come
		// back unchanged.
		assertNull(withEmptyRoot.getRoot().getData());
		assertEquals(Arrays.asList(Arrays.asList("x", "y"), Arrays.asList("z")), TreeUtils.getDataTraces(withEmptyRoot));
	}

	@Test
	public void treesFromTraces() {
		List<List<String>> traces = Arrays.asList(Arrays.asList("r", "a", "b"), Arrays.asList("r", "a", "c"), Arrays.asList("r", "d"));
		Tree<String> tree = TreeUtils.traces2tree(traces);
		// Traces that share the prefix r, a are merged into one path, and toString lists the nodes
		// in pre-order.
		assertEquals("[r, a, b, c, d]", tree.toString());
		assertEquals(traces, TreeUtils.getDataTraces(tree));
		// addTrace reuses the existing r and d and adds only e below d.
		TreeUtils.addTrace(tree, Arrays.asList("r", "d", "e"));
		assertEquals("e", TreeUtils.getChildWithData(TreeUtils.find("d", tree), "e").getData());
		// getChildWithData looks only at direct children, so e is not found under the root.
		assertNull(TreeUtils.getChildWithData(tree.getRoot(), "e"));
		assertTrue(TreeUtils.traces2tree(Collections.<List<String>>emptyList()).isEmpty());
		assertEquals("[r]", TreeUtils.traces2tree(Arrays.asList(Arrays.asList("r"))).toString());

		try {
			// Every trace must start with the root's value, so a second trace starting at x throws
			// BugException.
			TreeUtils.traces2tree(Arrays.asList(Arrays.asList("r", "a"), Arrays.asList("x", "b")));
			fail("a trace that does not start at the root's value");
		} catch (BugException expected) {
		}
		try {
			TreeUtils.traces2tree(Arrays.asList(Collections.<String>emptyList()));
			fail("an empty first trace");
		} catch (BugException expected) {
		}

		// A trace that is a prefix of another (a, b) is dropped, and the duplicate a, d appears
		// once. The result is compared as a set, so its order does not matter.
		assertEquals(new HashSet<List<String>>(Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("a", "d"))),
				TreeUtils.removeSubTraces(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("a", "b", "c"), Arrays.asList("a", "d"), Arrays.asList("a", "d"))));
	}

	@Test
	public void maps() {
		Tree<String> tree = tree();
		// map builds a new tree and leaves the original untouched; mapping back to lower case
		// gives a tree equal to the original.
		Tree<String> mapped = TreeUtils.map(tree, d -> d.toUpperCase());
		assertEquals("[R, A, A1, A2, C, B]", mapped.toString());
		assertEquals("[r, a, a1, a2, c, b]", tree.toString());
		assertTrue(TreeUtils.compareTree(TreeUtils.map(mapped, d -> d.toLowerCase()), tree));

		// For child a, the edge part comes from the first function and the node part from the
		// second.
		EdgeNode<String,String> a = TreeUtils.treeWithData2treeWithEdgeNodeSeparated(tree, d -> "e" + d, d -> "n" + d).getRoot().getChildren().get(0).getData();
		assertEquals("ea", a.getEdge());
		assertEquals("na", a.getNode());
	}

	@Test
	public void compares() {
		Tree<String> tree = tree();
		Tree<String> swapped = new Tree<String>(node("r", node("b"), node("a", node("a1"), node("a2", node("c")))));
		// compareTree depends on child order, so swapping a and b makes the trees differ.
		assertFalse(TreeUtils.compareTree(tree, swapped));
		assertFalse(TreeUtils.compareTree(tree, new Tree<String>(node("r", node("a", node("a1"), node("a2")), node("b")))));
		// compareTreeDeterministic matches children by label rather than position, so the swapped
		// tree counts as equal.
		assertTrue(TreeUtils.compareTreeDeterministic(tree, swapped, d -> d, d -> d));
		assertFalse(TreeUtils.compareTreeDeterministic(tree, new Tree<String>(node("r", node("a"), node("b"))), d -> d, d -> d));
		assertTrue(TreeUtils.compareTreeDeterministic(
				TreeUtils.treeWithData2treeWithEdgeNodeSeparated(tree, d -> d, d -> d),
				TreeUtils.treeWithData2treeWithEdgeNodeSeparated(swapped, d -> d, d -> d)));

		// Two children with the same label make the matching ambiguous, and the comparison throws
		// BugException.
		Tree<String> twoA = new Tree<String>(node("r", node("a"), node("a")));
		try {
			TreeUtils.compareTreeDeterministic(twoA, twoA.getDeepCopy(), d -> d, d -> d);
			fail("two children share an edge label");
		} catch (BugException expected) {
		}
	}
}
