/*
 * Walks nodes breadth first with a first-in first-out queue. Each next call takes the head and
 * appends that node's children at the back, so a whole level is handed out before the next one
 * starts.
 */
package nl.ru.cs.tree.iterator;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import nl.ru.cs.tree.TreeNode;

/**
 * Level by level from the start node, each level left to right.
 */
public class TreeIteratorBreadthFirst<T> implements TreeIterator<TreeNode<T>> {

	private TreeNode<T> startNode;
	private LinkedList<TreeNode<T>> queue = new LinkedList<TreeNode<T>>();

	//---CONSTRUCTORS-------------------------------------------------

	public TreeIteratorBreadthFirst(TreeNode<T> startNode) {
		// The start node is kept so that newInstance can begin the same walk again from scratch.
		this.startNode = startNode;
		queue.add(startNode);
	}

	//---INSTANCE METHODS--------------------------------------------

	public TreeIterator<TreeNode<T>> newInstance() {
		return new TreeIteratorBreadthFirst<T>(startNode);
	}

	public boolean hasNext() {
		return !queue.isEmpty();
	}

	public TreeNode<T> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		TreeNode<T> node = queue.removeFirst();
		// For r with children a and b, where a has child c, the queue runs [r], [a, b], [b, c],
		// [c], giving r, a, b, c.
		queue.addAll(node.getChildren());
		return node;
	}
}
