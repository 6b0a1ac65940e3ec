/*
 * Holds a tree as a root TreeNode plus an optional TreeIterator that fixes the order in which
 * for-each loops visit the nodes. Every traversal here goes through iterator(), which falls back
 * to depth-first preorder when no iterator is set and returns newInstance() of the stored iterator
 * for each loop. A shallow copy shares the nodes and takes another iterator, while a deep copy
 * rebuilds every node and link.
 */
package nl.ru.cs.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.ru.cs.tree.iterator.EmptyTreeIterator;
import nl.ru.cs.tree.iterator.TreeIterator;
import nl.ru.cs.tree.iterator.TreeIteratorDepthFirstPreOrder;

public class Tree<T> implements java.lang.Iterable<TreeNode<T>> {

	private TreeNode<T> root;
	/**
	 * A null value means no order has been chosen; iterator() then fills in preorder on first use,
	 * and resetIterator restores this state.
	 */
	private TreeIterator<TreeNode<T>> iterator;
	
	//---CONSTRUCTORS-------------------------------------------------

	public Tree() {
	}

	public Tree(TreeNode<T> root) {
		this.setRoot(root);
	}

	public Tree(TreeNode<T> root, TreeIterator<TreeNode<T>> iterator) {
		this.setRoot(root);
		this.setIterator(iterator);
	}
	
	//---INSTANCE METHODS--------------------------------------------

	public Tree<T> getShallowCopy(TreeIterator<TreeNode<T>> iterator) {
		// Both trees share the same TreeNode objects, so a change to a node shows in both; only
		// the visiting order differs.
		return new Tree<T>(this.getRoot(), iterator);
	}
	
	public Tree<T> getDeepCopy() {
		// The copy takes two passes: the first pairs each visited node with a new node holding the
		// same data reference, and the second re-links the children through the map. The installed
		// iterator must visit every node, otherwise old2new.get returns null for a child that was
		// never visited. On an empty tree the map stays empty and the copy gets a null root.
		HashMap<TreeNode<T>, TreeNode<T>> old2new = new HashMap<TreeNode<T>, TreeNode<T>>();
		for (TreeNode<T> currentNode: this) {
			old2new.put(currentNode, new TreeNode<T>(currentNode.getData()));
		}
		for (TreeNode<T> oldNode: this) {
			TreeNode<T> newNode = old2new.get(oldNode);
			for (TreeNode<T> oldChild: oldNode.getChildren()) {
				newNode.addChild(old2new.get(oldChild));
			}
		}
		return new Tree<T>(old2new.get(this.getRoot()));
	}
	
	public TreeNode<T> getRoot() {
		return root;
	}

	public void setRoot(TreeNode<T> root) {
		this.root = root;
	}

	public boolean isEmpty() {
		return root == null;
	}


	public void setIterator(TreeIterator<TreeNode<T>> iterator) {
		this.iterator = iterator;
	}

	public void resetIterator() {
		this.iterator = null;
	}

	public TreeIterator<TreeNode<T>> iterator() {
		// An empty tree yields an EmptyTreeIterator even when an iterator has been set.
		if (this.isEmpty()) {
			return new EmptyTreeIterator<TreeNode<T>>();
		} else if (this.iterator == null) {
			this.iterator = new TreeIteratorDepthFirstPreOrder<T>(this.root);
		}
		return this.iterator.newInstance();
	}

	public String toString() {
		// Lists the nodes in the current iteration order, so the text changes after setIterator.
		List<TreeNode<T>> returnList = new ArrayList<TreeNode<T>>();
		for (TreeNode<T> currentNode: this) {
			returnList.add(currentNode);
		}
		return returnList.toString();
	}

	public int size() {
		int numberOfNodes = 0;
		// Forces preorder from the root, so the count does not depend on the installed iterator;
		// an empty tree counts 0 because the copy's iterator() returns the empty iterator.
		Tree<T> shallowCopy = this.getShallowCopy(new TreeIteratorDepthFirstPreOrder<T>(root));
		for (TreeNode<?> node: shallowCopy) {
			numberOfNodes++;
		}
		return numberOfNodes;
	}
}
