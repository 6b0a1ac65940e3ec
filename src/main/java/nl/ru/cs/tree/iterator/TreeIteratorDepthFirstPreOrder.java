package nl.ru.cs.tree.iterator;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import nl.ru.cs.tree.TreeNode;

/**
 * The start node, then the subtree of each child in getChildren() order.
 */
public class TreeIteratorDepthFirstPreOrder<T> implements TreeIterator<TreeNode<T>> {

	private TreeNode<T> startNode;
	private LinkedList<TreeNode<T>> stack = new LinkedList<TreeNode<T>>();

	//---CONSTRUCTORS-------------------------------------------------

	public TreeIteratorDepthFirstPreOrder(TreeNode<T> startNode) {
		this.startNode = startNode;
		stack.push(startNode);
	}

	//---INSTANCE METHODS--------------------------------------------

	public TreeIterator<TreeNode<T>> newInstance() {
		return new TreeIteratorDepthFirstPreOrder<T>(startNode);
	}

	public boolean hasNext() {
		return !stack.isEmpty();
	}

	public TreeNode<T> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		TreeNode<T> node = stack.pop();
		// Pushed last to first, so the first child comes out next.
		List<TreeNode<T>> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			stack.push(children.get(i));
		}
		return node;
	}
}
