/*
 * Static helpers over Tree: they count, search and list nodes, compute depths, extract
 * root-to-leaf traces, build prefix trees from traces, map data into new trees and compare trees.
 * Nearly all of them loop over the tree with its installed iterator, so their results follow that
 * order and rely on it visiting every node; the depth code further needs each parent to come
 * before its children. Traces go both ways: getDataTraces turns a tree into lists of data, and
 * addTrace merges such lists back into a tree, sharing common prefixes.
 */
package nl.ru.cs.tree;

import exceptionslib.BugException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import nl.ru.cs.tree.format.EdgeNode;
import nl.ru.cs.tree.format.EdgeNodeImpl;
import nl.ru.cs.tree.iterator.TreeIteratorUpwards;

public class TreeUtils {


	//---STATIC METHODS----------------------------------------------------------

	public static int getNumberOfNodes(Tree<?> tree) {
		// Delegates to size(), which counts in its own preorder and ignores the installed
		// iterator.
		return tree.size();
	}
	
	public static int getNumberOfLeaves(Tree<?> tree) {
		int numberOfEndNodes = 0;
		for (TreeNode<?> node: tree) {
			if (node.isLeaf()) {
				numberOfEndNodes++;
			}
		}
		return numberOfEndNodes;
	}
	
	public static <T> TreeNode<T> find(T dataToFind, Tree<T> tree) {
		// Returns the first match in the tree's iteration order, or null if none matches. A node
		// with null data, such as the root from traces2treeWithEmptyRootNode, makes the equals
		// call throw NullPointerException.
		for (TreeNode<T> currentNode: tree) {
			if (currentNode.getData().equals(dataToFind)) {
				return currentNode;
			}
		}
		return null;
	}
	
	public static <T> TreeNode<T> findMatch(Tree<T> tree, Function<T,Boolean> match) {
		for (TreeNode<T> currentNode: tree) {
			// The Boolean result is unboxed, so a match function that returns null throws.
			if (match.apply(currentNode.getData())) {
				return currentNode;
			}
		}
		return null;
	}
	
	public static <T> boolean exists(T dataToFind, Tree<T> tree) {
		return find(dataToFind, tree) != null;
	}

	public static <T> List<TreeNode<T>> toList(Tree<T> tree) {
		List<TreeNode<T>> returnList = new ArrayList<TreeNode<T>>();
		for (TreeNode<T> currentNode: tree) {
			returnList.add(currentNode);
		}
		return returnList;
	}
	
	public static <T> LinkedHashMap<TreeNode<T>,Integer> getNode2DepthMap(Tree<T> tree) {
		// Seeds the root with depth 0, then gives each other node its parent's depth plus one; for
		// example, X11 below X1 (depth 3) gets depth 4. A parent must be visited before its
		// children, which holds for preorder and breadth-first; otherwise node2depth.get(parent)
		// is null and the unboxing throws.
		LinkedHashMap<TreeNode<T>,Integer> node2depth = new LinkedHashMap<>();
		if (tree.isEmpty()) return node2depth;
		node2depth.put(tree.getRoot(), 0);
		for (TreeNode<T> currentNode: tree) {
			TreeNode<?> parent = currentNode.getParent();
			if (parent != null) {
				int parentDepth = node2depth.get(parent);
				node2depth.put(currentNode, parentDepth+1);
			}
	}
		return node2depth;
	}
	
	public static <T>int getDepth(Tree<T> tree) {
		if (tree.isEmpty()) return 0;
		// Takes the largest value in the depth map: 0 for a tree with a root only, and 4 for the
		// tree built in Main.
		return Collections.max(getNode2DepthMap(tree).values());
	}
	
	public static <T> List<TreeNode<T>> getDeepestLeaves(Tree<T> tree) {
		ArrayList<TreeNode<T>> result = new ArrayList<>();
		if (tree.isEmpty()) return result;
		LinkedHashMap<TreeNode<T>,Integer> depthMap = getNode2DepthMap(tree);
		// Nodes at the maximum depth cannot have children, so this list holds leaves only, in
		// iteration order.
		int maxDepth = Collections.max(depthMap.values());
		for (TreeNode<T> currentNode: tree) {
			if (depthMap.get(currentNode) == maxDepth) {
				result.add(currentNode);
			}
		}
		return result;
	}
		
	/**
	 * Counts the number of nodes at each depth of the tree.
	 * @return map from depth to the number of nodes at that depth
	 */
	public static <T> Map<Integer,Integer> getDepthIndex(Tree<T> tree)  {
		// The LinkedHashMap keeps depths in the order they are first met, so under breadth-first
		// iteration the keys ascend. An empty tree yields an empty map.
		Map<Integer,Integer> depth2numNodes = new LinkedHashMap<Integer,Integer>();
		Map<TreeNode<T>,Integer> node2depth = getNode2DepthMap(tree);
		for (TreeNode<?> node: tree) {
			int depth = node2depth.get(node);
			if (depth2numNodes.containsKey(depth)) {
				int numNodes = depth2numNodes.get(depth);
				depth2numNodes.put(depth, numNodes+1);
			} else {
				depth2numNodes.put(depth, 1);
			}
		}
		return depth2numNodes;
	}
	
	/**
	 * Gets the hierarchal path of node including the node itself
	 * Thus the path contains node, getParent(node), getParent(getParent(node)), ...
	 * A root without data at the end of the path is left out.
	 * @param currentNode
	 * @param tree
	 * @return
	 */
	public static <T>List<TreeNode<T>> getTraceFromNodeToRoot(TreeNode<T> currentNode, Tree<T> tree) {
		List<TreeNode<T>> returnList = new ArrayList<TreeNode<T>>();
		// The shallow copy keeps the tree's root but walks upwards from currentNode, so the list
		// runs from the node towards the root. On an empty tree the copy yields no nodes, and
		// get(-1) then throws IndexOutOfBoundsException.
		Tree<T> treeWithUpwardsIterator = tree.getShallowCopy(new TreeIteratorUpwards<T>(currentNode));
		for (TreeNode<T> node: treeWithUpwardsIterator) {
				returnList.add(node);
		}
		int lastIndex = returnList.size()-1;
		if (returnList.get(lastIndex).getData() == null) {
			returnList.remove(lastIndex);
		}
		return returnList;
	}
	
	public static <T> List<TreeNode<T>> getTraceFromRootToNode(TreeNode<T> currentNode, Tree<T> tree) {
		List<TreeNode<T>> returnList = getTraceFromNodeToRoot(currentNode, tree);
		// Reverses the list so it starts at the root; for X21 in Main's tree this gives root, A,
		// X, X2, X21.
		Collections.reverse(returnList);
		return returnList;
	}
	
	public static <T> List<List<TreeNode<T>>> getTraces(Tree<T> tree) {
		// Returns one trace per leaf, in iteration order, each starting at the root.
		List<List<TreeNode<T>>> returnList = new ArrayList<List<TreeNode<T>>>();
		for (TreeNode<T> node: tree) {
			if (node.isLeaf()) {
				returnList.add(getTraceFromRootToNode(node, tree));
			}
		}
		return returnList;
	}

	public static <T> List<T> getDataFromNodes(Iterable<TreeNode<T>> nodes) {
		List<T> dataList = new LinkedList<T>();
		for (TreeNode<T> node: nodes) {
			dataList.add(node.getData());
		}
		return dataList;
	}
	
	public static <T> List<List<T>> getDataTraces(Tree<T> tree) {
		List<List<T>> returnList = new ArrayList<List<T>>();
		for (TreeNode<T> node: tree) {
			if (node.isLeaf()) {
				List<TreeNode<T>> trace = getTraceFromRootToNode(node, tree);
				returnList.add(getDataFromNodes(trace));
			}
		}
		return returnList;
	}

	public static <T> List<TreeNode<T>> getLeaves(Tree<T> tree) {
		List<TreeNode<T>> returnList = new ArrayList<TreeNode<T>>();
		for (TreeNode<T> node: tree) {
			if (node.isLeaf()) {
				returnList.add(node);
			}
		}
		return returnList;
	}

	public static <T> TreeNode<T> getChildWithData(TreeNode<T> node, T data) {

		for (TreeNode<T> child: node.getChildren()) {
			// Returns the first child whose data equals data; a child holding null data makes
			// equals throw.
			if (child.getData().equals(data)) {
				return child;
			}
		}
		return null;
	}
	
	/**
	 * With a null-data root the whole trace hangs below it. Otherwise trace[0] must equal the root
	 * data and is skipped; a trace of the root alone adds nothing. An empty trace throws.
	 */
	public static <T> void addTrace(Tree<T> tree, List<T> trace) {
		TreeNode<T> root = tree.getRoot();
		T rootData = root.getData();
		if (rootData == null) {
			addBelowParentNodeTheSubTrace(root, trace, 0);
		} else {
			T traceData = trace.get(0);
			if (!rootData.equals(traceData)) {
				throw new BugException("cannot add trace because first element doesn't match tree's root data ");
			} else if (trace.size() > 1) {
				// Shared prefixes are reused: adding [r, a, b] and then [r, a, c] leaves one node
				// a, with children b and c.
				addBelowParentNodeTheSubTrace(root, trace, 1);
			}
		}
	}

	public static <T> void addTraces(Tree<T> tree, Iterable<List<T>> traces) {
		for (List<T> trace: traces) {
			addTrace(tree, trace);
		}
	}
	
	public static <T> Tree<T> traces2tree(List<List<T>> traces) {
		Tree<T> tree = new Tree<T>();
		// A null or empty list of traces gives an empty tree with a null root.
		if ((traces == null) || (traces.size() == 0)) {
			return tree;
		} else {
			List<T> firstTrace = traces.get(0);
			if ((firstTrace==null) || (firstTrace.size() == 0)) {
				throw new BugException("trace must be none-empty");
			} else {
				// The root comes from the first trace's first element, so each later trace must
				// start with an equal value, or addTrace throws BugException; for example, [[r,
				// a], [r, b]] gives r with children a and b.
				tree.setRoot(new TreeNode<T>(firstTrace.get(0)));
				addTraces(tree, traces);
				return tree;
			}
		}
	}
	
	public static <T> Set<List<T>> removeSubTraces(Iterable<List<T>> traces) {
		// Builds a prefix tree under a null-data root and reads back only the root-to-leaf paths,
		// so a trace that is a prefix of another drops out and duplicates merge: [a], [a, b] and
		// [c] give {[a, b], [c]}. An empty input leaves the bare root as the only leaf, and its
		// trace loses the null-data root, so the result is a set holding one empty list.
		Tree<T> tree = traces2treeWithEmptyRootNode(traces);
		return new HashSet<List<T>>(getDataTraces(tree));
	}
	
	public static <T> Tree<T> traces2treeWithEmptyRootNode(Iterable<List<T>> traces) {
		Tree<T> tree = new Tree<T>();
		// With a root holding null data, traces that start with different values can sit side by
		// side under it.
		tree.setRoot(new TreeNode<T>(null));
		addTraces(tree, traces);
		return tree;
	}

	
	private static <T> void addBelowParentNodeTheSubTrace(TreeNode<T> parentNode, List<T> trace, int i) {

		// Works from index i to the end of the trace, one recursion level per element; at each
		// level it reuses a child with equal data or appends a new child, then descends into that
		// child.
		T data = trace.get(i);
		TreeNode<T> child = getChildWithData(parentNode, data);
		if (child == null) {
			child = new TreeNode<T>(data);
			parentNode.addChild(child);
		}
		i++;
		if (i < trace.size()) {
			addBelowParentNodeTheSubTrace(child, trace, i);
		}
	}

	/**
	 * Applies mapData(data) to all nodes and constructs mapped tree
	 * @param tree
	 * @param mapData
	 * @return mapped tree
	 */
	public static <T,R> Tree<R> map(Tree<T> tree, java.util.function.Function<T,R> mapData) {
		// Uses the same two passes as Tree.getDeepCopy: the first creates each mapped node, and
		// the second re-links the children through the map. The result has no iterator set, so it
		// defaults to preorder, and an empty input gives a null root.
		HashMap<TreeNode<T>,TreeNode<R>> original2mapped = new HashMap<TreeNode<T>,TreeNode<R>>();
		for (TreeNode<T> currentNode: tree) {
			TreeNode<R> mappedNode = new TreeNode<R>(mapData.apply(currentNode.getData()));
			original2mapped.put(currentNode, mappedNode);
		}
		for (TreeNode<T> currentNode: tree) {
			TreeNode<R> mappedNode = original2mapped.get(currentNode);
			for (TreeNode<T> childNode: currentNode.getChildren()) {
				mappedNode.addChild(original2mapped.get(childNode));
			}
		}
		Tree<R> resultTree = new Tree<R>();
		resultTree.setRoot(original2mapped.get(tree.getRoot()));
		return resultTree;

	}
	
	public static <T,E,N> Tree<EdgeNode<E,N>> treeWithData2treeWithEdgeNodeSeparated(Tree<T> tree, java.util.function.Function<T,E> data2edgeData, java.util.function.Function<T,N> data2nodeData) {
		// Both functions are applied to the same data value, and their results are packed into one
		// EdgeNodeImpl per node.
		java.util.function.Function<T,EdgeNode<E,N>> mapData = t -> new EdgeNodeImpl<E,N>(data2edgeData.apply(t), data2nodeData.apply(t));
		return map(tree,mapData);
	}
	
	public static <T> boolean compareTreeNode(TreeNode<T> treenode1, TreeNode<T> treenode2) {
		// The first three checks treat two nulls as equal, a null and a non-null as different, and
		// otherwise compare the data with equals.
		if ((treenode1.getData() == null) && (treenode2.getData() != null)) return false;
		if ((treenode2.getData() == null) && (treenode1.getData() != null)) return false;
		if ((treenode1.getData() != null) && (treenode2.getData() != null) && (!treenode1.getData().equals(treenode2.getData()))) return false;
		List<TreeNode<T>> children1 = treenode1.getChildren();
		List<TreeNode<T>> children2 = treenode2.getChildren();
		// Children are compared pairwise by position, so the same children in another order count
		// as different.
		if (children1.size() != children2.size()) return false;
		for (int n = 0; n < children1.size(); n++) {
			if (!compareTreeNode(children1.get(n),children2.get(n))) return false;
		}
		return true;
	}
	
	public static <T> boolean compareTree(Tree<T> tree1, Tree<T> tree2) {
		// An empty tree has a null root, and compareTreeNode calls getData on it, which throws.
		return compareTreeNode(tree1.getRoot(), tree2.getRoot());
	}

	public static <T,E,N> boolean compareTreeDeterministic(Tree<T> tree1, Tree<T> tree2, java.util.function.Function<T,E> data2edgeData, java.util.function.Function<T,N> data2nodeData) {
		return compareTreeNodeDeterministic(tree1.getRoot(), tree2.getRoot(), data2edgeData, data2nodeData);
	}
	public static <E,N> boolean compareTreeDeterministic(Tree<EdgeNode<E,N>> tree1, Tree<EdgeNode<E,N>> tree2) {
		// Uses the edge part of each EdgeNode as the child key and the node part as the compared
		// value.
		return compareTreeNodeDeterministic(tree1.getRoot(), tree2.getRoot(), d -> d.getEdge(), d -> d.getNode());
	}
	
	public static <T,E,N> boolean compareTreeNodeDeterministic(TreeNode<T> treenode1, TreeNode<T> treenode2, java.util.function.Function<T,E> data2edgeData, java.util.function.Function<T,N> data2nodeData) {
		// Only the node labels are compared here; edge labels serve as keys for matching the
		// children, so child order does not matter. A null node label throws.
		if (!data2nodeData.apply(treenode1.getData()).equals(data2nodeData.apply(treenode2.getData()))) return false;
		List<TreeNode<T>> children1 = treenode1.getChildren();
		List<TreeNode<T>> children2 = treenode2.getChildren();
		if (children1.size() != children2.size()) return false;
		int numchildren = children1.size();
		
		//collect children of tree1 and tree2 by their labels (which must be unique)
		HashMap<E,TreeNode<T>> tree1_label2child = new HashMap<E,TreeNode<T>>();
		HashMap<E,TreeNode<T>> tree2_label2child = new HashMap<E,TreeNode<T>>();
		for (TreeNode<T> child: treenode1.getChildren()) {
			tree1_label2child.put(data2edgeData.apply(child.getData()), child);	
		}
		for (TreeNode<T> child: treenode2.getChildren()) {
			tree2_label2child.put(data2edgeData.apply(child.getData()), child);	
		}
		// are labels of tree1 and tree2 unique?
		if (tree1_label2child.keySet().size() < numchildren) throw new BugException("tree1: none deterministic tree");
		if (tree2_label2child.keySet().size() < numchildren) throw new BugException("tree2: none deterministic tree");
		if (!tree1_label2child.keySet().equals(tree2_label2child.keySet())) return false;
				
		for (E label: tree1_label2child.keySet()) {
			if (!compareTreeNodeDeterministic(tree1_label2child.get(label),tree2_label2child.get(label), data2edgeData, data2nodeData)) return false;
		}
		return true;
	}
}
