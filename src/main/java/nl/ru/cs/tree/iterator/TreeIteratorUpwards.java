/*
 * Follows parent links from a start node up to the root. currentNode is the node that the next
 * call will return, and null ends the walk.
 */
package nl.ru.cs.tree.iterator;

import java.util.NoSuchElementException;

import nl.ru.cs.tree.TreeNode;

/**
 * The start node, its parent, and so on up to the root.
 */
public class TreeIteratorUpwards<T> implements TreeIterator<TreeNode<T>> {

	private TreeNode<T> startNode;
	private TreeNode<T> currentNode;

	//---CONSTRUCTORS-------------------------------------------------

	public TreeIteratorUpwards(TreeNode<T> startNode) {
		this.startNode = startNode;
		// A null start node leaves hasNext false from the start, so such an iterator yields
		// nothing.
		this.currentNode = startNode;
	}

	//---INSTANCE METHODS--------------------------------------------

	public TreeIterator<TreeNode<T>> newInstance() {
		return new TreeIteratorUpwards<T>(startNode);
	}

	public boolean hasNext() {
		return currentNode != null;
	}

	public TreeNode<T> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		TreeNode<T> node = currentNode;
		// The root's parent is null, so once the root has been returned, hasNext turns false.
		currentNode = currentNode.getParent();
		return node;
	}
}
